/*
 * These tests drive the distance measurement screen. Each pick() waits for a vehicle row with the
 * given number and clicks it: the first pick fills the start, the second the finish. The screen
 * then asks the server for a route and shows its distance and time. routes() reduces each recorded
 * findRoute call to origin and destination latitudes. Checks for later routes use membership
 * rather than the last entry, because a request started before a swap or clear may arrive after
 * newer ones.
 */
package com.lanmenia.app.ui.distance_measurement

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.drawnMarkers
import com.lanmenia.app.FleetServerRule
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

@RunWith(RobolectricTestRunner::class)
class DistanceMeasurementActivityTest {
    @get:Rule val fleet = FleetServerRule()

    private fun pick(screen: DistanceMeasurementActivity, number: String) {
        // The list may not hold the row yet, or may not exist, so the wait covers both before
        // clicking.
        waitUntil { screen.findViewById<RecyclerView>(R.id.recycler_view)?.let { l -> (0 until l.childCount).any { number in texts(l.getChildAt(it)) } } == true }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { number in texts(it) }.performClick()
    }

    /**
     * A missing view gives the text "null", not an exception, so waits keep polling.
     */
    private fun text(screen: DistanceMeasurementActivity, id: Int) = screen.findViewById<TextView>(id)?.text.toString()

    /** The routes asked, in the order they reached the server: a request its screen dropped meanwhile may still arrive late. */
    private fun routes() = fleet.server.calls("routes.findRoute").map { call -> call.params.let {
        // Latitudes become Float so they compare exactly with the float literals in the test, as
        // in 56.9496f.
        it.getJSONObject("origin").getDouble("lat").toFloat() to it.getJSONObject("destination").getDouble("lat").toFloat()
    } }

    /** Start and finish picked among the vehicles → the server's road distance and time, drawn on the map; swap; clear. */
    @Test
    fun measuresSwapsAndClears() {
        signIn()
        val screen = Robolectric.buildActivity(DistanceMeasurementActivity::class.java).setup().get()
        // LV-1001 becomes the start and LV-1002 the finish, so the route runs from 56.9496 to
        // 56.9302.
        pick(screen, "LV-1001")
        pick(screen, "LV-1002")
        waitUntil { text(screen, R.id.distance_measurement_distance_text) == "5.0 km" }
        assertEquals("6 min", text(screen, R.id.distance_measurement_duration_text))
        assertEquals("LV-1001 Van 1", text(screen, R.id.start_input))
        assertEquals("LV-1002 Truck 2", text(screen, R.id.finish_input))
        assertEquals(56.9496f to 56.9302f, routes().last())
        // The map is a child of one of the screen's fragments, found one level down.
        val map = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.single { it is SupportMapFragment }
        // Two markers, one for the start and one for the finish.
        waitUntil { drawnMarkers(map).size == 2 }

        screen.findViewById<View>(R.id.swap_button).performClick()
        // After the swap the reversed pair (56.9302 to 56.9496) has to be asked for.
        waitUntil { (56.9302f to 56.9496f) in routes() }
        screen.onBackPressedDispatcher.onBackPressed()
        // After a back press, the inputs show the two vehicles exchanged.
        waitUntil { text(screen, R.id.start_input) == "LV-1002 Truck 2" && text(screen, R.id.finish_input) == "LV-1001 Van 1" }

        screen.findViewById<View>(R.id.clear_button).performClick()
        // After clearing, the next pick is the start again: LV-1003 starts and LV-1001 finishes.
        pick(screen, "LV-1003")
        pick(screen, "LV-1001")
        waitUntil { text(screen, R.id.start_input) == "LV-1003 Car 3" && text(screen, R.id.finish_input) == "LV-1001 Van 1" }
        // Only the unit is checked; the distance this pair gets back is not pinned.
        waitUntil { (56.968f to 56.9496f) in routes() && text(screen, R.id.distance_measurement_distance_text).endsWith(" km") }
    }
}
