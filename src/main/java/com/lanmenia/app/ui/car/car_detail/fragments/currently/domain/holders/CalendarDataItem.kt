/*
 * A detail card keyed "REMINDERS" with one line per reminder: its name, then its due date
 * formatted in the given time zone.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.holders

import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model.Reminder
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Date
import java.util.TimeZone
import unnamed.DetailCardItem
import unnamed.localized

/** The car's maintenance reminders, each with its due date in [timeZone]. */
class CalendarDataItem(private val reminders: MutableList<Reminder>, private val timeZone: TimeZone) :
    DetailCardItem(R.layout.row_detail_single, "REMINDERS") {
    override fun title() = R.string.reminders.localized()
    /**
     * Reminder dates are epoch seconds, and Date takes milliseconds, so 60 becomes 60000.
     */
    override fun lines() = reminders.map { "${it.name}: ${DateUtil.formatDate(Date(it.date * 1000), timeZone)}" }
}
