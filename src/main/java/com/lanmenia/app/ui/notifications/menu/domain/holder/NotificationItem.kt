/*
 * Binds one alert into row_notification: its type as the title, its text and description as the
 * body, and its time as HH:mm in the given time zone. A tap hands the alert and the row to the
 * click listener.
 */
package com.lanmenia.app.ui.notifications.menu.domain.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List as RouteAlert
import com.sipli.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.BaseListItem
import unnamed.ItemClickListener
import unnamed.ItemIdClickListener

/** An alert of the feed: its type and text, the car and driver, and the time. */
class NotificationItem(
    private val alert: RouteAlert,
    private val timeZone: TimeZone,
    private val description: String,
    private val listener: ItemClickListener<RouteAlert, RelativeLayout>
) : BaseListItem(R.layout.row_notification, alert.id) {
    /**
     * Keeps the three text views, looked up once per row view.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.alert_title)
        val text: TextView = view.findViewById(R.id.alert_text)
        val time: TextView = view.findViewById(R.id.alert_time)
    }

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        Holder(inflater.inflate(layoutId, parent, false))

    override fun stringRepresentation() = "${alert.typename}${alert.text}$description${alert.datetime}"

    override fun update(holder: RecyclerView.ViewHolder) {
        holder as Holder
        holder.title.text = alert.typename
        // Blank parts are dropped: the text "Speeding" with a blank description shows just
        // "Speeding".
        holder.text.text = listOf(alert.text, description).filter { it.isNotBlank() }.joinToString("\n")
        // datetime is in seconds: 3600 becomes 3600000 ms, which shows as "01:00" in UTC.
        holder.time.text = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = this@NotificationItem.timeZone }.format(Date(alert.datetime * 1000))
        // The cast needs the row layout's root to be a RelativeLayout.
        holder.itemView.setOnClickListener { listener.onItemClick(alert, it as RelativeLayout) }
    }
}
