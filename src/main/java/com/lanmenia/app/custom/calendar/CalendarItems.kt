package com.lanmenia.app.custom.calendar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.sipli.R
import java.util.Date
import unnamed.CalendarViewHolder

/** The kinds of calendar rows; the ordinal is the view type. */
enum class CalendarType { MONTH, WEEK, DAY, EMPTY }

/** A cell of the calendar list: a month title, the weekday names, a day or an empty cell. */
open class CalendarItem(val type: CalendarType, val key: String, val text: String = "") {
    fun viewType(): Int = type.ordinal
    open fun content(): String = text
}

/** A day: its date, whether it can be picked, and how it is selected (0 none, 1 start or end, 2 inside the range). */
class DayItem(val date: Date, text: String, val enabled: Boolean, val selection: Int) : CalendarItem(CalendarType.DAY, date.time.toString(), text) {
    override fun content() = "$text$enabled$selection"

    companion object {
        const val ACTION_CLICK = 1
    }
}

class CalendarDiffCallback : DiffUtil.ItemCallback<CalendarItem>() {
    override fun areItemsTheSame(oldItem: CalendarItem, newItem: CalendarItem) = oldItem.key == newItem.key
    override fun areContentsTheSame(oldItem: CalendarItem, newItem: CalendarItem) = oldItem.content() == newItem.content()
}

class MonthViewHolder(view: View) : CalendarViewHolder(view) {
    override fun bind(item: CalendarItem, onAction: (Int, DayItem) -> Unit) {
        (itemView as TextView).text = item.text
    }
}

class WeekViewHolder(view: View) : CalendarViewHolder(view) {
    override fun bind(item: CalendarItem, onAction: (Int, DayItem) -> Unit) {
        (itemView as TextView).text = item.text
    }
}

class DayViewHolder(view: View) : CalendarViewHolder(view) {
    override fun bind(item: CalendarItem, onAction: (Int, DayItem) -> Unit) {
        item as DayItem
        (itemView as TextView).text = item.text
        itemView.isEnabled = item.enabled
        itemView.alpha = if (item.enabled) 1f else 0.3f
        itemView.setBackgroundResource(
            when (item.selection) {
                1 -> R.color.snack_green
                2 -> R.color.calendar_range
                else -> android.R.color.transparent
            }
        )
        itemView.setOnClickListener { onAction(DayItem.ACTION_CLICK, item) }
    }
}
