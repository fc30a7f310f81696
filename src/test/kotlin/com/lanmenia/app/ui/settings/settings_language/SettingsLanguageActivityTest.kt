/*
 * Follows a language change from start to end: More > Settings > Language, then choosing Latviesu.
 * The test checks the stored language and the translations request. It then builds MainActivity
 * and the menu from the intents they were started with, and reads the tab labels in the new
 * language.
 */
package com.lanmenia.app.ui.settings.settings_language

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.MainActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.clickRow
import com.lanmenia.app.openFromMore
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsLanguageActivityTest {
    @get:Rule val fleet = FleetServerRule()

    /** More > Settings > Language lists the server's languages; choosing one fetches its texts and the app starts again showing them. */
    @Test
    fun choosingALanguageSwitchesTheTexts() {
        signIn()
        val settings = openFromMore("Settings")
        val entries = settings.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows(entries).isNotEmpty() }
        clickRow(entries, "Language")
        // Robolectric starts nothing itself, so the language screen is built from the intent that
        // clicking the row started.
        val screen = Robolectric.buildActivity(SettingsLanguageActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The server's languages appear in this order.
        waitUntil { texts(list) == listOf("English", "Latviesu", "Deutsch") }

        // Row 1 is Latviesu.
        list.getChildAt(1).performClick()
        waitUntil { screen.isFinishing }
        assertEquals("lv", App.getInstance().loginManager.getLanguage())
        // The latest translations request asks for lv.
        assertEquals("lv", fleet.server.calls("api/app/translations.json").last().str("api_lang"))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK is set, so the restart clears the existing task.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        // MainActivity starts the menu by itself, so the menu is built from the intent
        // MainActivity started.
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val tabs = texts(menu.findViewById<BottomNavigationView>(R.id.menu_tabs))
        // Prints the tabs as the failure message. Two of the tab labels must now be the Latvian
        // texts.
        assertTrue(tabs.toString(), "Bridinajumi" in tabs && "Vairak" in tabs)
    }
}
