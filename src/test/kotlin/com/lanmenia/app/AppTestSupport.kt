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

/** Car [carId]'s detail as the map's vehicle sheet opens it, with the live socket up, once its "Currently" tab lists the server's details. */
fun openCarDetail(carId: Int = 101): com.lanmenia.app.ui.car.car_detail.CarDetailActivity {
    signIn()
    connectSocket()
    val intent = android.content.Intent(App.getInstance(), com.lanmenia.app.ui.car.car_detail.CarDetailActivity::class.java).putExtra("car_id", carId)
    val screen = org.robolectric.Robolectric.buildActivity(com.lanmenia.app.ui.car.car_detail.CarDetailActivity::class.java, intent).setup().get()
    waitUntil { detailCards(screen).any { it.first() == screen.getString(com.sipli.R.string.device_commands) } }
    return screen
}

/** Each card of the car detail's list: its texts (title first), laid out tall enough to show every card. */
fun detailCards(screen: android.app.Activity): List<List<String>> {
    val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.sipli.R.id.details_recycler_view)
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 20000)
    return (0 until list.childCount).map { texts(list.getChildAt(it)) }
}

/** Taps the line of a car detail card that starts with [text]. */
fun tapDetailLine(screen: android.app.Activity, text: String) {
    detailCards(screen)
    fun find(v: android.view.View): android.view.View? = when {
        v is android.widget.RelativeLayout && v.hasOnClickListeners() && texts(v).any { it.startsWith(text) } -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    find(screen.findViewById(com.sipli.R.id.details_recycler_view))!!.performClick()
}

/** Taps the option of the latest dialog that reads [text]. */
fun pickInDialog(text: String) {
    fun find(v: android.view.View): android.view.View? = if (v is android.widget.TextView && v.text.toString() == text) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
}
