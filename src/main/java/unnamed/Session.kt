package unnamed

import com.lanmenia.app.app.LoginManager

/** The server the REST calls go to, as the login settings give it. */
class Session(private val loginManager: LoginManager) {
    fun serverUrl(): String = loginManager.getServerUrl()
}
