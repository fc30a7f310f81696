package com.lanmenia.app.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.ConnectivityLiveData
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import unnamed.ApiClient
import unnamed.StringResources
import unnamed.ViewModelFactory

/**
 * A signed-in screen: injected when created, it keeps the fleet's car data fresh while online and
 * shows the offline snackbar while the device has no network.
 */
abstract class BaseActivity : BaseLanguageActivity(), HasAndroidInjector {
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var carDataUpdaterLiveData: CarDataUpdaterLiveData

    var offlineSnackbar: Snackbar? = null
    private var connectivityHandlingEnabled = true
    private val accessManager by lazy { AccessManager(loginManager) }

    private val connectivityObserver = Observer<ConnectivityLiveData.Model> { model ->
        if (model.isConnected) {
            offlineSnackbar?.dismiss()
            offlineSnackbar = null
            refresh()
        } else if (connectivityHandlingEnabled && offlineSnackbar == null) {
            snackbarAnchorView()?.let { anchor ->
                offlineSnackbar = Snackbar.make(anchor, StringResources.getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                    .also { it.show() }
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = App.getInstance().androidInjector()

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        App.getInstance().connectivityLiveData.observe(this, connectivityObserver)
    }

    /** dagger-android's injector where the graph has one for this screen, else the graph's inject method for its class. */
    private fun inject() {
        val app = App.getInstance()
        if (app.dispatchingAndroidInjector.maybeInject(this)) return
        val component = app.baseComponent
        val method = component.javaClass.methods.firstOrNull { it.name == "inject" && it.parameterTypes.contentEquals(arrayOf(javaClass)) }
        if (method != null) method.invoke(component, this) else component.inject(this)
    }

    fun accessManager(): AccessManager = accessManager

    fun carData(): CarDataUpdaterLiveData = carDataUpdaterLiveData

    /** Fetches the fleet's cars again, when signed in. */
    fun refresh() = carDataUpdaterLiveData.onConnected()

    fun appUpdaters(): AppUpdater = App.getInstance().appUpdater

    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    fun isAttached(context: Context): Boolean = !isFinishing && !isDestroyed && context === this

    /** Where the offline snackbar shows; none by default. */
    open fun snackbarAnchorView(): View? = null

    fun setConnectivityHandlingEnabled(enabled: Boolean) {
        connectivityHandlingEnabled = enabled
    }

    open fun onNavigateBack() = finish()

    /** Ends the session on this device and on the server, and starts again at the login. */
    fun logout() {
        loginManager.logout(apiClient)
        carDataUpdaterLiveData.reset()
        packageManager.getLaunchIntentForPackage(packageName)
            ?.let { startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
        finish()
    }
}
