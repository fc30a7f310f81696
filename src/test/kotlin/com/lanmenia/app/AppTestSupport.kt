package com.lanmenia.app

import android.os.Looper
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.login.domain.model.UserSettings
import fleetserver.FleetServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import unnamed.UserService

/**
 * The stand-in fleet server, up for one test, and the process as a phone starts it: its manifest's startup provider
 * starts the process lifecycle, which Robolectric creates only when asked. Robolectric keeps that provider's and the
 * process lifecycle's singletons from one test's app to the next, so after the test they are set back: in the
 * background, no activity counted, nothing initialised, none of the app's observers left.
 */
class FleetServerRule : ExternalResource() {
    lateinit var server: FleetServer

    override fun before() {
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.sipli.androidx-startup")
        server = FleetServer().start()
    }

    override fun after() {
        // As MockWebServer's own rule does, a connection that is still ending after its 5 s wait is told, not failed: the port is free by then.
        try { server.close() } catch (e: java.io.IOException) { System.err.println("stand-in server: $e") }
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        fun set(field: String, value: Any) = owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)
        set("startedCounter", 0)
        set("resumedCounter", 0)
        set("pauseSent", true)
        set("stopSent", true)
        val registry = owner.lifecycle as androidx.lifecycle.LifecycleRegistry
        registry.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }.set(registry, androidx.arch.core.internal.FastSafeIterableMap<Any, Any>())
        registry.currentState = androidx.lifecycle.Lifecycle.State.CREATED
    }
}

/** Runs the main looper until [condition] holds, letting the app's background work (server calls) finish. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

/** Opens the app's live socket. A first try that drops is retried after the app's 3 s pause, so the clock moves on while waiting. */
fun connectSocket() {
    App.getInstance().socketManager.connection().check()
    waitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); App.getInstance().socketManager.connection().isConnected() }
}

/** Signs the seed user in as the login screen does, without the screen. */
fun signIn(username: String = "demo", password: String = "demo123") {
    val app = App.getInstance()
    val service = app.retrofit.create(UserService::class.java)
    val key = service.authorize(username, password, app.loginManager.getDeviceId()).execute().body()!!.key
    val settings: UserSettings = service.getUserSettings(key).execute().body()!!
    app.loginManager.saveSession(key, settings)
    unnamed.ApiConfiguration.updateLoginKey(key)
}

/** The texts of the shown TextViews under [view], in layout order. */
fun texts(view: android.view.View): List<String> = when {
    view.visibility != android.view.View.VISIBLE -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays [list] out on a phone-sized screen and gives each shown row's texts. */
fun rows(list: androidx.recyclerview.widget.RecyclerView): List<List<String>> {
    val spec = { px: Int -> android.view.View.MeasureSpec.makeMeasureSpec(px, android.view.View.MeasureSpec.EXACTLY) }
    list.measure(spec(1080), spec(1920))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { texts(list.getChildAt(it)) }
}

/** Taps the row of [list] that shows [text] (on its first view that listens to taps). */
fun clickRow(list: androidx.recyclerview.widget.RecyclerView, text: String) {
    fun clickable(v: android.view.View): android.view.View? = if (v.hasOnClickListeners()) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
    val index = rows(list).indexOfFirst { text in it }
    check(index >= 0) { "no row shows $text" }
    clickable(list.getChildAt(index))!!.performClick()
}

/**
 * Opens the main screen of the signed-in user, taps its "more" tab and there the row that shows [section]: the
 * section's screen (MenuHolderActivity), built from the intent the tap started.
 */
fun openFromMore(section: String): com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity {
    shadowOf(Looper.getMainLooper()).idle()
    val menu = org.robolectric.Robolectric.buildActivity(com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity::class.java).setup().get()
    menu.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.sipli.R.id.menu_tabs).selectedItemId = com.sipli.R.id.more
    shadowOf(Looper.getMainLooper()).idle()
    val items = menu.findViewById<android.view.ViewGroup>(com.sipli.R.id.items)
    val row = (0 until items.childCount).map { items.getChildAt(it) }.first { section in texts(it) }
    row.performClick()
    val started = shadowOf(menu).nextStartedActivity
    return org.robolectric.Robolectric.buildActivity(com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity::class.java, started).setup().get()
}
