package com.lanmenia.app.ui.behavior.behavior_detail

import android.view.ViewGroup
import android.widget.TextView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.openFromMore
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.behavior.behavior_detail.domain.custom.BehaviorProgress
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.time.YearMonth
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BehaviorDetailActivityTest {
    @get:Rule val fleet = FleetServerRule()

    /** More > Behaviour: once the summary's rows are shown ([beforeTap]), Anna Ozola's opens her report. */
    private fun open(beforeTap: (summary: ViewGroup) -> Unit): BehaviorDetailActivity {
        signIn()
        val holder = openFromMore("Behaviour")
        val rows = holder.findViewById<ViewGroup>(R.id.rows)
        waitUntil { rows.childCount > 0 }
        beforeTap(holder.findViewById(R.id.summary_container))
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Anna Ozola" in texts(it) }.performClick()
        return Robolectric.buildActivity(BehaviorDetailActivity::class.java, shadowOf(holder).nextStartedActivity).setup().get()
    }

    /** From the behaviour summary, the driver's report of its period: grade bar, overall place, the months' grade bars. */
    @Test
    fun showsTheReportOfThePeriod() {
        // The seed's last month is this one (the user's time zone).
        val month = YearMonth.now(ZoneId.of("Europe/Riga")).toString()
        fleet.server.data.getAsJsonObject("behaviorReports").getAsJsonObject("1").getAsJsonObject("behavior").getAsJsonArray("grade_history")
            .last().asJsonObject.addProperty("month", month)
        val detail = open { summary ->
            // Each driver's and car's grade of the period, the company's from their average.
            assertEquals(listOf("Company B (78)", "Anna Ozola", "B", "Janis Berzins", "B", "Liga Kalnina", "C", "LV-1001 Van 1", "B",
                "LV-1002 Truck 2", "C", "LV-1003 Car 3", "A"), texts(summary))
        }
        waitUntil { detail.findViewById<TextView>(R.id.toolbar_title).text == "Anna Ozola" }
        assertEquals("B", detail.findViewById<BehaviorProgress>(R.id.period_progress).grade)
        assertEquals("Overall B (80), place 2 of 3", detail.findViewById<TextView>(R.id.overall_text).text.toString())
        val months = detail.findViewById<ViewGroup>(R.id.history)
        assertEquals(month, texts(months).last())
        assertEquals("B", ((months.getChildAt(months.childCount - 1) as ViewGroup).getChildAt(0) as BehaviorProgress).grade)
        val (summary, report) = listOf("getbehaviorsummary", "getbehaviorreport").map { fleet.server.calls("api/app/car/$it.json").single() }
        assertEquals(listOf("1", summary.str("start"), summary.str("end")), listOf(report.str("id"), report.str("start"), report.str("end")))
    }

    /** A refused call (the session ended meanwhile) says so instead of showing a report. */
    @Test
    fun aRefusedCallShowsAnError() {
        val detail = open { fleet.server.data.getAsJsonArray("users")[0].asJsonObject.addProperty("key", "") }
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(detail.getString(R.string.error_http), ShadowToast.getTextOfLatestToast())
    }
}
