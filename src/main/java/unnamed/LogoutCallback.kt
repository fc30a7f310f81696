package unnamed

/** Progress of LoginManager.logout. */
interface LogoutCallback {
    fun onLoading()

    fun onSuccess()

    fun onError()
}
