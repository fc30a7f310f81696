/*
 * Sets up process-wide services when the app process starts and keeps the single App instance
 * reachable through its companion. onCreate runs in a fixed order: it publishes the instance,
 * registers the lifecycle listener, starts Maps and Realm, builds the dependency component,
 * configures the API client from the login manager, and then starts the updater, localisation,
 * review controller and Places. AppLifecycleListener receives the process's foreground and
 * background transitions. onPaused and onResumed receive them too, but only after
 * registerLifecycleObserver has added this object. Analytics events are also copied into a session
 * history string that Crashlytics carries as a custom key.
 */
package com.lanmenia.app.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmenia.app.localisation.LocalisationManager
import com.lanmenia.app.localisation.LocalisationRepository
import com.lanmenia.app.notifications.NotificationHelper
import com.lanmenia.app.socket.LegacySocketManager
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model.BehaviourResponse
import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import com.lanmenia.app.utils.AppUpdater
import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import com.lanmenia.backend_api.socket.SocketManager
import com.sipli.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.ApiConfiguration
import unnamed.ApiClient
import unnamed.AppComponent
import unnamed.AppComponentFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import unnamed.DatabaseMigration
import unnamed.Logger
import java.util.Locale

class App : MultiDexApplication(), LifecycleObserver, HasAndroidInjector,
        OnMapsSdkInitializedCallback {
    val lifecycleObserver = AppLifecycleObserver()
    val connectivityLiveData = ConnectivityLiveData()

    val connectivityHelper: ConnectivityHelper by lazy { ConnectivityHelper(this) }
    val legacySocketManager by lazy { LegacySocketManager(this) }
    val socketManager: SocketManager by lazy { SocketManager() }
    val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    val crashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    /**
     * Lets onResume skip the resume that follows launch, so localisation is refreshed only when
     * the app comes back to the foreground.
     */
    private var initialResume = true

    private val coroutineScope = MainScope()

    /**
     * Holds newline-separated "event_type" entries from logEvent since the last onResumed, and is
     * sent whole to Crashlytics on each call.
     */
    private var sessionHistory: String = ""

    lateinit var baseComponent: AppComponent

    var behaviourResponse: BehaviourResponse? = null

    companion object Companion {
        /**
         * The getter is renamed for the JVM because its default name would clash with
         * getInstance() below. All three accessors return the object that onCreate assigns first,
         * so any access before then throws.
         */
        @get:JvmName("instanceProperty") lateinit var instance: App
            private set
        fun getInstance() = instance
        fun get() = instance
        fun instance() = instance

        /**
         * Starts true, so the very first onStart counts as a start from the background.
         */
        private var stopped = true
    }

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    fun initDependencies() {
        connectivityLiveData.observeNetwork(this)
        baseComponent = AppComponentFactory.create(this)
    }

    /** The main screen is shown: the live socket connects for its events. */
    fun onMainScreenCreated() {
        // Logged-out users get no connection; connect runs in the main-thread scope, so it can
        // suspend without blocking the caller.
        if (loginManager.isLoggedIn()) coroutineScope.launch { socketManager.connect() }
    }

    /** Demo accounts (user type "demo") show data but change no settings on the server. */
    class AccountState(private val demo: Boolean) {
        fun isDemo() = demo
    }

    /**
     * If settings or userdata are null the comparison is false, and the account counts as not
     * demo.
     */
    fun getAccountState() = AccountState(loginManager.getUserSettings()?.userdata?.type == "demo")

    fun logEvent(event: String, type: String) {
        val bundle = Bundle()
        // The analytics name joins both parts: logEvent("open", "map") logs "open_map" with no
        // parameters.
        analytics.logEvent(event + "_" + type, bundle)

        // After two calls the history reads "\nopen_map\nclose_map" until onResumed clears it.
        sessionHistory += "\n$event" + "_" + "$type"
        crashlytics.setCustomKey("session_history", sessionHistory)
    }

    inner class AppLifecycleListener : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // onAppStart runs on the first start, and after that only once after each onStop.
            if (stopped) AppUpdater().onAppStart()
            stopped = false
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (initialResume) {
                initialResume = false
                return
            }

            // Each later resume builds a new repository and refreshes localisation, but only for a
            // logged-in user.
            if (!loginManager.isLoggedIn()) return
            coroutineScope.launch {
                LocalisationRepository(
                        loginManager.getApiService(),
                        loginManager
                ).refresh()
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            stopped = true
        }
    }

    fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }


    lateinit var retrofit: ApiClient
    lateinit var loginManager: LoginManager
    fun loginManager() = loginManager
    fun socketManager() = socketManager
    lateinit var appUpdater: AppUpdater
    lateinit var localisationManager: LocalisationManager
    lateinit var notificationHelper: NotificationHelper

    lateinit var reviewController: ReviewController

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // Nothing to do once the renderer has been chosen.
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())

        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, this)


        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Realm must be initialised before its default configuration is set. The schema version
        // has to be raised, together with DatabaseMigration, whenever the stored model changes.
        Realm.init(applicationContext)
        val config = RealmConfiguration.Builder()
                .schemaVersion(11)
                .migration(DatabaseMigration())
                .build()
        Realm.setDefaultConfiguration(config)


        // loginManager and the other lateinit fields read below must be assigned by this point, or
        // the first read throws UninitializedPropertyAccessException.
        initDependencies()


        ApiConfiguration.setup(
                loginManager.getServerUrl(),
                "4.7.1",
                "461",
                "com.sipli",
                loginManager.getApiKey(),
                applicationContext,
                applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
        )

        appUpdater.initialize()
        localisationManager.initialize()


        // Built after initDependencies because its constructor reads loginManager.
        reviewController = ReviewController(this)

        // Initialize Places SDK
        Places.initializeWithNewPlacesApiEnabled(this, getString(R.string.google_cloud_key), Locale(loginManager.getLanguage()))

    }


    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPaused() {
        Logger.log("onPaused")
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {
        Logger.log("onResumed")

        // Each resume checks for updates and then starts a fresh session history for Crashlytics.
        appUpdater.checkForUpdates(retrofit, loginManager)

        sessionHistory = ""

    }

}

