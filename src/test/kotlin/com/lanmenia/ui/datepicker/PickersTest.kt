/*
 * Shows each picker dialog fragment on a resumed AppCompatActivity and drives it through its
 * views. It checks the date picker's limits and result, the time picker's hour and minute, and the
 * confirm dialog's texts and posts. Every show and click is followed by idling the main looper, so
 * fragment transactions and posted work finish before any assertion. Results come out through
 * listeners set after show, or for the confirm dialog through a shared channel observed with
 * observeForever.
 */
package com.lanmenia.ui.datepicker

import android.os.Looper
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.lanmenia.ui.DialogActionFragment
import com.sipli.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PickersTest {
    /**
     * Host activity for every dialog, one per test instance.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Commits the fragment under the tag "dialog" and runs the main looper, so the view exists
     * before requireView() is called.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        dialog.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Clicks a view inside the dialog, then idles so any dismissal or post takes effect.
     */
    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A calendar moved back by the given number of days, keeping the current time of day; day(0)
     * is now.
     */
    private fun day(daysAgo: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -daysAgo) }

    /** An end date is picked up to today and handed on as day, zero-based month and year; OK closes the dialog. */
    @Test
    fun datePickerGivesThePickedDay() {
        var picked: List<Int>? = null
        // isStartDate = false makes this an end-date picker. It opens on the day 10 days back.
        val dialog = show(DatePickerDialogFragment.newInstance(day(10).timeInMillis, "Done", isStartDate = false))
        // The listener is set after show and receives day, zero-based month and year, in that
        // order.
        dialog.setOnDateSetListener { d, m, y -> picked = listOf(d, m, y) }
        assertEquals("Done", dialog.requireView().findViewById<android.widget.TextView>(R.id.ok_button).text.toString())
        val picker = dialog.requireView().findViewById<DatePicker>(R.id.date_picker)
        val shown = day(10)
        assertEquals(shown.get(Calendar.DAY_OF_MONTH), picker.dayOfMonth)
        val target = day(3)
        // Three days back lies before today, inside the end date's range.
        picker.updateDate(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH))
        dialog.click(R.id.ok_button)
        assertEquals(listOf(target.get(Calendar.DAY_OF_MONTH), target.get(Calendar.MONTH), target.get(Calendar.YEAR)), picked)
        // OK removed the fragment from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    /** A start date's calendar begins today, so no earlier day can be picked; an end date's ends today. */
    @Test
    fun startDateBeginsTodayEndDateEndsToday() {
        // Matches the calendar day by day of year only, ignoring the year.
        fun Long.isToday() = Calendar.getInstance().apply { timeInMillis = this@isToday }.get(Calendar.DAY_OF_YEAR) == day(0).get(Calendar.DAY_OF_YEAR)
        // The default newInstance gives a start date, so the minimum is today and the maximum is
        // some other day.
        val start = show(DatePickerDialogFragment.newInstance(day(5).timeInMillis, "OK")).requireView().findViewById<DatePicker>(R.id.date_picker)
        assertTrue(start.minDate.isToday())
        assertFalse(start.maxDate.isToday())
        // The first dialog is dismissed at once so the second can use the same tag.
        activity.supportFragmentManager.findFragmentByTag("dialog").let { (it as DialogFragment).dismissNow() }
        // The positional false is isStartDate, which makes this an end date.
        val end = show(DatePickerDialogFragment.newInstance(day(5).timeInMillis, "OK", false)).requireView().findViewById<DatePicker>(R.id.date_picker)
        assertTrue(end.maxDate.isToday())
        assertFalse(end.minDate.isToday())
    }

    /** The time picker shows the given time in 24-hour view and hands on the picked hour and minute. */
    @Test
    fun timePickerGivesThePickedTime() {
        var picked: Pair<Int, Int>? = null
        // Only the hour and minute are set; the picker must show hour 14.
        val start = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30) }
        // The true passed here goes with the 24-hour view asserted below.
        val dialog = show(TimePickerDialogFragment.newInstance(start.timeInMillis, "OK", true))
        dialog.setOnTimeSetListener { h, m -> picked = h to m }
        val picker = dialog.requireView().findViewById<TimePicker>(R.id.time_picker)
        assertEquals(14, picker.hour)
        assertTrue(picker.is24HourView)
        // Setting hour and minute on the TimePicker directly gives the choice that OK hands on.
        picker.hour = 9
        picker.minute = 5
        dialog.click(R.id.ok_button)
        assertEquals(9 to 5, picked)
    }

    /** The confirm dialog shows its texts; OK posts true then false on the shared channel and closes when asked to; Cancel posts nothing. */
    @Test
    fun confirmDialog() {
        val posted = mutableListOf<Boolean>()
        // observeForever delivers any value the shared channel already holds, so clear() drops it
        // before the dialog is used.
        DialogActionFragment.getChannel().observeForever { posted += it }
        posted.clear()
        // Arguments go in under the fragment's own keys; autoDismiss decides whether OK also
        // closes the dialog.
        fun open(autoDismiss: Boolean) = show(DialogActionFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("dialog_title", "Delete alert?"); putString("dialog_ok", "Delete"); putString("dialog_cancel", "Keep")
                putString("description", "It can't be undone"); putBoolean("dialog_is_remove", true); putBoolean("dialog_auto_dismiss", autoDismiss)
            }
        })
        val dialog = open(autoDismiss = false)
        // The texts are compared as sets, so the check does not depend on the order of the ids.
        assertEquals(listOf("Delete alert?", "It can't be undone", "Delete", "Keep").toSet(),
            listOf(R.id.title, R.id.description, R.id.ok, R.id.cancel).map { dialog.requireView().findViewById<android.widget.TextView>(it).text.toString() }.toSet())
        dialog.click(R.id.ok)
        // A single OK posts true and then false.
        assertEquals(listOf(true, false), posted)
        // With auto-dismiss off the dialog stays; Cancel then closes it and posts nothing.
        assertTrue(dialog.isAdded)
        dialog.click(R.id.cancel)
        assertFalse(dialog.isAdded)
        assertEquals(2, posted.size)

        // With auto-dismiss on, OK alone removes the dialog.
        open(autoDismiss = true).click(R.id.ok)
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
    }
}
