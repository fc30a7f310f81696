package com.lanmenia.app.app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {
    @get:Rule val fleet = FleetServerRule()

    private val manager get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var saved: android.net.NetworkInfo? = null

    /** The device loses or regains its network, as the system tells the app. */
    private fun network(up: Boolean) {
        if (!up) saved = manager.activeNetworkInfo
        if (!up || saved != null) shadowOf(manager).setActiveNetworkInfo(if (up) saved else null)
        shadowOf(manager).networkCallbacks.forEach { if (up) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
    }

    private fun MenuFragmentActivity.badge(id: Int) = findViewById<BottomNavigationView>(R.id.menu_tabs).getBadge(id)?.takeIf { it.isVisible }?.number

    private fun MenuFragmentActivity.snackbarShown() = texts(window.decorView).contains("No internet connection")

    private fun open() = Robolectric.buildActivity(MenuFragmentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MenuFragmentActivity::class.java)).setup().get()

    /** Offline → the offline snackbar and no badges; back online → the snackbar goes and the main screen reloads. */
    @Test
    fun offlineShowsTheSnackbarAndOnlineReloads() {
        signIn()
        val menu = open()
        network(true) // the system reports the network the phone has, as it does on registration
        waitUntil { menu.badge(R.id.messaging) == 3 && menu.badge(R.id.maintenance) == 3 }

        network(false)
        waitUntil { menu.snackbarShown() }
        assertEquals(null, menu.badge(R.id.messaging))
        assertEquals(null, menu.badge(R.id.maintenance))

        val loads = fleet.server.received.size
        fleet.server.data.getAsJsonArray("unreadMessages")[0].asJsonObject.addProperty("count", 3)
        network(true)
        // The dismissed snackbar leaves after its animation: the clock moves on while waiting.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            !menu.snackbarShown() && menu.badge(R.id.messaging) == 4 && fleet.server.received.drop(loads).any { it.name == "cars.filterSort" }
        }
    }

    /** Paused and resumed a few times, the main screen still reloads once when the network comes back. */
    @Test
    fun resumedScreenReloadsOnceWhenBackOnline() {
        signIn()
        val screen = Robolectric.buildActivity(MenuFragmentActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MenuFragmentActivity::class.java)).setup()
        repeat(3) { screen.pause().resume() }
        network(false)
        waitUntil { screen.get().snackbarShown() }
        fun loads() = fleet.server.calls("api/app/manager/access_items.json").size
        val before = loads()
        network(true)
        waitUntil { loads() >= before + 2 }
        assertEquals(before + 2, loads())
    }

    /** Opening the main screen with no network: the snackbar shows at once. */
    @Test
    fun openedOfflineShowsTheSnackbarAtOnce() {
        signIn()
        network(false)
        val menu = open()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.snackbarShown())
    }
}
