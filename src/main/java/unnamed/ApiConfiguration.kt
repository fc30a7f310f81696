/*
 * Holds app-wide API settings that setup() must fill before use. Outside code cannot assign them,
 * so values change only through setup(), updateDebugMode() and updateLoginKey(). The getters of
 * baseUrl, versionCode, loginKey, appContext and debugMode throw while their field is still null.
 * versionName and applicationId have no such check and simply return null before setup.
 */
package unnamed

import android.content.Context

internal object ApiConfiguration {

    var baseUrl: String? = null
        get() {
            requireSetup(field)
            return field
        }
        private set

    var versionName: String? = null
        private set

    var versionCode: String? = null
        get() {
            requireSetup(field)
            return field
        }
        private set

    var applicationId: String? = null
        private set

    var loginKey: String? = null
        get() {
            requireSetup(field)
            return field
        }
        private set

    var appContext: Context? = null
        get() {
            requireSetup(field)
            return field
        }
        private set

    var debugMode: Boolean? = null
        get() {
            requireSetup(field)
            return field
        }
        private set

    fun setup(
        baseUrl: String,
        versionName: String,
        versionCode: String,
        applicationId: String,
        loginKey: String,
        appContext: Context,
        debugMode: Boolean
    ) {
        this.baseUrl = baseUrl
        this.versionName = versionName
        this.versionCode = versionCode
        this.applicationId = applicationId
        this.loginKey = loginKey
        this.appContext = appContext
        this.debugMode = debugMode
    }

    /**
     * May run before setup(); that sets only debugMode, and the other checked getters still throw.
     */
    fun updateDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }

    fun updateLoginKey(loginKey: String) {
        this.loginKey = loginKey
    }

    private fun requireSetup(field: Any?) {
        if (field == null) {
            // A plain Throwable, not an Exception, so a handler catching only Exception lets it
            // pass.
            throw Throwable("Please call ApiConfiguration.setup() first")
        }
    }
}
