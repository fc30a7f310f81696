/*
 * Tests the Settings list that opens from the More menu, using Robolectric and the server that
 * FleetServerRule provides. Each test signs in, stores one vehicle group in the default Realm,
 * opens Settings and waits for its rows. Each row is read as a list of texts: the first text is
 * the title and any others are its subtitle. The second test changes the signed-in user's access
 * rights in the server data first, so those edits must be made before openSettings runs.
 */
package com.lanmenia.app.ui.menu.menu_settings

import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.openFromMore
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsActivity
import com.lanmenia.app.ui.settings.settings_groups.SettingsCarGroupsActivity
import com.lanmenia.app.ui.settings.settings_language.SettingsLanguageActivity
import com.lanmenia.app.ui.settings.settings_notification.NotificationSettingsActivity
import com.lanmenia.app.ui.settings.settings_territories.TerritoriesActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CarGroupModel

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    @get:Rule val fleet = FleetServerRule()

    /**
     * Returns the first user's access-rights JSON object from the server's data itself, not a
     * copy. The tests rely on edits made here reaching the app when it signs in.
     */
    private fun access() = fleet.server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("settings").getAsJsonObject("access")

    /**
     * Returns the hosting activity along with the list, because the activities started by clicks
     * are read from that host's shadow.
     */
    private fun openSettings(): Pair<MenuHolderActivity, RecyclerView> {
        // Signing in must come first, because opening Settings needs a session.
        signIn()
        // The device knows the fleet's vehicle groups (the map's group filter fetched them): with none, and the cars
        // shown, the list leaves "Vehicle groups" out.
        Realm.getDefaultInstance().apply {
            // Realm accepts writes only inside a transaction. copyToRealmOrUpdate replaces any
            // group that already has id "1", so at most one such group is stored.
            beginTransaction()
            copyToRealmOrUpdate(CarGroupModel().apply { id = "1"; active = true; carCount = 2 })
            commitTransaction()
        }
        val holder = openFromMore("Settings")
        val list = holder.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for both conditions, because the adapter can report items before any row has been
        // laid out and become readable.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && rows(list).isNotEmpty() }
        return holder to list
    }

    /** The settings list shows the entries the rights allow, with their subtitles; each opens its screen. */
    @Test
    fun entriesWithSubtitlesOpenTheirScreens() {
        val (holder, list) = openSettings()
        val shown = rows(list)
        // Lists the titles in display order, with Log out last.
        assertEquals(listOf("Vehicle groups", "Objects", "Push notifications", "Alerts", "Language", "Log out"), shown.map { it.first() })
        // drop(1) removes the title and leaves the subtitle lines. Index 1 is Objects, so this
        // checks that Objects has exactly one subtitle line.
        assertEquals(listOf("Manage and save"), shown[1].drop(1))
        assertEquals(listOf("Choose which alerts reach this phone"), shown[2].drop(1))
        assertEquals(listOf("Sign out of the app"), shown[5].drop(1))
        // Log out is not in this map. Each entry is clicked in turn and checked against the next
        // started activity. Reading nextStartedActivity removes that activity from Robolectric's
        // queue, so each check sees only the activity its own click started.
        mapOf(
            "Vehicle groups" to SettingsCarGroupsActivity::class.java, "Objects" to TerritoriesActivity::class.java,
            "Push notifications" to NotificationSettingsActivity::class.java, "Alerts" to AddedNotificationsActivity::class.java,
            "Language" to SettingsLanguageActivity::class.java,
        ).forEach { (entry, screen) ->
            clickRow(list, entry)
            // Passes the entry name as the assertion message, so a failure names the row that
            // opened the wrong screen.
            assertEquals(entry, screen.name, shadowOf(holder).nextStartedActivity.component!!.className)
        }
    }

    /** Without the rights for alerts settings, objects and vehicle groups, only the rest is listed. */
    @Test
    fun entriesTheRightsDenyAreLeftOut() {
        // Sets three rights to false before openSettings signs in, so the app loads the reduced
        // rights.
        listOf("settingsAlerts", "settingsObjects", "settingsVehicleGroups").forEach { access().addProperty(it, false) }
        val (_, list) = openSettings()
        // Vehicle groups is missing here even though a group is stored, so the right alone is what
        // hides it.
        assertEquals(listOf("Push notifications", "Language", "Log out"), rows(list).map { it.first() })
    }
}
