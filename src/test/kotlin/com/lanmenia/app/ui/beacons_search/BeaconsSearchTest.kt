/*
 * Runs the beacon search screen against the fake fleet server: each test signs in, opens the menu
 * activity and taps the map's beacon button, which should navigate to the search fragment. The
 * first test checks sorting, text filtering, the "no results" view and picking a beacon onto the
 * map. The second empties the server's beacons first. Results are awaited with waitUntil rather
 * than read at once.
 */
package com.lanmenia.app.ui.beacons_search

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.ui.map_beacon.MapBeaconDetailFragment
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

@RunWith(RobolectricTestRunner::class)
class BeaconsSearchTest {
    @get:Rule val fleet = FleetServerRule()

    /** The map's beacon button lists the beacons; search, sort by last scan, empty state; a pick shows it on the map. */
    @Test
    fun searchSortAndPickABeacon() {
        signIn()
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java).setup().get()
        val host = menu.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        menu.findViewById<View>(R.id.fab_map_beacons).performClick()
        assertEquals(R.id.beaconsSearchFragment, host.navController.currentDestination?.id)
        // The destination changes on the click, but the fragment may not be attached yet;
        // singleOrNull also requires that it is the host's only child.
        waitUntil { host.childFragmentManager.fragments.singleOrNull() is BeaconsSearchFragment }
        val search = host.childFragmentManager.fragments.single() as BeaconsSearchFragment
        val list = search.requireView().findViewById<RecyclerView>(R.id.beacon_recycler_view)
        fun names() = rows(list).map { it.first() }
        // Two rows are the seed's beacons, so this waits until the server's list has arrived.
        waitUntil { list.adapter!!.itemCount == 2 }
        // The arrow turned (180°) means newest scan first.
        val sort = search.requireView().findViewById<View>(R.id.sort_button)
        // Each click flips the order, so two clicks check both directions whatever the starting
        // one.
        repeat(2) {
            sort.performClick()
            assertEquals(if (sort.rotation == 180f) listOf("Cooler box", "Pallet 12") else listOf("Pallet 12", "Cooler box"), names())
        }
        val input = search.requireView().findViewById<EditText>(R.id.search_input)
        // A text that matches no beacon empties the list and shows the "no results" view.
        input.setText("zzz")
        waitUntil { search.requireView().findViewById<View>(R.id.no_search_results_view).visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        // Lowercase "cool" still finds "Cooler box", so the filter ignores case.
        input.setText("cool")
        waitUntil { names() == listOf("Cooler box") }
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.no_search_results_view).visibility)
        clickRow(list, "Cooler box")
        // Picking a row returns to the map, whose detail fragment must show the picked beacon.
        waitUntil { host.navController.currentDestination?.id == R.id.home }
        waitUntil { host.childFragmentManager.fragments.filterIsInstance<MapBeaconDetailFragment>().any { "Cooler box" in texts(it.requireView()) } }
    }

    /** A company without beacons gets the "no beacons" view, not the "no results" one. */
    @Test
    fun noBeaconsShowsItsEmptyState() {
        // The array is cleared in place before sign-in, so the very first load already finds no
        // beacons.
        fleet.server.data.getAsJsonArray("beacons").removeAll { true }
        signIn()
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.fab_map_beacons).performClick()
        val host = menu.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        waitUntil { host.childFragmentManager.fragments.singleOrNull() is BeaconsSearchFragment }
        val view = host.childFragmentManager.fragments.single().requireView()
        waitUntil { view.findViewById<View>(R.id.no_beacons_view).visibility == View.VISIBLE }
        // Any state but visible passes, whether gone or invisible.
        assertTrue(view.findViewById<View>(R.id.no_search_results_view).visibility != View.VISIBLE)
    }
}
