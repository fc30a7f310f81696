/*
 * Checks the maintenance tab's service list against the seeded server held by FleetServerRule.
 * Each test signs in and opens the menu holder screen on the maintenance section. It then reads
 * row texts off the recycler view, waiting until the asynchronously loaded list matches. The first
 * test covers the status order, search, opening a service and a single list request. The second
 * nulls one seed service's done flag before the screen loads.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.signIn
import com.lanmenia.app.rows
import com.lanmenia.app.ui.maintenance.maintenance_detail.MaintenanceDetailActivity
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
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
class ServicesFragmentTest {
    @get:Rule val fleet = FleetServerRule()

    /**
     * Keeps the title-like texts of every row: the three plate numbers and any text starting with
     * "20" are dropped, so each row's plate and date stay out of the compared lists, while the
     * "Completed" header remains as an entry.
     */
    private fun titles(list: RecyclerView) = rows(list).flatten().filter { it !in setOf("LV-1001", "LV-1002", "LV-1003") && !it.startsWith("20") }

    /** The maintenance tab's services: overdue, pending, planned, then the completed ones under their header; search; a tap opens one. */
    @Test
    fun servicesOrderedByStatusSearchedAndOpened() {
        signIn()
        val screen = Robolectric.buildActivity(MenuHolderActivity::class.java,
            Intent(App.getInstance(), MenuHolderActivity::class.java).putExtra("id", R.id.maintenance)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Five entries are four services plus the completed header.
        waitUntil { titles(list).size == 5 }
        assertEquals(listOf("Oil change", "Tyre change", "Technical inspection", "Completed", "Brake pads"), titles(list))

        val search = screen.findViewById<TextView>(R.id.search_input)
        // Lower-case plate text still matches the "LV-1001" services, so the search ignores case.
        search.text = "lv-1001"
        waitUntil { titles(list) == listOf("Oil change", "Brake pads") }
        search.text = "tyre"
        waitUntil { titles(list) == listOf("Tyre change") }

        // After the "tyre" search the only row is Tyre change, so child 0 is that service and its
        // id extra is expected as the string "22".
        list.getChildAt(0).performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(MaintenanceDetailActivity::class.java.name, open.component!!.className)
        assertEquals("22", open.getStringExtra("id"))

        search.text = "zzz"
        waitUntil { titles(list) == listOf("No results") }
        // All three searches filtered the rows already loaded: the services list was fetched once.
        assertTrue(fleet.server.calls("api/app/maintenance/services.json").size == 1)
    }

    /** An open service whose done flag comes back null is listed with the open ones. */
    @Test
    fun anOpenServiceWithANullDoneFlagIsListed() {
        // Set before sign-in so the very first load already carries the null flag for the second
        // seed service.
        fleet.server.data.getAsJsonArray("services")[1].asJsonObject.add("is_done", com.google.gson.JsonNull.INSTANCE)
        signIn()
        val screen = Robolectric.buildActivity(MenuHolderActivity::class.java,
            Intent(App.getInstance(), MenuHolderActivity::class.java).putExtra("id", R.id.maintenance)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { "Brake pads" in titles(list) }
        assertEquals(listOf("Oil change", "Tyre change", "Technical inspection", "Completed", "Brake pads"), titles(list))
    }
}
