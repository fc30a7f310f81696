/*
 * Shows a date picker dialog preset from the arguments that newInstance stores, and reports the
 * chosen day as epoch milliseconds. onCreateView reads the millis, the OK label and the start
 * flag, limits the picker relative to the current moment and presets it. The OK click then merges
 * the picked day into the preset Calendar, calls listener and dismisses. setOnDateSetListener
 * wraps a day, month and year callback around that millis listener.
 */
package com.lanmenia.ui.datepicker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import androidx.databinding.DataBindingUtil
import unnamed.DialogDatePickerBigBinding
import unnamed.R

class DatePickerDialogFragment : DialogFragment() {

    companion object FACTORY {
        fun newInstance(dateMillis: Long, ok: String, isStartDate: Boolean = true): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            val args = Bundle()
            args.putLong("date_millis", dateMillis)
            args.putBoolean("is_start_date", isStartDate)
            args.putString("ok_text", ok)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogDatePickerBigBinding
    /**
     * Held only in this field and not in the arguments, so on a fragment the system recreates it
     * is null until it is set again.
     */
    var listener: ((Long) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppAlertTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_date_picker_big, container, false)
        val dateMillis = arguments?.getLong("date_millis")
        val isStartDate = arguments?.getBoolean("is_start_date", true) ?: true
        val okText = arguments?.getString("ok_text", "")
        // A missing label reads as the empty default; the !! throws only when the fragment has no
        // arguments.
        setOkText(okText!!)
        val date = Calendar.getInstance()
        date.timeInMillis = dateMillis!!
        // Start dates cannot fall before now, and end dates cannot fall after now.
        if (isStartDate) {
            binding.datePicker.minDate = Calendar.getInstance().timeInMillis
        } else {
            binding.datePicker.maxDate = Calendar.getInstance().timeInMillis
        }
        binding.datePicker.updateDate(
            date.get(Calendar.YEAR),
            date.get(Calendar.MONTH),
            date.get(Calendar.DAY_OF_MONTH)
        )

        binding.okButton.setOnClickListener {
            // The picked day replaces the preset one and the time of day stays. The month stays
            // zero-based.
            date.set(binding.datePicker.year, binding.datePicker.month, binding.datePicker.dayOfMonth)
            listener?.invoke(date.timeInMillis)
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and the !! then throws.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * binding is lateinit, so calling this before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    fun setOkText(text: String) {
        binding.okButton.text = text
    }

    fun setOnDateSetListener(listener: OnDateSetListener) {
        // Splits the millis in the default time zone, with the day first and the month zero-based,
        // so a day in the third month arrives as onDateSet(day, 2, year).
        this.listener = { ms -> Calendar.getInstance().apply { timeInMillis = ms }
            .run { listener.onDateSet(get(Calendar.DAY_OF_MONTH), get(Calendar.MONTH), get(Calendar.YEAR)) } }
    }

    fun interface OnDateSetListener {
        fun onDateSet(dayOfMonth: Int, month: Int, year: Int)
    }
}
