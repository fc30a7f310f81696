package com.lanmenia.app.ui.settings.settings_language

import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.StringResources

@RunWith(RobolectricTestRunner::class)
class SettingsLanguageActivityTest {
    @get:Rule val fleet = FleetServerRule()

    /** J38: the server's languages; choosing one fetches its texts and the app shows them. */
    @Test
    fun choosingALanguageSwitchesTheTexts() {
        signIn()
        val screen = Robolectric.buildActivity(SettingsLanguageActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { texts(list) == listOf("English", "Latviesu", "Deutsch") }
        assertEquals("Alerts", StringResources.getString(R.string.alerts))

        list.getChildAt(1).performClick()
        waitUntil { screen.isFinishing }
        assertEquals("lv", App.getInstance().loginManager.getLanguage())
        assertEquals("lv", fleet.server.calls("api/app/translations.json").last().str("api_lang"))
        assertEquals("Bridinajumi", StringResources.getString(R.string.alerts))
    }
}
