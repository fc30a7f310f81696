package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.custom.calendar.CalendarItem
import com.lanmenia.app.custom.calendar.DayItem

/** A calendar cell's holder: shows its item and reports day actions. */
abstract class CalendarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CalendarItem, onAction: (Int, DayItem) -> Unit)
}

/** A blank cell before a month's first day. */
class EmptyViewHolder(view: View) : CalendarViewHolder(view) {
    override fun bind(item: CalendarItem, onAction: (Int, DayItem) -> Unit) = Unit
}

/** Inflates [layout] into a view for this parent (not attached). */
fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

/** The app's button look: white bold text on green. */
fun applyDefaultStyle(button: View) {
    button.setBackgroundResource(com.sipli.R.color.snack_green)
    (button as? android.widget.TextView)?.setTextColor(android.graphics.Color.WHITE)
}
