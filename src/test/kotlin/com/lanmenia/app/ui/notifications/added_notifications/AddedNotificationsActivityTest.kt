/*
 * Tests the alerts list screen against the FleetServerRule server. The tests cover deleting
 * selected alerts with an undo window and changing an alert's type through
 * AddNotificationActivity. They also cover passing an alert with no duration through a Parcel, and
 * ending the session when the server refuses it. The helpers read rows through texts. names
 * assumes each row gives exactly two texts with the name first, so it keeps the even indexes. The
 * activity is built directly with Robolectric, which starts no follow-up activity itself, so the
 * tests build or check each next screen from its intent.
 */
package com.lanmenia.app.ui.notifications.added_notifications

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.MainActivity
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.notifications.add_notification.AddNotificationActivity
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.List as Alert
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddedNotificationsActivityTest {
    @get:Rule val fleet = FleetServerRule()

    /**
     * Creates, starts and resumes the activity in one step, so its first load begins right away.
     */
    private fun open() = Robolectric.buildActivity(AddedNotificationsActivity::class.java).setup().get()

    private fun list(screen: Activity) = screen.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Keeps every second text, starting at index 0. For example, texts [Speeding, a, Ignition on,
     * b] give [Speeding, Ignition on].
     */
    private fun names(screen: Activity) = texts(list(screen)).filterIndexed { i, _ -> i % 2 == 0 }

    /**
     * Returns the first laid-out child whose texts contain name. It throws NoSuchElementException
     * if that row is not on screen.
     */
    private fun row(screen: Activity, name: String) = list(screen).let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { name in texts(it) } }

    /** The first view under [root] that [test] accepts. */
    private fun find(root: View, test: (View) -> Boolean): View? = if (test(root)) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), test) } }

    /** The alerts from the server; two selected and deleted: gone at once, undone by "Undo", else deleted on the server. */
    @Test
    fun deletesSelectedAlertsWithUndo() {
        signIn()
        val screen = open()
        // The three seeded alerts arrive in this order.
        waitUntil { names(screen) == listOf("Speeding", "Ignition on", "Zone entry") }

        // A long click starts selection, and the plain click that follows adds a second row to the
        // selection.
        row(screen, "Speeding").performLongClick()
        row(screen, "Zone entry").performClick()
        // Accepts either a content description or a text of "Delete". The lambda is reused later
        // for the second deletion.
        val delete = { find(screen.window.decorView) { it.contentDescription == "Delete" || (it is android.widget.TextView && it.text == "Delete") }!!.performClick() }
        delete()
        // Only Ignition on remains, so the selected rows vanish before the undo window has run
        // out.
        waitUntil { names(screen) == listOf("Ignition on") }
        // Undo is the Snackbar's action button, found by Material's snackbar_action id.
        find(screen.window.decorView) { it.id == com.google.android.material.R.id.snackbar_action }!!.performClick()
        waitUntil { names(screen).size == 3 }

        // Starts a new selection of one row. Its deletion is not undone.
        row(screen, "Ignition on").performLongClick()
        delete()
        waitUntil { names(screen) == listOf("Speeding", "Zone entry") }
        // Moves the main looper five seconds forward, so the undo window for this deletion runs
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        waitUntil { fleet.server.calls("api/app/alerts/delete.json").isNotEmpty() }
        // Expects exactly one delete call, carrying "12". This means the undone first deletion
        // never reached the server.
        assertEquals(listOf("12"), fleet.server.calls("api/app/alerts/delete.json").map { it.str("ids") })
    }

    /** An alert opened for editing gets its specific type chosen; saved on the server, the list shows it. */
    @Test
    fun editsAnAlertsType() {
        signIn()
        val screen = open()
        waitUntil { names(screen).size == 3 }
        row(screen, "Zone entry").performClick()
        // The click starts the editor for a result. Its intent is kept so it can both build the
        // editor and carry the result back later.
        val edit = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddNotificationActivity::class.java.name, edit.intent.component!!.className)

        // Builds the editor from that intent, which carries the chosen alert.
        val editor = Robolectric.buildActivity(AddNotificationActivity::class.java, edit.intent).setup().get()
        waitUntil { "Low fuel" in texts(list(editor)) }
        // The editor opens on its type-choice step.
        assertEquals("Choose type", editor.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString())
        row(editor, "Low fuel").performClick()
        waitUntil { editor.isFinishing }
        // The editor finishes with RESULT_OK only after saving.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // Expects exactly one save call, sent with id 13, which is the alert opened from the Zone
        // entry row.
        assertEquals("13", fleet.server.calls("api/app/alerts/save.json").single().str("id"))

        // Robolectric does not pass results between activities, so receiveResult hands RESULT_OK
        // to the list. That makes the list show the new type.
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, null)
        waitUntil { "Low fuel" in texts(list(screen)) }
    }

    /** An alert with no duration, opened for editing, comes back from its parcel (as a restored intent does). */
    @Test
    fun anAlertWithoutDurationSurvivesItsParcel() {
        // Sets the third seeded alert's duration to JSON null before the app loads it.
        fleet.server.data.getAsJsonArray("alerts")[2].asJsonObject.add("duration", com.google.gson.JsonNull.INSTANCE)
        signIn()
        val screen = open()
        waitUntil { names(screen).size == 3 }
        row(screen, "Zone entry").performClick()
        val parcel = android.os.Parcel.obtain()
        // Writes the alert extra to a Parcel by hand, as the system does when it restores an
        // intent.
        shadowOf(screen).nextStartedActivityForResult.intent.getParcelableExtra<Alert>("notif_info")!!.writeToParcel(parcel, 0)
        // Rewinds the Parcel to position 0 so that reading starts from the first value written.
        parcel.setDataPosition(0)
        val restored = Alert.CREATOR.createFromParcel(parcel)
        // The id, the null duration and the object all come back unchanged. The null shows that no
        // default was put in its place.
        assertEquals(listOf(13, null, "Depot"), listOf(restored.id, restored.duration, restored.`object`))
    }

    /** A refused session (an expired key) ends it: a message, and back to the start screen. */
    @Test
    fun aRefusedSessionLogsOut() {
        signIn()
        val session = com.lanmenia.app.app.App.getInstance().loginManager
        // Keeps the user settings but replaces the session key with "expired", so the server
        // refuses the screen's first request.
        session.saveSession("expired", session.getUserSettings()!!)
        val screen = open()
        // Waits for any toast, then checks that it is the logout message.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.error_logout_necesarry), ShadowToast.getTextOfLatestToast())
        // The screen starts MainActivity and finishes itself, so no screen that needs a session
        // stays open.
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
