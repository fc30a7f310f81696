/*
 * Inflates its bound layout into itself and holds a calendar, a seconds flag and a selected value
 * for callers to read and set.
 */
package com.lanmenia.ui.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.util.Calendar
import unnamed.TimeItemBinding

class TimeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    var binding: TimeItemBinding

    @JvmField
    var calendar: Calendar? = null
    @JvmField
    var isZeroSeconds: Boolean = false
    @JvmField
    var selectedTime: Int? = -1

    init {
        binding = TimeItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Zeroing the seconds changes the held calendar itself, so the change outlasts the call; a
     * null calendar makes the !! throw NullPointerException.
     */
    fun getCalendar(): Calendar {
        if (isZeroSeconds) {
            calendar?.set(Calendar.SECOND, 0)
        }
        return calendar!!
    }
}
