/*
 * Robolectric tests that run the app against the local fleet server and check what the app records
 * for analytics. Each test notes how many events were logged before it acts and compares only the
 * events after that count, so events from app start or sign-in do not interfere.
 */
package com.lanmenia.app.app

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.loggedEvents
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.customKey
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.login.LoginActivity
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Starts the server before each test and resets the process lifecycle state after it.
     */
    @get:Rule val fleet = FleetServerRule()

    /** Opening settings and tapping an entry record App events (and the session history crash key) through the helpers. */
    @Test
    fun settingsScreenRecordsItsEvents() {
        // The settings screen needs a saved session, so the user signs in first.
        signIn()
        val before = loggedEvents().size
        // The "id" extra picks which menu section the holder shows, here settings.
        val intent = Intent(RuntimeEnvironment.getApplication(), MenuHolderActivity::class.java).putExtra("id", R.id.settings)
        val holder = Robolectric.buildActivity(MenuHolderActivity::class.java, intent).setup().get()
        val list = holder.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows appear only after background loading; waitUntil keeps idling the main looper until
        // they do.
        waitUntil { rows(list).isNotEmpty() }
        clickRow(list, "Language")
        // The order matters: assertEquals compares the lists element by element.
        val events = listOf("Settings_open", "More_open", "More_settings_language")
        assertEquals(events, loggedEvents().drop(before).map { it.first })
        // The key ends with each name preceded by a newline, e.g.
        // "…\nSettings_open\nMore_open\nMore_settings_language".
        assertTrue(FirebaseCrashlytics.getInstance().customKey("session_history")!!.endsWith(events.joinToString("") { "\n$it" }))
    }

    /** A refused login is recorded with its result as the event's parameter. */
    @Test
    fun loginResultIsRecordedWithItsParameter() {
        // There is no signIn here; the login screen itself sends the credentials.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val before = loggedEvents().size
        login.binding.username.binding.input.setText("demo")
        login.binding.password.binding.input.setText("wrong")
        login.binding.loginButton.performClick()
        // The server reply arrives asynchronously, so the test waits until a new event appears.
        waitUntil { loggedEvents().size > before }
        // The newest event is taken as the login result.
        val (name, params) = loggedEvents().last()
        assertEquals("login", name)
        assertEquals("refused", params.getString("result"))
    }
}
