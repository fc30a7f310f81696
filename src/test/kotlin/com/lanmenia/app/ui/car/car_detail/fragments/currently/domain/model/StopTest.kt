/*
 * A Stop is written to a Parcel and read back through its CREATOR. Set fields survive, unset ones
 * come back null, and the item id and sort value are derived from id and start.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopTest {

    @Test
    fun stopSurvivesAParcelWithItsNullsAndSortsOnStart() {
        val stop = Stop().apply { id = "7"; start = 1500; end = 1800; lat = "46.05"; address = "Main 1"; `private` = true }
        val parcel = Parcel.obtain()
        stop.writeToParcel(parcel, 0)
        // Without rewinding to position 0, createFromParcel would read from the end of what was
        // just written.
        parcel.setDataPosition(0)
        val copy = Stop.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // The item id is id "7" and start 1500 joined as text, "71500".
        assertEquals("71500", copy.getItemId())
        assertEquals(1800L, copy.getEndDate())
        assertEquals("46.05", copy.lat)
        assertNull(copy.lng)
        assertNull(copy.duration)
        assertEquals(true, copy.`private`)
        assertEquals(1500L, copy.getSortValue())
    }
}
