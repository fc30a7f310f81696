package com.lanmenia.app.utils

import android.content.Context
import android.text.format.DateUtils
import com.sipli.R
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import unnamed.StringResources

/**
 * Dates and durations as the app shows them and as the server takes them. Server times come as epoch
 * seconds, ISO-8601 or "yyyy-MM-dd HH:mm:ss" in UTC ([API_PATTERN], which is also what requests send).
 */
object DateUtil {
    private const val API_PATTERN = "yyyy-MM-dd HH:mm:ss"
    private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

    private fun pattern(pattern: String, timeZone: TimeZone?) =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone ?: TimeZone.getDefault() }

    private fun parse(date: String): Date? =
        date.trim().toLongOrNull()?.let { Date(it * 1000) }
            ?: runCatching { Date.from(OffsetDateTime.parse(date.trim()).toInstant()) }.getOrNull()
            ?: runCatching { pattern(API_PATTERN, UTC).parse(date.trim()) }.getOrNull()

    /** [seconds] as "2 h 05 min" or "45 min" (a negative span with a leading "-"). */
    fun formatDuration(seconds: Number, context: Context? = null): String {
        val total = abs(seconds.toLong())
        val sign = if (seconds.toLong() < 0) "-" else ""
        val hours = total / 3600
        val minutes = total % 3600 / 60
        return sign + if (hours > 0) StringResources.format(R.string.duration_hours_minutes, hours, minutes)
        else StringResources.format(R.string.duration_minutes, minutes)
    }

    /** A server date as date and time in [timeZone]; null when it can't be read. */
    fun formatRestDate(date: String, timeZone: TimeZone): String? = parse(date)?.let { pattern("dd.MM.yyyy HH:mm", timeZone).format(it) }

    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        isSameYear(first, second) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    fun isSameYear(first: Calendar, second: Calendar): Boolean = first.get(Calendar.YEAR) == second.get(Calendar.YEAR)

    fun isToday(calendar: Calendar): Boolean = isSameDay(calendar, Calendar.getInstance(calendar.timeZone))

    fun isYesterday(calendar: Calendar): Boolean =
        isSameDay(calendar, Calendar.getInstance(calendar.timeZone).apply { add(Calendar.DAY_OF_YEAR, -1) })

    fun formatDate(calendar: Calendar, timeZone: TimeZone): String = formatDate(calendar.time, timeZone)

    fun formatDate(date: Date, timeZone: TimeZone): String = pattern("dd.MM.yyyy", timeZone).format(date)

    /** A day's label, such as "Mon 05.02.2024". */
    fun formatDay(millis: Long, timeZone: TimeZone): String = pattern("EEE dd.MM.yyyy", timeZone).format(Date(millis))

    /** The times of day from [start] to [end] (epoch seconds) in [timeZone]; an end of 0 (a route still under way) shows the start alone. */
    fun formatDateRange(context: Context, start: Int, end: Int, timeZone: TimeZone): String =
        DateUtils.formatDateRange(context, Formatter(), start * 1000L, (if (end == 0) start else end) * 1000L, DateUtils.FORMAT_SHOW_TIME, timeZone.id).toString()

    /** The time of day of [seconds] (epoch seconds) in [timeZone]. */
    fun formatDateTime(seconds: Long, context: Context, timeZone: TimeZone): String = formatDateRange(context, seconds.toInt(), seconds.toInt(), timeZone)

    /** A server date as date and time in [timeZone] (the device's when null); the text itself when unreadable. */
    fun format(date: String, context: Context, timeZone: TimeZone?): String = parse(date)?.let {
        DateUtils.formatDateRange(context, Formatter(), it.time, it.time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME, (timeZone ?: TimeZone.getDefault()).id).toString()
    } ?: date

    fun formatForApi(date: Date, timeZone: TimeZone = UTC): String = pattern(API_PATTERN, timeZone).format(date)

    /** A server date in epoch milliseconds; 0 when it can't be read. */
    fun dateToMilliSeconds(date: String): Long = parse(date)?.time ?: 0

    fun toLocalDate(date: String?): Date? = date?.let { parse(it) }
}
