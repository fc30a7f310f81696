/*
 * Shows a time picker dialog preset from the arguments that newInstance stores, and reports the
 * chosen time as epoch milliseconds. onCreateView presets the hour and minute from the stored
 * millis and switches to the 24-hour view if asked. The OK click writes the picked hour and minute
 * into the same Calendar, calls listener and dismisses. setOnTimeSetListener wraps an hour and
 * minute callback around that millis listener.
 */
package com.lanmenia.ui.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import androidx.databinding.DataBindingUtil
import unnamed.R
import unnamed.DialogTimePickerBigBinding

class TimePickerDialogFragment : DialogFragment() {

    companion object FACTORY {
        fun newInstance(time: Long, ok: String, is24: Boolean): TimePickerDialogFragment {
            val fragment = TimePickerDialogFragment()
            val args = Bundle()
            args.putLong("time_millis", time)
            args.putString("ok_text", ok)
            args.putBoolean("time_format_24", is24)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogTimePickerBigBinding
    var listener: ((Long) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppAlertTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_time_picker_big, container, false)
        val timeMillis = arguments?.getLong("time_millis")
        val okText = arguments?.getString("ok_text", "")
        // A missing flag reads as false, so the !! below throws only when the fragment has no
        // arguments.
        val is24HourFormat = arguments?.getBoolean("time_format_24")
        setOkText(okText!!)
        val date = Calendar.getInstance()
        date.timeInMillis = timeMillis!!
        binding.timePicker.hour = date.get(Calendar.HOUR_OF_DAY)
        binding.timePicker.minute = date.get(Calendar.MINUTE)
        // When the flag is false nothing is set, so the picker keeps its own default view.
        if (is24HourFormat!!) {
            binding.timePicker.setIs24HourView(true)
        }

        binding.okButton.setOnClickListener {
            // The picked hour (0–23 in either view) and minute replace the preset ones; the date stays.
            date.set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
            // The seconds and milliseconds of the preset also stay, so a preset at 10:15:30 that
            // is picked as 8:00 reports 8:00:30.
            date.set(Calendar.MINUTE, binding.timePicker.minute)
            listener?.invoke(date.timeInMillis)
            dismiss()
        }
        return binding.root
    }

    fun setOkText(text: String) {
        binding.okButton.text = text
    }

    fun setOnTimeSetListener(listener: OnTimeSetListener) {
        // Reads the millis back in the default time zone, so the hours arrive as 0–23.
        this.listener = { ms -> Calendar.getInstance().apply { timeInMillis = ms }
            .run { listener.onTimeSet(get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE)) } }
    }

    fun interface OnTimeSetListener {
        fun onTimeSet(hours: Int, minutes: Int)
    }
}
