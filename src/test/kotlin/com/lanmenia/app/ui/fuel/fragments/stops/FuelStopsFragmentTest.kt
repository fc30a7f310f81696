/*
 * This test covers the fuel section. open() signs in, opens "Fuel" from More, checks the first
 * car's summary row and builds FuelActivity from the intent the click started. On that screen the
 * helper rows(screen, layout) counts adapter items whose view type equals a layout id, so stop,
 * loading and date-header items are counted apart. Extra fuel changes are added to the seed before
 * open() so that the first page is full and a second page is needed.
 */
package com.lanmenia.app.ui.fuel.fragments.stops

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.openFromMore
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.event_map.EventMapActivity
import com.lanmenia.app.ui.fuel.FuelActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AttachmentsAdapter

@RunWith(RobolectricTestRunner::class)
class FuelStopsFragmentTest {
    @get:Rule val fleet = FleetServerRule()

    private fun open(): FuelActivity {
        signIn()
        val holder = openFromMore("Fuel")
        val cars = holder.findViewById<RecyclerView>(R.id.recycler_view)
        // The car list must show all three seeded cars before its first row is checked.
        waitUntil { rows(cars).size == 3 }
        assertEquals(listOf("LV-1001 Van 1", "22 refills · 873 l refilled · 20 l lost"), rows(cars)[0])
        clickRow(cars, "LV-1001 Van 1")
        return Robolectric.buildActivity(FuelActivity::class.java, shadowOf(holder).nextStartedActivity).setup().get()
    }

    /**
     * The count is taken from the adapter, not from laid-out children, so rows off screen count
     * too.
     */
    private fun rows(screen: FuelActivity, layout: Int) =
        (screen.findViewById<RecyclerView>(R.id.recycler_view).adapter as AttachmentsAdapter).let { a -> (0 until a.itemCount).count { a.getItemViewType(it) == layout } }

    /** The fuel section's cars with their summaries; a car's fuel summary and its stops, 20 a page, the next page at the end; a stop opens on the map. */
    @Test
    fun summaryAndPagedStopsOpeningTheMap() {
        val changes = fleet.server.data.getAsJsonArray("fuelChanges")
        // 20 refills for car 101, one day (86400 s) apart, 30 to 49 l each, named "Station 0" to
        // "Station 19".
        repeat(20) { i ->
            changes.add(JsonObject().apply {
                addProperty("carId", 101); addProperty("fuelChange", 30 + i); addProperty("fuelBefore", 10)
                addProperty("startDate", 1760000000L + i * 86400); addProperty("type", "refill"); addProperty("address", "Station $i")
            })
        }
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The first page holds 20 stops, and the summary matches the row shown in the car list.
        waitUntil { texts(list).any { it.startsWith("22 refills") } && rows(screen, R.layout.row_fuel_stop) == 20 }
        assertEquals("22 refills · 873 l refilled · 20 l lost", texts(list).first { it.endsWith("lost") })
        // One loading item trails the full page while more may follow.
        assertEquals(1, rows(screen, R.layout.row_loading))

        list.scrollBy(0, 100_000)
        // The scroll to the end brings the second page: 3 more stops, 23 in all.
        waitUntil { rows(screen, R.layout.row_fuel_stop) == 23 }
        // The first page is asked with no cursor, the second with "20", the number already loaded.
        assertEquals(listOf(null, "20"), fleet.server.calls("fuel.getChanges").map { it.str("cursor") })
        assertEquals(1, rows(screen, R.layout.row_date_header))
        // No loading item stays once the 3-stop page is in.
        assertEquals(0, rows(screen, R.layout.row_loading))

        list.scrollToPosition(0)
        // This is a stop from the original seed, not one of the added stations.
        clickRow(list, "Circle K, Brivibas iela 200, Riga")
        val map = shadowOf(screen).nextStartedActivity
        assertEquals(EventMapActivity::class.java.name, map.component!!.className)
        // The map screen gets the stop's latitude as a float extra; 0f is only the fallback.
        assertEquals(56.975f, map.getFloatExtra("lat", 0f))
    }
}
