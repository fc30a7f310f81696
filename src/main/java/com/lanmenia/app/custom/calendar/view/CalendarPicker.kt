/*
 * Lays out every month from min's month through max's month as a 7-column grid, with month titles
 * and weekday rows spanning the full width. Each change to the limits or the selection rebuilds
 * the whole item list and submits it to the adapter, which diffs the items by key. Taps go through
 * onDayClicked, which updates start and end and calls onStart, onRange or onMaxRange.
 * setSelectionDate calls the same listeners.
 */
package com.lanmenia.app.custom.calendar.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.custom.calendar.CalendarAdapter
import com.lanmenia.app.custom.calendar.CalendarItem
import com.lanmenia.app.custom.calendar.CalendarType
import com.lanmenia.app.custom.calendar.DayItem
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** A scrolling month calendar (CalendarAdapter in a 7-column grid) to pick one day or a range of days. */
class CalendarPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    enum class SelectionMode { SINGLE, RANGE }

    private val calendarAdapter = CalendarAdapter()
    private var mode = SelectionMode.SINGLE
    private var maxRange = 30
    private var min = Date()
    private var max = Date()
    private var start: Date? = null
    private var end: Date? = null
    private var onRange: (Date, Date, String, String) -> Unit = { _, _, _, _ -> }
    private var onStart: (Date, String) -> Unit = { _, _ -> }
    private var onMaxRange: () -> Unit = {}
    private val dayFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

    init {
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // MONTH and WEEK have ordinals below DAY's, so titles and weekday names take all 7
                // columns, while days and blank cells take one each.
                override fun getSpanSize(position: Int) =
                    if (calendarAdapter.currentList[position].viewType() <= CalendarType.WEEK.ordinal) 7 else 1
            }
        }
        adapter = calendarAdapter
        // The action code is ignored, so any action on a day counts as a tap.
        calendarAdapter.onActionListener = { _, day -> onDayClicked(day.date) }
    }

    fun setMode(mode: SelectionMode) {
        this.mode = mode
    }

    fun setMaximumRange(days: Int) {
        maxRange = days
    }

    fun setOnRangeSelectedListener(listener: (Date, Date, String, String) -> Unit) {
        onRange = listener
    }

    fun setOnStartSelectedListener(listener: (Date, String) -> Unit) {
        onStart = listener
    }

    fun setOnMaxRangeSelectedListener(listener: () -> Unit) {
        onMaxRange = listener
    }

    /** The days that can be picked, from [min] to [max]. */
    fun setRangeDate(min: Date, max: Date) {
        this.min = min
        this.max = max
        build()
    }

    /** Selects [start]..[end] and tells the listeners, as a tapped selection does. */
    fun setSelectionDate(start: Date, end: Date) {
        this.start = start
        this.end = end
        // Equal dates are reported as a single day through onStart.
        if (start == end) onStart(start, dayFormat.format(start)) else onRange(start, end, dayFormat.format(start), dayFormat.format(end))
        build()
    }

    fun scrollToDate(date: Date) {
        val key = monthKey(date)
        val position = calendarAdapter.currentList.indexOfFirst { it.key == key }
        // If the month row is not in the list yet, for instance before the adapter has applied a
        // submitted list, this posts a retry to the view's queue.
        if (position >= 0) scrollToPosition(position) else post { scrollToDate(date) }
    }

    private fun onDayClicked(day: Date) {
        val first = start
        // A tap starts a new selection in single mode, when nothing is picked yet, when a range is
        // already complete, or when the day lies before the start.
        if (mode == SelectionMode.SINGLE || first == null || end != null || day.before(first)) {
            start = day
            end = if (mode == SelectionMode.SINGLE) day else null
            onStart(day, dayFormat.format(day))
        } else if (TimeUnit.MILLISECONDS.toDays(day.time - first.time) + 1 > maxRange) {
            onMaxRange()
        } else {
            end = day
            onRange(first, day, dayFormat.format(first), dayFormat.format(day))
        }
        build()
    }

    /**
     * Locale.ROOT keeps the key the same in every device locale; scrollToDate looks rows up by
     * this key.
     */
    private fun monthKey(date: Date) = "M" + SimpleDateFormat("yyyyMM", Locale.ROOT).format(date)

    private fun dayStart(date: Date) = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    private fun build() {
        val items = mutableListOf<CalendarItem>()
        // Start and end are cut to midnight so they can equal the midnight day dates built below.
        // With no start, every selection is 0 anyway.
        val first = dayStart(start ?: Date(0))
        val last = dayStart(end ?: start ?: Date(0))
        val weekdays = DateFormatSymbols.getInstance().shortWeekdays
        // Monday first: (MONDAY + i - 1) % 7 + 1 gives indices 2 to 7 and then 1, which is Monday
        // to Sunday in Calendar's numbering.
        val names = (0 until 7).joinToString("   ") { weekdays[(Calendar.MONDAY + it - 1) % 7 + 1] }
        val month = Calendar.getInstance().apply { time = dayStart(min); set(Calendar.DAY_OF_MONTH, 1) }
        // Stops once the first of the month is after max, so max's own month is still included.
        while (!month.time.after(max)) {
            items += CalendarItem(CalendarType.MONTH, monthKey(month.time), SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.time))
            items += CalendarItem(CalendarType.WEEK, "W" + monthKey(month.time), names)
            // Blank cells before day 1 in a Monday-first week: Sunday (1) gives 6, Monday (2)
            // gives 0, and Wednesday (4) gives 2.
            val offset = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7
            repeat(offset) { items += CalendarItem(CalendarType.EMPTY, "E${monthKey(month.time)}$it") }
            val day = month.clone() as Calendar
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                val date = day.time
                val selection = when {
                    start == null -> 0
                    date == first || date == last -> 1
                    date.after(first) && date.before(last) -> 2
                    else -> 0
                }
                // A day can be picked if its midnight lies between min's midnight and max, both
                // ends inclusive.
                items += DayItem(date, day.get(Calendar.DAY_OF_MONTH).toString(), !date.before(dayStart(min)) && !date.after(max), selection)
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
            month.add(Calendar.MONTH, 1)
        }
        calendarAdapter.submitList(items)
    }
}
