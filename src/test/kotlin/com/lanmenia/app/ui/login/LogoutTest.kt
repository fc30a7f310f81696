/*
 * These tests cover ending a session in three ways: logout confirmed in Settings, the same with
 * the server closed, and a 401 met by the alerts screen. signInWithLocalData() signs in, writes
 * one notification and one car group to Realm and returns the API key, so localData() starts at 2.
 * After a logout the server must get that key, Realm must be empty, and the app restarts at
 * MainActivity with a cleared task. screenAfter() then builds MainActivity to see that it moves on
 * to the login.
 */
package com.lanmenia.app.ui.login

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.MainActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.clickRow
import com.lanmenia.app.openFromMore
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.CarGroupModel
import unnamed.NotificationRealm

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule val fleet = FleetServerRule()

    /** Signs in and keeps some local data, as a session does. */
    private fun signInWithLocalData(): String {
        signIn()
        // The writes must sit inside the transaction, between begin and commit.
        Realm.getDefaultInstance().apply {
            beginTransaction()
            copyToRealmOrUpdate(NotificationRealm().apply { id = "7" })
            copyToRealmOrUpdate(CarGroupModel().apply { id = "1"; carCount = 2 })
            commitTransaction()
        }
        return App.getInstance().loginManager.getApiKey()
    }

    /**
     * This counts one row from each model, 2 after signInWithLocalData().
     */
    private fun localData() = Realm.getDefaultInstance().let { it.where(NotificationRealm::class.java).findAll().size + it.where(CarGroupModel::class.java).findAll().size }

    private fun confirmLogoutInSettings(): MenuHolderActivity {
        val holder = openFromMore("Settings")
        val list = holder.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows(list).isNotEmpty() }
        clickRow(list, "Log out")
        // Confirmation comes from a dialog; its positive button starts the logout.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return holder
    }

    /** Where [started] leads: the launcher it restarts at opens this screen. */
    private fun screenAfter(started: Intent): String {
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The flags are masked so both NEW_TASK and CLEAR_TASK must be set, whatever other flags
        // are present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        return shadowOf(main).nextStartedActivity.component!!.className
    }

    /** Settings → "Log out" → confirm: the server ends the session, local data goes, the login screen opens. */
    @Test
    fun logoutFromSettingsClearsTheSessionAndOpensTheLogin() {
        // The key is read before logout, since logout clears it on the device.
        val key = signInWithLocalData()
        val holder = confirmLogoutInSettings()
        var next: Intent? = null
        // Another screen may be started meanwhile (the main screen stays up behind): the restart at MainActivity is awaited.
        waitUntil { next = shadowOf(holder).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } ?: next; next != null }
        assertEquals(key, fleet.server.calls("api/app/user/logout.json").single().str("key"))
        assertFalse(App.getInstance().loginManager.isLoggedIn())
        assertEquals(0, localData())
        // The Settings holder closes itself after a successful logout.
        assertTrue(holder.isFinishing)
        assertEquals(LoginActivity::class.java.name, screenAfter(next!!))
    }

    /** No network when confirming: the user stays signed in, the list comes back and a message says why. */
    @Test
    fun logoutWithoutNetworkKeepsTheSession() {
        signInWithLocalData()
        // The server is closed, so the logout call fails.
        fleet.server.close()
        val holder = confirmLogoutInSettings()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Network error. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(App.getInstance().loginManager.isLoggedIn())
        // The failed logout leaves both Realm rows in place.
        assertEquals(2, localData())
        assertTrue(rows(holder.findViewById(R.id.recycler_view)).isNotEmpty())
        // On failure, the holder stays open with its list instead of finishing.
        assertFalse(holder.isFinishing)
    }

    /** The alerts screen finds the session ended on the server (401): it logs out the same way, with a message. */
    @Test
    fun alertsScreenLogsOutWhenTheServerEndedTheSession() {
        val key = signInWithLocalData()
        // Only the server's record changes; the app still sends its old key.
        fleet.server.data.getAsJsonArray("users")[0].asJsonObject.addProperty("key", "")
        val screen = Robolectric.buildActivity(AddedNotificationsActivity::class.java).setup().get()
        var next: Intent? = null
        // The first started intent is kept, since a later poll may return null. The wait also
        // covers the logout call, which can arrive after the start.
        waitUntil { next = next ?: shadowOf(screen).nextStartedActivity; next != null && fleet.server.calls("api/app/user/logout.json").isNotEmpty() }
        assertEquals("Your session has ended. Please log in again.", ShadowToast.getTextOfLatestToast())
        // Logout after a 401 still sends the key the app held.
        assertEquals(key, fleet.server.calls("api/app/user/logout.json").single().str("key"))
        assertFalse(App.getInstance().loginManager.isLoggedIn())
        assertEquals(0, localData())
        assertEquals(LoginActivity::class.java.name, screenAfter(next!!))
    }
}
