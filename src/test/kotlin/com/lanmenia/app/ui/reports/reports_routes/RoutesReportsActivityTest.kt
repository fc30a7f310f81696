/*
 * Tests the route report screen opened from More > Reports. Covered here are the period filter,
 * the summary row, one row per vehicle, search with highlighting, miles, and a period with no
 * routes. open sets the user's distance unit on the server, signs in and moves through the menus.
 * It builds the report activity from the intent that was started, then reports the network so the
 * first report request goes out. Tests count the recorded report calls to know when a new fetch
 * has happened, and they format expected dates in Riga time so the strings line up day by day.
 */
package com.lanmenia.app.ui.reports.reports_routes

import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.openFromMore
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.reports.reports_routes_detail.RoutesReportsDetailActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RoutesReportsActivityTest {
    @get:Rule val fleet = FleetServerRule()
    /**
     * Set by open. Every helper that reads the screen needs open to have run first.
     */
    private lateinit var screen: RoutesReportsActivity
    private val zone = TimeZone.getTimeZone("Europe/Riga")

    /**
     * Writes the unit to both measures_distance and metric in the first user's data before signing
     * in, so the app loads it.
     */
    private fun open(distanceUnit: String = "km") {
        fleet.server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("settings").getAsJsonObject("userdata")
            .apply { addProperty("measures_distance", distanceUnit); addProperty("metric", distanceUnit) }
        signIn()
        val reportsList = openFromMore("Reports").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { rows(reportsList).isNotEmpty() }
        clickRow(reportsList, "Route report")
        // Robolectric starts no activity itself, so the report screen is built from the intent the
        // reports list started.
        screen = Robolectric.buildActivity(RoutesReportsActivity::class.java, shadowOf(reportsList.context as android.app.Activity).nextStartedActivity).setup().get()
        // The device reports its network: the screen fetches the fleet's vehicles.
        val network = shadowOf(screen.getSystemService(ConnectivityManager::class.java))
        // Calls onAvailable on every registered network callback with the active network. Waiting
        // for exactly one report call then confirms the first fetch.
        network.networkCallbacks.forEach { it.onAvailable(screen.getSystemService(ConnectivityManager::class.java).activeNetwork!!) }
        waitUntil { reports().size == 1 }
    }

    /**
     * Returns the recorded report requests. The tests treat the last one as the latest.
     */
    private fun reports() = fleet.server.calls("api/app/reports/routes.json")

    /**
     * Reads the list afresh on each call, because screen is set only by open.
     */
    private fun list() = screen.findViewById<RecyclerView>(R.id.routes_list)

    /** The texts of the rows that show some (the margin row shows none). */
    private fun shown() = rows(list()).filter { it.isNotEmpty() }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** Picks the period from [start] to [end] in the filter panel and closes it, so the report is fetched again. */
    private fun pickPeriod(start: Calendar, end: Calendar = daysAgo(0)) {
        // Opens the filter panel first, because the period button sits inside it.
        screen.findViewById<View>(R.id.filter_button).performClick()
        screen.findViewById<View>(R.id.period_button).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Returns a view followed by all its descendants, depth first.
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val all = views(picker.window!!.decorView)
        // zip pairs the date pickers, in view order, with start and then end. It sets as many
        // pickers as both lists have entries, so any extra picker or date is skipped.
        all.filterIsInstance<DatePicker>().zip(listOf(start, end)) { picker, day -> picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)) }
        val shownPeriod = text(R.id.period_value)
        // Keeps the label and the call count from before the confirm, so the waits below can spot
        // the change.
        val asked = reports().size
        // single() requires the dialog to hold exactly one Button, which is pressed to confirm.
        all.filterIsInstance<Button>().single().performClick()
        waitUntil { text(R.id.period_value) != shownPeriod }
        screen.findViewById<View>(R.id.filter_button).performClick()
        // Closing the panel must add exactly one report request.
        waitUntil { reports().size == asked + 1 }
    }

    /**
     * Returns the current time in Riga moved back by days. 0 gives today, and the time of day is
     * kept.
     */
    private fun daysAgo(days: Int) = Calendar.getInstance(zone).apply { add(Calendar.DAY_OF_MONTH, -days) }

    /**
     * Formats in Riga time so the printed day matches the day daysAgo computed.
     */
    private fun day(c: Calendar, pattern: String) = SimpleDateFormat(pattern).apply { timeZone = zone }.format(c.time)

    /** The routes of yesterday and today per vehicle with their totals; a search keeps and highlights matching rows under the same totals; a row opens its detail. */
    @Test
    fun reportOfAPeriodPerVehicleWithSearchAndDetail() {
        open()
        pickPeriod(daysAgo(1))
        // The period starts at midnight of its first day and ends at the last second of its last
        // day.
        assertEquals(day(daysAgo(1), "yyyy-MM-dd") + " 00:00:00", reports().last().str("start"))
        assertEquals(day(daysAgo(0), "yyyy-MM-dd") + " 23:59:59", reports().last().str("end"))
        val totals = listOf("Summary", "Distance: 131.8 km", "Driving: 3 h 10 min", "Fuel: 32.3", "Routes: 2")
        // Waits for three rows: the summary row and one row for each vehicle.
        waitUntil { shown().size == 3 && shown()[0] == totals }
        val rows = shown()
        assertTrue(rows[1].containsAll(listOf("LV-1001", "Van 1", "Anna Ozola", "43.2 km", "43.8 km")))
        assertTrue(rows[2].containsAll(listOf("LV-1002", "Janis Berzins", "87.6 km")))

        screen.findViewById<EditText>(R.id.search_input).setText("berz")
        waitUntil { shown().size == 2 }
        // The search narrows the rows, not the totals of the vehicles picked.
        assertEquals(rows[0], shown()[0])
        assertTrue(shown()[1].containsAll(listOf("LV-1002", "Janis Berzins")))
        val row = (0 until list().childCount).map { list().getChildAt(it) }.first { "Janis Berzins" in texts(it) }
        val drivers = row.findViewById<TextView>(R.id.tv_drivers).text as Spanned
        val highlight = drivers.getSpans(0, drivers.length, BackgroundColorSpan::class.java).single()
        // Exactly one background span marks the match. It covers "Berz" as shown, although "berz"
        // was typed, so matching ignores case.
        assertEquals("Berz", drivers.subSequence(drivers.getSpanStart(highlight), drivers.getSpanEnd(highlight)).toString())

        clickRow(list(), "Janis Berzins")
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(RoutesReportsDetailActivity::class.java.name, detail.component!!.className)
    }

    /** A user of miles sees distances in miles; the labels tell a period over two years in full. */
    @Test
    fun milesAndAPeriodOverTwoYears() {
        open("mi")
        // Before any period is picked, the label shows only today's day and month.
        assertEquals(day(daysAgo(0), "dd.MM."), text(R.id.period_value))
        // December 30 of last year, so the period crosses the turn of the year.
        val start = Calendar.getInstance(zone).apply { add(Calendar.YEAR, -1); set(Calendar.MONTH, Calendar.DECEMBER); set(Calendar.DAY_OF_MONTH, 30) }
        pickPeriod(start)
        // With two years involved, both ends show the full year: 30.12.<last year> - <today's full
        // date>.
        val range = "30.12.${start.get(Calendar.YEAR)} - ${day(daysAgo(0), "dd.MM.yyyy")}"
        assertEquals(range, text(R.id.period_value))
        assertEquals(range, text(R.id.filter_summary))
        // Waits for the summary distance to be given in miles.
        waitUntil { shown().size == 3 && shown()[0][1] == "Distance: 81.9 mi" }
        assertTrue(shown()[1].contains("26.8 mi"))
    }

    /** A period without routes: only zero totals, no vehicle rows; a period after it lists its vehicles, as none was left out. */
    @Test
    fun periodWithoutRoutesShowsZeroTotals() {
        open()
        // A period of about a month ago, for which the test expects no routes.
        pickPeriod(daysAgo(30), daysAgo(29))
        // singleOrNull: only the summary row is shown, and it ends with Routes: 0.
        waitUntil { shown().singleOrNull()?.last() == "Routes: 0" }
        assertEquals("Distance: 0.0 km", shown().single()[1])
        pickPeriod(daysAgo(1))
        waitUntil { shown().size == 3 }
        // The second vehicle is listed again, so the empty result did not leave any vehicle
        // filtered out.
        assertTrue(shown()[2].contains("LV-1002"))
    }

}
