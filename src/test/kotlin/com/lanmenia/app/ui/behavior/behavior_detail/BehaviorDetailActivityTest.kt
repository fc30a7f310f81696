package com.lanmenia.app.ui.behavior.behavior_detail

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.behavior.behavior_detail.domain.custom.BehaviorProgress
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BehaviorDetailActivityTest {
    @get:Rule val fleet = FleetServerRule()

    private fun open(): BehaviorDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BehaviorDetailActivity.start(host, 1, "2026-09-01 00:00:00", "2026-11-30 23:59:59")
        val intent: Intent = org.robolectric.Shadows.shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(BehaviorDetailActivity::class.java, intent).setup().get()
    }

    /** J32: the driver's behaviour report of the period: grade bar, overall place, the months' grade bars. */
    @Test
    fun showsTheReportOfThePeriod() {
        signIn()
        val detail = open()
        waitUntil { detail.findViewById<TextView>(R.id.toolbar_title).text == "Anna Ozola" }
        assertEquals("B", detail.findViewById<BehaviorProgress>(R.id.period_progress).grade)
        assertEquals("Overall B (80), place 2 of 3", detail.findViewById<TextView>(R.id.overall_text).text.toString())
        val months = detail.findViewById<ViewGroup>(R.id.history)
        assertEquals(listOf("2026-09", "2026-10", "2026-11"), texts(months))
        assertEquals(listOf("B", "A", "B"), (0 until months.childCount).map { ((months.getChildAt(it) as ViewGroup).getChildAt(0) as BehaviorProgress).grade })
        assertEquals("1", fleet.server.calls("api/app/car/getbehaviorreport.json").single().str("id"))
    }

    /** J32: a refused call (no session) says so instead of showing a report. */
    @Test
    fun aRefusedCallShowsAnError() {
        val detail = open()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(detail.getString(R.string.error_http), ShadowToast.getTextOfLatestToast())
    }
}
