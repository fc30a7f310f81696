package com.lanmenia.app.ui.menu.menu_container

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MenuFragmentActivityTest {
    @get:Rule val fleet = FleetServerRule()

    private fun intent(action: Int? = null) = Intent(RuntimeEnvironment.getApplication(), MenuFragmentActivity::class.java)
        .apply { action?.let { putExtra("action", it) } }

    private fun open(intent: Intent = intent()): ActivityController<MenuFragmentActivity> {
        signIn()
        shadowOf(Looper.getMainLooper()).idle() // the saved session's rights reach the app, as before the login screen opens this one
        return Robolectric.buildActivity(MenuFragmentActivity::class.java, intent).setup()
    }

    private fun access() = fleet.server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("settings").getAsJsonObject("access")

    private val MenuFragmentActivity.tabs get() = findViewById<BottomNavigationView>(R.id.menu_tabs)
    private fun MenuFragmentActivity.tabIds() = tabs.menu.children.map { it.itemId }.toList()
    private fun MenuFragmentActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController.currentDestination?.id

    /** The seed user's rights give four sections and "more"; a tab opens its section; back returns to the first tab, then leaves. */
    @Test
    fun tabsFollowTheAccessRightsAndBackReturnsToTheFirst() {
        val menu = open().get()
        assertEquals(listOf(R.id.home, R.id.maintenance, R.id.notifications, R.id.messaging, R.id.more), menu.tabIds())
        assertEquals(R.id.home, menu.shown())
        menu.tabs.selectedItemId = R.id.notifications
        assertEquals(R.id.notifications, menu.shown())
        menu.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.home, menu.shown())
        assertEquals(R.id.home, menu.tabs.selectedItemId)
        menu.onBackPressedDispatcher.onBackPressed()
        assertTrue(menu.isFinishing)
    }

    /** Action 3 opens messaging, a new intent with action 5 "settings" lands on "more" (settings is no tab here); a tab the user may not open (maintenance) leaves the first tab. */
    @Test
    fun actionExtraOpensItsTab() {
        access().addProperty("maintenance", false)
        val controller = open(intent(3))
        val menu = controller.get()
        assertEquals(R.id.messaging, menu.shown())
        controller.newIntent(intent(5).putExtra("initialSection", "settings"))
        assertEquals(R.id.more, menu.shown())
        controller.newIntent(intent(2))
        assertEquals(R.id.more, menu.shown())
        val again = Robolectric.buildActivity(MenuFragmentActivity::class.java, intent(2)).setup().get()
        assertEquals(R.id.home, again.shown())
    }

    /** Badges: unread alerts of the user's cars, overdue licences + service reminders, unread messages. */
    @Test
    fun badgesCountUnreadAlertsOverdueMaintenanceAndUnreadMessages() {
        val menu = open().get()
        fun badge(id: Int) = menu.tabs.getBadge(id)?.takeIf { it.isVisible }?.number
        // The system reports the network to its callbacks (Robolectric doesn't on registration): the screen loads its counts.
        val network = menu.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onAvailable(network.activeNetwork!!) }
        waitUntil { badge(R.id.messaging) == 3 && badge(R.id.maintenance) == 3 && badge(R.id.notifications) == 5 }
        assertEquals(null, badge(R.id.home))
        // Counts reloaded (back online) with a new message: the messaging badge follows it, the others keep theirs.
        fleet.server.data.getAsJsonArray("unreadMessages")[0].asJsonObject.addProperty("count", 3)
        menu.viewModel.reload()
        waitUntil { badge(R.id.messaging) == 4 }
        assertEquals(listOf(3, 5), listOf(badge(R.id.maintenance), badge(R.id.notifications)))
    }

    /** Access changes from the socket and from the server rebuild the tabs; the current tab stays when still allowed. */
    @Test
    fun accessChangeRebuildsTheTabsKeepingTheCurrentOne() {
        val menu = open().get()
        menu.tabs.selectedItemId = R.id.messaging
        waitUntil { fleet.server.sockets.any { it.loggedIn } }
        fleet.server.push(JSONObject().put("_t", 1130).put("accessItems", JSONArray().put(JSONObject().put("key", "maintenance").put("enabled", false))))
        waitUntil { R.id.maintenance !in menu.tabIds() }
        assertEquals(listOf(R.id.home, R.id.notifications, R.id.messaging, R.id.fuel, R.id.more), menu.tabIds())
        assertEquals(R.id.messaging, menu.shown())
        assertEquals(R.id.messaging, menu.tabs.selectedItemId)
        // The server takes messaging away too: read when the main screen reloads (back online).
        access().addProperty("messaging", false)
        menu.viewModel.reload()
        waitUntil { R.id.messaging !in menu.tabIds() }
        assertEquals(R.id.home, menu.shown())
    }
}
