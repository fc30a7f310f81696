/*
 * Signs in, opens Reservations from More and reads the week's table row by row. The table has a
 * header row and then one row per vehicle.
 */
package com.lanmenia.app.ui.reservations.reservations_container

import android.view.ViewGroup
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.openFromMore
import com.lanmenia.app.signIn
import com.lanmenia.app.texts
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReservationsFragmentTest {
    @get:Rule val fleet = FleetServerRule()

    /** Reservations, opened from "more": a week's calendar, a row per vehicle (bookable ones first), each day its drivers. */
    @Test
    fun showsTheWeeksReservationsPerVehicle() {
        signIn()
        val screen = openFromMore("Reservations")
        val table = screen.findViewById<ViewGroup>(R.id.table)
        // Waits for four rows: the header and three vehicles.
        waitUntil { table.childCount == 4 }
        val rows = (0 until table.childCount).map { texts(table.getChildAt(it)) }
        // The header has eight cells: the first column and then seven days.
        assertEquals(8, rows[0].size)
        // Each day gives one cell, left empty when nobody has booked. Janis Berzins holds the
        // truck on the second and third days.
        assertEquals(listOf("LV-1001 Van 1", "Anna Ozola", "", "", "", "", "", ""), rows[1])
        assertEquals(listOf("LV-1002 Truck 2", "", "Janis Berzins", "Janis Berzins", "", "", "", ""), rows[2])
        assertEquals("LV-1003 Car 3", rows[3][0])
    }
}
