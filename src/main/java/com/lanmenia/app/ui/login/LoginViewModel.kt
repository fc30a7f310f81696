/*
 * Signs in with a username and password and reports the outcome as a State in LiveData. Blank
 * fields are refused at once. Otherwise the blocking server calls run on the IO dispatcher and the
 * key and settings are saved. Back on the main thread, the result is logged, the app updater is
 * started on success, and the state is set last.
 */
package com.lanmenia.app.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiClient
import unnamed.ApiConfiguration
import unnamed.LoginHelper
import unnamed.StringResources
import unnamed.UserService

/** Signs the user in: the server's key for the username and password, then the user's settings, kept as the session. */
class LoginViewModel(
    private val apiClient: ApiClient,
    private val loginManager: LoginManager,
    private val appUpdater: AppUpdater,
    private val loginHelper: LoginHelper
) : ViewModel() {
    sealed class State {
        object Loading : State()
        object LoggedIn : State()
        class Refused(val message: String) : State()
    }

    private val state = MutableLiveData<State>()

    fun state(): LiveData<State> = state

    fun login(username: String, password: String) {
        if (username.isBlank() || password.isBlank()) {
            state.value = State.Refused(StringResources.getString(R.string.error_empty_fields))
            return
        }
        state.value = State.Loading
        viewModelScope.launch {
            // Retrofit's execute blocks, hence the IO dispatcher; the block yields the State to
            // show.
            val result = withContext(Dispatchers.IO) {
                try {
                    val service = apiClient.create(UserService::class.java)
                    // Only the username is trimmed; the password is sent as typed.
                    val authorize = service.authorize(username.trim(), password, loginManager.getDeviceId()).execute()
                    // A failed response, a missing body or an empty key all count as wrong
                    // credentials.
                    val key = authorize.body()?.key?.takeIf { authorize.isSuccessful && it.isNotEmpty() }
                        ?: return@withContext State.Refused(StringResources.getString(R.string.error_wrong_credentials))
                    val settings = service.getUserSettings(key).execute().body()
                        ?: return@withContext State.Refused(StringResources.getString(R.string.error_http))
                    // The session is saved before the key goes to ApiConfiguration, and only after
                    // both server calls have succeeded.
                    loginManager.saveSession(key, settings)
                    ApiConfiguration.updateLoginKey(key)
                    State.LoggedIn
                } catch (e: Exception) {
                    // Any exception thrown in the block is shown as a network error.
                    State.Refused(StringResources.getString(R.string.error_network))
                }
            }
            loginHelper.firebaseHelper.logEvent("login", "result" to if (result is State.LoggedIn) "success" else "refused")
            if (result is State.LoggedIn) appUpdater.initialize()
            state.value = result
        }
    }
}
