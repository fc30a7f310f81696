/*
 * Date picker dialog that wraps a CalendarPicker in single-day or range mode, configured from
 * fragment arguments read in onCreate. onCreateView limits the selectable span to ten years back
 * through today, wires picker callbacks that keep startSelectedDate and endSelectedDate current,
 * then restores any preselected times. The caller must set dialogListener before the close or
 * apply button is touched. Pressing apply reports the current selection, and the close button
 * calls onApply.
 */
package com.lanmenia.app.custom.calendar

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.lanmenia.app.app.App
import com.lanmenia.app.custom.calendar.view.CalendarPicker
import com.sipli.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.ActivityCalendarBinding
import androidx.databinding.DataBindingUtil
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.applyDefaultStyle
import unnamed.formatString

class DatePickerDialog : DialogFragment() {

    lateinit var binding: ActivityCalendarBinding
    /**
     * lateinit, so touching close or apply before setListener throws.
     */
    lateinit var dialogListener: DialogListener

    private val timeZone = TimeZone.getDefault()
    private val locale = Locale(App.getInstance().loginManager.getLanguage())

    /**
     * -1 marks no time given; if arguments exist, onCreate overwrites these with getLong, which
     * yields 0 for a missing key.
     */
    private var startTime: Long = -1L
    private var endTime: Long = -1L
    private var pickerType = 0
    private var maxRangeDays = 30

    /**
     * Changed in place by the picker listeners; these same objects are passed to
     * onDateRangeChanged.
     */
    private var startSelectedDate: Calendar = createCalendar()
    private var endSelectedDate: Calendar = createCalendar()

    private fun createCalendar() = Calendar.getInstance(timeZone, locale)

    /**
     * Scrolls to the last day of the month holding timeInMillis, e.g. 10 March goes to 31 March.
     */
    private fun scrollToMonth(timeInMillis: Long) {
        val calendar =
            Calendar.getInstance(TimeZone.getDefault(), Locale(App.getInstance().loginManager.getLanguage()))
        calendar.timeInMillis = timeInMillis
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        binding.calendarPicker.scrollToDate(calendar.time)
    }

    fun setListener(listener: DialogListener) {
        dialogListener = listener
    }

    /**
     * With endTime -1 the start day is selected as both ends; otherwise the stored range is
     * selected and the end month is shown.
     */
    private fun restoreSelection() {
        val startDate = Date()
        startDate.time = startTime

        val endDate = Date()
        endDate.time = endTime

        with(binding.calendarPicker) {
            if (endDate.time != -1L) {
                setSelectionDate(startDate, endDate)
                scrollToMonth(endTime)
            } else {
                setSelectionDate(startDate, startDate)
                scrollToMonth(startTime)
            }
        }
    }

    override fun getTheme() = R.style.DialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments fullScreen is true; with arguments it comes from the fullScreen key,
        // and getBoolean gives false when that key is absent.
        val fullScreen = arguments?.run {
            startTime = getLong("start_time")
            endTime = getLong("end_time")

            pickerType = getInt("picker_type")

            maxRangeDays = getInt("picker_max_range_days", 30)

            arguments?.getBoolean("fullScreen")
                ?: throw IllegalArgumentException("Required value was null.")
        } ?: true

        // Full screen replaces the DialogTheme from getTheme with the app theme.
        if (fullScreen) {
            setStyle(
                STYLE_NORMAL,
                R.style.AppTheme
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_calendar, container, false)

        // pickerType 0 selects one day; any other value selects a range.
        if (pickerType == 0)// One day
            binding.calendarPicker.setMode(CalendarPicker.SelectionMode.SINGLE)
        else// Range
            binding.calendarPicker.setMode(CalendarPicker.SelectionMode.RANGE)

        // Longer selections trigger the max-range listener, which shows a toast with this limit.
        binding.calendarPicker.setMaximumRange(maxRangeDays)

        with(binding.closeButton) {
            visibility = View.VISIBLE
            setOnClickListener {
                dialogListener.onApply()
            }
        }

        applyDefaultStyle(binding.applyButton)
        // The range is reported on ACTION_DOWN, before the click completes; the event still goes
        // to the view's own handling.
        binding.applyButton.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> dialogListener.onDateRangeChanged(
                    startSelectedDate,
                    endSelectedDate
                )
            }
            v?.onTouchEvent(event) ?: true
        }

        // Selectable span starts on the first of the month ten years back, e.g. on 15 May it
        // starts 1 May ten years earlier, and ends now.
        val startDate = createCalendar().apply {
            add(Calendar.YEAR, -10)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val endDate = createCalendar()
        val defaultSelectedDate = createCalendar().apply {
            this.time = startDate.time
            add(Calendar.MONTH, 2)
        }

        with(binding.calendarPicker) {
            // The end day is set to 23:59:59 so the range covers all of its last day.
            setOnRangeSelectedListener { startDate, endDate, _, _ ->
                startSelectedDate.time = startDate

                endSelectedDate.apply {
                    time = createCalendar().apply {
                        time = endDate
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                    }.time
                }
            }
            // A lone start selection makes start and end the same day, with the end at 23:59:59.
            setOnStartSelectedListener { startDate, _ ->
                startSelectedDate.time = startDate

                endSelectedDate.apply {
                    time = createCalendar().apply {
                        time = startDate
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                    }.time
                }
            }
            setOnMaxRangeSelectedListener {
                Toast.makeText(
                    App.getInstance().applicationContext,
                    formatString(R.string.parameter_max_days, maxRangeDays),
                    Toast.LENGTH_SHORT
                ).show()
            }
            setRangeDate(startDate.time, endDate.time)
        }

        restoreSelection()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // On API 35 and later, pads the root by the system bar insets so content stays clear
            // of the bars.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    systemBarsInsets.left,
                    systemBarsInsets.top,
                    systemBarsInsets.right,
                    systemBarsInsets.bottom
                )

                insets
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the dialog window's enter and exit animation.
        dialog!!.window!!.let {
            it.attributes.windowAnimations =
                R.style.DialogAnimation
        }

        // Status bar color
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog!!.window!!.statusBarColor =
            App.getInstance().getColor(R.color.calendar_picker_bg)
    }

    /**
     * onDateRangeChanged receives the dialog's own Calendar objects, and onApply is called from
     * the close button.
     */
    interface DialogListener {
        fun onDateRangeChanged(startDate: Calendar, endDate: Calendar)
        fun onApply()
    }

    companion object
}
