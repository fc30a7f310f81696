/*
 * Tests the notifications screen, hosted in MenuHolderActivity, and the push-settings row of
 * AttachmentsAdapter. The feed test adds alerts to the server data and signs in. It then scrolls
 * to load a second page and checks the last_id each request sent, along with the number of date
 * headers. The switch test binds the adapter outside any screen, on a RecyclerView laid out by
 * hand, and reads NotificationGroupSettings back from the default Realm. That test needs no
 * sign-in, because it makes no server call.
 */
package com.lanmenia.app.ui.notifications.menu

import android.content.Intent
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AttachmentsAdapter
import unnamed.NotifSettingsTypeItem
import unnamed.NotificationGroupSettings

@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {
    @get:Rule val fleet = FleetServerRule()

    /**
     * The extra "id" set to the notifications menu item tells MenuHolderActivity which screen to
     * host.
     */
    private fun open() = Robolectric.buildActivity(MenuHolderActivity::class.java,
        Intent(App.getInstance(), MenuHolderActivity::class.java).putExtra("id", R.id.notifications)).setup().get()

    /**
     * The feed's alerts page by page (20 a page, the next one when scrolled to the end), under one header per
     * day, also across a page's edge.
     */
    @Test
    fun pagesOfAlertsUnderDateHeaders() {
        val feed = fleet.server.data.getAsJsonArray("feed")
        // Adds 25 alerts with ids 1000 to 1024, each 600 seconds after the last, all for one car
        // and one type.
        repeat(25) { i ->
            feed.add(JsonObject().apply {
                addProperty("id", 1000 + i); addProperty("datetime", 1773129600L + i * 600); addProperty("carId", "101")
                addProperty("typename", "Speeding"); addProperty("text", "Alert $i"); addProperty("driverName", "Anna Ozola")
            })
        }
        // Signs in only after the feed has been edited, so the first request already returns the
        // added alerts.
        signIn()
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Alert 24 has the newest time, so it appears on the first page.
        waitUntil { texts(list).contains("Alert 24") }
        // The first request sends last_id -1, and only that one request has been made.
        assertEquals(listOf("-1"), fleet.server.calls("api/app/alerts/feed.json").map { it.str("last_id") })
        // Scrolling far past the end reaches the last row, which triggers loading the next page.
        list.scrollBy(0, 100_000)
        // Waits for the second request and for more items than the first page held.
        waitUntil { fleet.server.calls("api/app/alerts/feed.json").size == 2 && list.adapter!!.itemCount > 22 }
        // Expects the last_id of the oldest alert on the first page. Twenty alerts counted down
        // from 1024 end at 1005.
        assertEquals("1005", fleet.server.calls("api/app/alerts/feed.json")[1].str("last_id"))
        val adapter = list.adapter as AttachmentsAdapter
        // Counts the positions whose view type is the date-header layout.
        val headers = (0 until adapter.itemCount).count { adapter.getItemViewType(it) == R.layout.row_date_header }
        // 10.03.2026 (the 25 new ones), 11.01, 10.01 and 09.01.2026 (the seed's)
        assertEquals(4, headers)
        // 29 alerts (25 added, so the seed holds 4) plus 4 headers give 33 positions. The header
        // count stays 4 after two pages, so a day split across the page edge gets only one header.
        assertEquals(29 + 4, adapter.itemCount)
    }

    /** An empty feed shows its empty state. */
    @Test
    fun anEmptyFeedSaysSo() {
        // Replaces the seeded feed with an empty array before sign-in.
        fleet.server.data.add("feed", com.google.gson.JsonArray())
        signIn()
        val list = open().findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { texts(list).contains(list.context.getString(R.string.no_notifications_to_show)) }
    }

    /** A push-settings row shows its group's state, also when reused for another group; switching it is kept on the device (on = no e-mail). */
    @Test
    fun pushSettingsRowKeepsItsSwitch() {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Stores the group speed with e-mail on, which under the rule on = no e-mail means its
        // switch should start off.
        realm.copyToRealmOrUpdate(NotificationGroupSettings().apply { groupId = "speed"; emailEnabled = true })
        realm.commitTransaction()
        // A plain test activity gives the adapter a themed context without any real screen.
        val context = Robolectric.buildActivity(com.lanmenia.ui.TestActivity::class.java).setup().get()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // The click listener does nothing, because only the switch is under test.
        val adapter = AttachmentsAdapter(context, object : unnamed.ItemIdClickListener { override fun onItemClick(id: String) = Unit })
        list.adapter = adapter
        adapter.setItems(listOf(NotifSettingsTypeItem("Speeding", "speed", false)))
        // The RecyclerView is attached to no window, so measuring and laying it out by hand makes
        // it create and bind row 0.
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        val switch = list.getChildAt(0).findViewById<SwitchCompat>(R.id.toggleSwitch)
        assertEquals("Speeding", texts(list.getChildAt(0))[0])
        assertFalse(switch.isChecked)
        switch.performClick()
        // Turning the switch on stores emailEnabled false for group speed in the same Realm.
        assertFalse(realm.where(NotificationGroupSettings::class.java).equalTo("groupId", "speed").findFirst()!!.emailEnabled)

        // Switches to items for another group. A bound row may be reused, so it must show Idling's
        // own state, not the switch left on above.
        adapter.setItems(listOf(NotifSettingsTypeItem("Idling", "idle", false)))
        list.measure(1000, 1000); list.layout(0, 0, 1000, 1000)
        assertEquals("Idling", texts(list.getChildAt(0))[0])
        assertFalse(list.getChildAt(0).findViewById<SwitchCompat>(R.id.toggleSwitch).isChecked)
    }
}
