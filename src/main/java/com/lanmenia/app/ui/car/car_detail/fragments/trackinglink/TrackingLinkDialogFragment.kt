/*
 * Shows a bottom sheet where the user picks a date and time range for one car, asks a view model
 * to generate a tracking link for that range, and then shows the link with tap-to-copy.
 * onCreateView inflates the layout, gives the car id to the view model, labels the views, sets up
 * the four date and time rows, and observes the link and error streams. Tapping a row goes through
 * onDateTimeClick to a date or time picker, whose pick is written back into that row. The generate
 * button merges the day from the date rows with the hour and minute from the time rows into two
 * calendars.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.trackinglink

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmenia.app.analytics.AnalyticsEvent
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.car.car_detail.fragments.trackinglink.usecase.TrackingLinkViewModel
import com.lanmenia.ui.Button
import com.lanmenia.ui.RowFieldDateTime
import com.lanmenia.ui.datepicker.DatePickerDialogFragment
import com.lanmenia.ui.datepicker.TimePickerDialogFragment
import com.sipli.R
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import unnamed.AnalyticsSender
import androidx.databinding.DataBindingUtil
import unnamed.FragmentDialogTrackingLinkBinding
import unnamed.translate

class TrackingLinkDialogFragment :
    BottomSheetDialogFragment(),
    Button.Listener,
    RowFieldDateTime.Listener {
    companion object

    /**
     * Both are assigned in onCreateView, so any use before it runs throws.
     */
    private lateinit var binding: FragmentDialogTrackingLinkBinding
    private lateinit var vm: TrackingLinkViewModel

    /**
     * Assigned in setupDateTimeFields; onButtonClick builds its calendars with them, so that setup
     * must run first.
     */
    private lateinit var tz: TimeZone
    private lateinit var locale: Locale

    /**
     * Clipboard manager for copy link to clipboard.
     */
    private var clipboardManager: ClipboardManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is to a nullable type, so a missing service leaves this null and the copy step
        // below is skipped through the safe call.
        clipboardManager =
            App.instance().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_tracking_link, container, false)
        vm = ViewModelProvider(this).get(TrackingLinkViewModel::class.java)
        // requireArguments throws if the fragment has no arguments; if the key is absent,
        // Bundle.getInt gives 0.
        vm.setCarId(requireArguments().getInt("car_id"))

        binding.title.text = translate("create_tracking_link")
        binding.generate.text = translate("generate_tracking_link")
        binding.cancel.label.text = translate("cancel")
        binding.info.text = translate("tracking_link_info")

        binding.link.setup(translate("tracking_link"))

        binding.generate.enable()
        // Registers this fragment as the listener, so a click lands in onButtonClick.
        binding.generate.setOnClickListener(this)
        binding.cancel.root.setOnClickListener {
            dismissAllowingStateLoss()
            dismiss()
        }

        setupDateTimeFields()

        // Each emitted link switches the sheet to result mode: inputs and the generate button are
        // hidden, and the link row is shown. Each emission also sets a new click listener that
        // captures that linkUrl, so a copy always uses the latest link.
        vm.trackingLink().observe(viewLifecycleOwner) { linkUrl ->
            binding.inputs.visibility = View.GONE
            binding.generate.visibility = View.GONE

            // Once the link is shown, the cancel button only closes the sheet, so its label
            // changes to match.
            binding.cancel.label.text = translate("close")
            binding.link.visibility = View.VISIBLE
            binding.link.setValue(linkUrl)
            binding.link.binding.icon.visibility = View.GONE
            binding.link.binding.clickArea.setOnClickListener {
                // Copy to clipboard
                clipboardManager?.setPrimaryClip(ClipData.newPlainText("urlToCopy", linkUrl))


                Toast.makeText(
                    requireContext(),
                    translate("copied"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Errors only show a short toast; the inputs stay visible, so the user can change the
        // range and try again.
        vm.errorMessage().observe(viewLifecycleOwner) { error ->
            Toast.makeText(
                requireContext(),
                error,
                Toast.LENGTH_SHORT
            ).show()
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // An IllegalStateException from dismissal is caught so it does not crash the app; show
        // below does the same.
        try {
            super.onDismiss(dialog)
        } catch (e: IllegalStateException) {
            // The exception is deliberately ignored
        }
    }

    private fun setupDateTimeFields() {
        tz = App.instance().loginManager.getTimeZone()
        locale = Locale.getDefault()

        binding.dateFrom.setup(
            translate("date_from"),
            RowFieldDateTime.Type.Date,
            this,
            tz,
            locale,
            binding.dateFrom.id
        )

        binding.dateTo.setup(
            translate("date_to"),
            RowFieldDateTime.Type.Date,
            this,
            tz,
            locale,
            binding.dateTo.id
        )

        // Only the time rows get the 24-hour flag from the login manager; the date rows are set up
        // without it.
        binding.timeFrom.setup(
            translate("time_from"),
            RowFieldDateTime.Type.Time,
            this,
            tz,
            locale,
            binding.timeFrom.id,
            App.instance().loginManager.is24HourFormat()
        )
        binding.timeTo.setup(
            translate("time_to"),
            RowFieldDateTime.Type.Time,
            this,
            tz,
            locale,
            binding.timeTo.id,
            App.instance().loginManager.is24HourFormat()
        )

        // By default we set time to "to" field
        val timeTo = Calendar.getInstance(tz, locale)
        // Sets the end time to 23:59 of the current day in tz. Seconds and milliseconds keep the
        // current values, so at 10:15:30 the row becomes 23:59:30 today.
        timeTo.set(Calendar.HOUR_OF_DAY, 23)
        timeTo.set(Calendar.MINUTE, 59)
        binding.timeTo.setTime(timeTo.timeInMillis)
    }


    private fun showDatePicker(
        rowFieldDateTime: RowFieldDateTime,
        calendar: Calendar
    ) {
        val datePicker = DatePickerDialogFragment.FACTORY.newInstance(
            calendar.timeInMillis,
            translate("ok")
        )
        // The listener is set after show. When a date is picked, it writes the picked millis into
        // the calendar passed in, then pushes that value to the row.
        datePicker.show(parentFragmentManager, null)
        datePicker.listener = { timeInMillis: Long ->
            calendar.timeInMillis = timeInMillis
            rowFieldDateTime.setTime(calendar.timeInMillis)
        }
    }

    private fun showTimePicker(
        rowFieldDateTime: RowFieldDateTime,
        calendar: Calendar
    ) {
        val timePicker = TimePickerDialogFragment.FACTORY.newInstance(
            calendar.timeInMillis,
            translate("ok"),
            App.instance().loginManager.is24HourFormat()
        )
        timePicker.show(parentFragmentManager, null)

        // Same flow as showDatePicker, but the picker also gets the 24-hour setting.
        timePicker.listener = { timeInMillis: Long ->
            calendar.timeInMillis = timeInMillis
            rowFieldDateTime.setTime(calendar.timeInMillis)
        }
    }

    override fun onDateTimeClick(type: RowFieldDateTime.Type, id: Int, calendar: Calendar) {
        // Chooses the row by view id; an id that matches none of the four rows is ignored.
        if (id == binding.dateFrom.id) {
            showDatePicker(binding.dateFrom, calendar)
        } else if (id == binding.dateTo.id) {
            showDatePicker(binding.dateTo, calendar)
        } else if (id == binding.timeFrom.id) {
            showTimePicker(binding.timeFrom, calendar)
        } else if (id == binding.timeTo.id) {
            showTimePicker(binding.timeTo, calendar)
        }
    }

    override fun onButtonClick() {
        // Log Firebase event
        AnalyticsSender(
            FirebaseAnalytics.getInstance(requireContext())
        ).logEvent(AnalyticsEvent.CARVIEW_TRACKING_LINK_GENERATE)

        // Fresh calendars in the dialog's time zone. The five-argument set below does not change
        // seconds or milliseconds, so they keep the current time.
        val timeFrom = Calendar.getInstance(tz, locale)
        val timeTo = Calendar.getInstance(tz, locale)

        // Set time to calendars
        timeFrom.set(
            binding.dateFrom.calendar.get(Calendar.YEAR),
            binding.dateFrom.calendar[Calendar.MONTH],
            binding.dateFrom.calendar[Calendar.DAY_OF_MONTH],
            binding.timeFrom.calendar[Calendar.HOUR_OF_DAY],
            binding.timeFrom.calendar[Calendar.MINUTE]
        )
        timeTo.set(
            binding.dateTo.calendar[Calendar.YEAR],
            binding.dateTo.calendar[Calendar.MONTH],
            binding.dateTo.calendar[Calendar.DAY_OF_MONTH],
            binding.timeTo.calendar[Calendar.HOUR_OF_DAY],
            binding.timeTo.calendar[Calendar.MINUTE]
        )

        // The result comes back through the trackingLink or errorMessage observers set up in
        // onCreateView.
        vm.generateLink(timeFrom, timeTo)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // The exception is deliberately ignored
        }
    }
}
