/*
 * Drives the temperature screen under Robolectric against the server held by FleetServerRule. It
 * checks the readings shown for a day and a compartment, moving between days, the date picker's
 * upper limit, and the Celsius-with-Fahrenheit format. Each test signs in and opens the screen
 * through its own start helper. Loading runs off the test thread, so each test polls with
 * waitUntil until the server's recorded calls and the two label columns reach the expected state.
 * The tests expect a carrier screen to call getcarriertemperature and any other screen to call
 * gettemperature.
 */
package com.lanmenia.app.ui.temperature

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TemperatureActivityTest {
    /**
     * The rule wraps each test; the tests read its server's recorded calls and edit its seeded
     * data through it.
     */
    @get:Rule val fleet = FleetServerRule()

    /**
     * The screen is opened the way the app opens it: start() fires an intent from a plain host
     * activity, and that captured intent is used to build the real screen, so the extras are
     * exactly what start() puts in. signIn() comes first so the screen loads as a signed-in user.
     */
    private fun open(carId: String, carrier: Boolean): TemperatureActivity {
        signIn()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TemperatureActivity.start(host, carId, carrier, "Fridge")
        return Robolectric.buildActivity(TemperatureActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Readings from both label columns, left first, so index 0 is the left column's first line.
     */
    private fun labels(screen: TemperatureActivity) = texts(screen.findViewById(R.id.left_labels)) + texts(screen.findViewById(R.id.right_labels))

    /**
     * Every request to the carrier temperature endpoint, in order, so its size counts the loads so
     * far.
     */
    private fun calls() = fleet.server.calls("api/app/car/getcarriertemperature.json")

    /** A carrier's readings of a day, the day before, a picked day, and its second compartment. */
    @Test
    fun showsADayOfReadingsAndMovesBetweenDaysAndCompartments() {
        val screen = open("102", true)
        // Two labels means the first day's readings are on screen.
        waitUntil { labels(screen).size == 2 }
        assertEquals("Front", screen.findViewById<TextView>(R.id.left_toggle).text)
        assertEquals("Rear", screen.findViewById<TextView>(R.id.right_toggle).text)
        val today = screen.findViewById<TextView>(R.id.date_text).text.toString()

        screen.findViewById<View>(R.id.previous_button).performClick()
        // The second call is the previous day's load. Waiting until every label also ends in °C
        // keeps the assertions below from reading a list that is only partly updated.
        waitUntil { calls().size == 2 && labels(screen).all { it.endsWith("°C") } }
        assertNotEquals(today, screen.findViewById<TextView>(R.id.date_text).text.toString())
        // Once the screen is on a past day, next is enabled.
        assertTrue(screen.findViewById<View>(R.id.next_button).isEnabled)
        // The server's data for that day has a front top reading that starts at -1.
        assertTrue(labels(screen)[0].startsWith("Front top : -1"))

        // The assertion follows the click at once, so switching compartments must update the
        // labels without waiting for a request.
        screen.findViewById<View>(R.id.right_toggle).performClick()
        assertTrue(labels(screen)[0].startsWith("Rear top : "))
        screen.findViewById<View>(R.id.left_toggle).performClick()
        assertTrue(labels(screen)[0].startsWith("Front top : "))

        screen.findViewById<View>(R.id.date_text).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Reduces a time to year*1000 + day of year, so 5 Jan 2026 becomes 2026005 and two
        // instants compare by calendar day only.
        val day = { ms: Long -> java.util.Calendar.getInstance().apply { timeInMillis = ms }.let { it.get(java.util.Calendar.YEAR) * 1000 + it.get(java.util.Calendar.DAY_OF_YEAR) } }
        assertEquals(day(System.currentTimeMillis()), day(picker.datePicker.maxDate))
        // Month is zero-based, so 0 is January.
        picker.updateDate(2026, 0, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { calls().size == 3 }
        // Only the prefix is checked, so any day from 01 to 09 of January 2026 and any time part
        // pass.
        assertTrue(calls().last().str("start")!!.startsWith("2026-01-0"))
    }

    /** "next" on today asks for nothing (no later day). */
    @Test
    fun nextOnTodayStaysOnToday() {
        val screen = open("101", false)
        // Waits for the single first load before pressing next.
        waitUntil { fleet.server.calls("api/app/car/gettemperature.json").size == 1 && labels(screen).size == 2 }
        assertFalse(screen.findViewById<View>(R.id.next_button).isEnabled)
        screen.findViewById<View>(R.id.next_button).performClick()
        // performClick runs the listener even on a disabled view, so the count staying at one
        // shows that the handler itself asks for nothing.
        assertEquals(1, fleet.server.calls("api/app/car/gettemperature.json").size)
    }

    /** A "CF" user sees Celsius with Fahrenheit beside each reading. */
    @Test
    fun celsiusWithFahrenheitBeside() {
        // This must run before open(), which signs in and loads the screen with the user's
        // settings.
        fleet.server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("settings").getAsJsonObject("userdata")
            .addProperty("measures_temperature", "CF")
        val screen = open("101", false)
        // Moving to the previous day forces a second load, and its labels are the ones checked.
        screen.findViewById<View>(R.id.previous_button).performClick()
        waitUntil { fleet.server.calls("api/app/car/gettemperature.json").size == 2 && labels(screen).all { it.contains("°F") } }
        labels(screen).forEach {
            val (c, f) = Regex("(-?[0-9.]+)°C \\((-?[0-9.]+)°F\\)").find(it)!!.destructured
            // Fahrenheit must equal C×9/5+32 to one decimal in the default locale. For example,
            // -1.5°C gives -2.7+32 = 29.3°F.
            assertEquals(String.format(Locale.getDefault(), "%.1f", c.toDouble() * 9 / 5 + 32), f)
        }
    }
}
