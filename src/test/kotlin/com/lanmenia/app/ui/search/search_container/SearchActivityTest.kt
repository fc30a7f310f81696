/*
 * Tests the vehicle search screen. The tabs show counts per state, and a phrase is sent to the
 * server and highlighted. Picking a vehicle opens it, and the tests also cover polling, loading
 * more and the no-results text. Sign-in runs before each test. Where the screen waits on a timer,
 * the main looper is moved forward by hand. List requests are found among the recorded
 * cars.filterSort calls as the ones that carry sortBy.
 */
package com.lanmenia.app.ui.search.search_container

import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @get:Rule val fleet = FleetServerRule()

    /**
     * Runs before every test, so each opened screen already has a session.
     */
    @Before fun login() = signIn()

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    private fun rows(activity: SearchActivity) = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Only texts starting with LV- are plates, so counting them counts vehicle rows.
     */
    private fun numbers(activity: SearchActivity) =
        texts(rows(activity)).filter { it.startsWith("LV-") }

    /** Vehicle search: all vehicles with counts per state, a phrase highlighted, a pick opens that vehicle; a state tab. */
    @Test
    fun searchFiltersHighlightsAndOpensTheVehicle() {
        val search = open()
        waitUntil { numbers(search).size == 3 }
        // The All tab counts all three vehicles, and the Driving tab counts one.
        assertEquals("All (3)", search.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(0)!!.text)
        assertEquals("Driving (1)", search.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.text)

        search.findViewById<TextView>(R.id.search_input).text = "truck"
        waitUntil { numbers(search) == listOf("LV-1002") }
        // Picks the last cars.filterSort call that has sortBy, since only list requests carry it,
        // and checks that it sent the phrase.
        assertEquals("truck", fleet.server.calls("cars.filterSort").last { it.str("sortBy") != null }.str("searchPhrase"))
        val label = rows(search).getChildAt(0).findViewById<TextView>(R.id.car_label).text as Spanned
        // A StyleSpan on the label marks the matched phrase.
        assertTrue(label.getSpans(0, label.length, StyleSpan::class.java).isNotEmpty())
        rows(search).getChildAt(0).performClick()
        val next = shadowOf(search).nextStartedActivity
        assertEquals(CarDetailActivity::class.java.name, next.component!!.className)
        // Expects car_id 102, which the test ties to the LV-1002 row.
        assertEquals(102, next.getIntExtra("car_id", 0))

        // Clears the phrase so that only the tab filters.
        search.findViewById<TextView>(R.id.search_input).text = ""
        search.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // a tab filters after 200 ms
        waitUntil { numbers(search) == listOf("LV-1001") }
        // The list request sends the tab's state in lower case.
        assertEquals("driving", fleet.server.calls("cars.filterSort").last { it.str("sortBy") != null }.str("state"))
    }

    /** The list is asked for again every 30 s, and a page more (shown + 20) when scrolled to its end. */
    @Test
    fun pollsEveryThirtySecondsAndWidensThePageOnLoadMore() {
        val search = open()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS) // the first tab's filter, sent after 200 ms
        waitUntil { numbers(search).size == 3 }
        // Records how many calls there were before the poll, so the wait below can see a new one.
        val polls = fleet.server.calls("cars.filterSort").size
        // Moving thirty seconds forward fires the next poll.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
        waitUntil { fleet.server.calls("cars.filterSort").size > polls && numbers(search).size == 3 }

        // Calls onRefresh directly as the load-more action. The next limit is 23: the 3 shown plus
        // 20.
        search.onRefresh()
        waitUntil { fleet.server.calls("cars.filterSort").last { it.str("sortBy") != null }.int("limit") == 23 }
    }

    /** A phrase no vehicle has shows "no results" (not the empty list's "nothing found"). */
    @Test
    fun aPhraseWithoutMatchesShowsNoResults() {
        val search = open()
        waitUntil { numbers(search).size == 3 }
        search.findViewById<TextView>(R.id.search_input).text = "zzz"
        // Expects the "No results" text, as opposed to the empty list's text.
        waitUntil { texts(rows(search)).contains("No results") }
    }
}
