package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import unnamed.RowFieldDatetimeBinding

/** A row showing a label and a date or a time; a tap asks its listener to pick a new one into [calendar]. */
class RowFieldDateTime @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class Type { Date, Time }

    interface Listener {
        fun onDateTimeClick(type: Type, id: Int, calendar: Calendar)
    }

    val binding: RowFieldDatetimeBinding = RowFieldDatetimeBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var calendar: Calendar
    private lateinit var format: DateFormat

    /** Shows [label] and now; a tap calls [listener] with [type], [id] and this row's calendar. */
    fun setup(label: String, type: Type, listener: Listener, timeZone: TimeZone, locale: Locale, id: Int, is24Hour: Boolean = false) {
        binding.label.text = label
        calendar = Calendar.getInstance(timeZone, locale)
        format = if (type == Type.Date) DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
        else SimpleDateFormat(if (is24Hour) "HH:mm" else "h:mm a", locale)
        format.timeZone = timeZone
        setOnClickListener { listener.onDateTimeClick(type, id, calendar) }
        setTime(calendar.timeInMillis)
    }

    fun setTime(millis: Long) {
        calendar.timeInMillis = millis
        binding.value.text = format.format(calendar.time)
    }
}
