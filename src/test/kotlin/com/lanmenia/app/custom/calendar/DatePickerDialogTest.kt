/*
 * Drives the date-range dialog inside a test activity. open shows it with a 2 to 4 March 2026
 * range and a 7-day cap, tap clicks a day cell below the March title, and apply dispatches a touch
 * on the apply button. The listener stores each reported range in chosen, and last turns the
 * newest report into a pair of milliseconds for comparison. closed flips when the dialog calls
 * onApply, which the close button is expected to trigger.
 */
package com.lanmenia.app.custom.calendar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.texts
import com.lanmenia.app.waitUntil
import com.lanmenia.ui.TestActivity
import com.sipli.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DatePickerDialogTest {
    private val chosen = mutableListOf<Pair<Calendar, Calendar>>()
    private var closed = false

    /**
     * Milliseconds are zeroed, so two calls with the same arguments give the same value, which
     * assertEquals needs. For example, day(4, 23, 59, 59) is the last second of 4 March in local
     * time.
     */
    private fun day(d: Int, h: Int = 0, m: Int = 0, s: Int = 0) = Calendar.getInstance().apply {
        set(2026, Calendar.MARCH, d, h, m, s); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun open(): DatePickerDialog {
        val host = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val dialog = DatePickerDialog()
        dialog.arguments = bundleOf("start_time" to day(2), "end_time" to day(4, 23, 59, 59), "picker_type" to 1,
            "picker_max_range_days" to 7, "fullScreen" to false)
        dialog.setListener(object : DatePickerDialog.DialogListener {
            // Copies are stored so that a recorded pair doesn't follow later changes made to the
            // passed Calendar objects.
            override fun onDateRangeChanged(startDate: Calendar, endDate: Calendar) { chosen += startDate.clone() as Calendar to endDate.clone() as Calendar }
            override fun onApply() { closed = true }
        })
        dialog.show(host.supportFragmentManager, "calendar")
        // Waits until the list has laid out the month title, so tap can find its day cells.
        waitUntil { dialog.view?.findViewById<RecyclerView>(R.id.calendar_picker)?.let { texts(it).contains("March 2026") } == true }
        return dialog
    }

    /** A day of March 2026 as shown, after the month's title. */
    private fun tap(dialog: DatePickerDialog, day: Int) {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.calendar_picker)
        val cells = (0 until list.childCount).map { list.getChildAt(it) }
        // indexOfFirst gives -1 if the title isn't laid out, and drop(-1) then throws. Otherwise
        // cells before the March title are skipped, so a day with the same number in an earlier
        // month isn't clicked.
        val march = cells.indexOfFirst { texts(it) == listOf("March 2026") }
        cells.drop(march).first { texts(it) == listOf("$day") }.performClick()
    }

    private fun apply(dialog: DatePickerDialog) {
        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at (1, 1) is dispatched, with no ACTION_UP and no performClick.
        dialog.requireView().findViewById<View>(R.id.apply_button).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    }

    private fun last() = chosen.last().let { it.first.timeInMillis to it.second.timeInMillis }

    /** The calendar dialog opens on the range it was given; a tapped range is reported up to its last day's end. */
    @Test
    fun reportsTheGivenAndThePickedRange() {
        val dialog = open()
        apply(dialog)
        assertEquals(day(2) to day(4, 23, 59, 59), last())

        tap(dialog, 10)
        tap(dialog, 12)
        apply(dialog)
        assertEquals(day(10) to day(12, 23, 59, 59), last())

        dialog.requireView().findViewById<View>(R.id.close_button).performClick()
        assertTrue(closed)
    }

    /** A range longer than allowed is refused with a message; the range kept is the start day alone. */
    @Test
    fun refusesARangeOverTheLimit() {
        val dialog = open()
        tap(dialog, 1)
        // 1 to 20 March spans 20 days, over the 7-day cap given in open.
        tap(dialog, 20)
        assertEquals("At most 7 days can be chosen", ShadowToast.getTextOfLatestToast())
        apply(dialog)
        // The kept range is 1 March from midnight to 23:59:59.
        assertEquals(day(1) to day(1, 23, 59, 59), last())
    }
}
