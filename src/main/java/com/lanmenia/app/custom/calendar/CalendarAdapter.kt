/*
 * Shows CalendarItem entries in a RecyclerView, choosing a month, week, day or empty holder per
 * item from its viewType, and gives each holder onActionListener on bind; list changes are diffed
 * by CalendarDiffCallback.
 */
package com.lanmenia.app.custom.calendar

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.sipli.R
import unnamed.CalendarViewHolder
import unnamed.EmptyViewHolder
import unnamed.inflate

class CalendarAdapter : ListAdapter<CalendarItem, CalendarViewHolder>(CalendarDiffCallback()) {

    var onActionListener: (action: Int, dayItem: DayItem) -> Unit = { _, _ -> }

    /**
     * Any view type that matches no CalendarType ordinal here gets the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder = when {
        viewType == CalendarType.MONTH.ordinal -> MonthViewHolder(parent.inflate(R.layout.calendar_month_view))
        viewType == CalendarType.WEEK.ordinal -> WeekViewHolder(parent.inflate(R.layout.calendar_week_view))
        viewType == CalendarType.DAY.ordinal -> DayViewHolder(parent.inflate(R.layout.calendar_day_view))
        else -> EmptyViewHolder(parent.inflate(R.layout.calendar_empty_view))
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        getItem(position).apply {
            holder.bind(this, onActionListener)
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType()

    /**
     * Submitting a fresh copy means resubmitting the same list instance still triggers a diff
     * instead of being ignored.
     */
    override fun submitList(list: List<CalendarItem>?) {
        super.submitList(list?.toMutableList())
    }

}
