/*
 * Shows a day's temperature graph with per-tank value labels, date navigation and a two-way
 * compartment toggle, acting as the view side of a presenter pair. The presenter is injected
 * through bindPresenter and must be set before onViewCreated and onResume, which log its type and
 * call start(). Clicks are forwarded to the presenter. The presenter pushes data back through
 * showTemperatures and showTemperatureLabels, which fill the graph, build or refresh label rows,
 * and switch from the loading view to the content. showPercentage shows a time-of-day label and
 * schedules its fade-out on a Handler that onPause clears.
 */
package com.lanmenia.app.ui.temperature

import android.app.DatePickerDialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.temperature.custom.views.Temperature2Graph
import com.lanmenia.app.ui.temperature.custom.views.Temperature2Graph.Companion.NO_DATA
import com.lanmenia.app.ui.temperature.domain.model.Compartment
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import java.util.TimeZone
import unnamed.ActiveStateView
import androidx.core.content.ContextCompat
import unnamed.FragmentTemperatureBinding
import unnamed.RowGraphDataBinding
import unnamed.TemperaturePresenter
import unnamed.TemperatureView
import unnamed.toLocalizedString

/**
 * Serves as the presenter's TemperatureView, the graph's DataListener, and an ActiveStateView
 * whose activity check is attachment.
 */
class TemperatureFragment : BaseFragment<FragmentTemperatureBinding>(), TemperatureView, Temperature2Graph.DataListener, ActiveStateView {
    /**
     * Set only through bindPresenter; reading it earlier, as onViewCreated and onResume do, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TemperaturePresenter

    override fun inflateBinding(): FragmentTemperatureBinding = FragmentTemperatureBinding.inflate(layoutInflater)

    companion object {
        fun newInstance(): TemperatureFragment = TemperatureFragment()
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment; only
     * hideRunnable is posted to it.
     */
    private val handler = Handler()
    /**
     * One shared instance, so the delayed hide can be posted and cancelled again and again.
     */
    private val hideRunnable = Runnable { fadeOutLabel() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.graph.setDataListener(this)
        bindNavigationClicks()
        bindToggleClicks()

        // Logs an open event naming the presenter's type; skipped when no context is attached.
        context?.let {
            (it.applicationContext as App).logEvent("Temperature", "open with type " + "${presenter.getType()}")
        }
    }

    override fun isActive(): Boolean = isAdded

    override fun finishActivity() {
        activity?.finish()
    }

    private fun bindNavigationClicks() {
        binding.navigation.apply {
            previousButton.setOnClickListener { presenter.previous() }
            nextButton.setOnClickListener { presenter.next() }
            dateText.setOnClickListener { presenter.dateClicked() }
        }
    }

    private fun bindToggleClicks() {
        binding.leftToggle.setOnClickListener { setToggleSelected(it.id) }
        binding.rightToggle.setOnClickListener { setToggleSelected(it.id) }
    }

    override fun onBack() {
        navigateBack()
    }

    /**
     * Requires the host activity to be a BaseActivity, or the cast throws.
     */
    fun navigateBack() {
        activity?.let {
            (it as BaseActivity).onNavigateBack()
        }
    }

    override fun setProgressVisible(active: Boolean) {
        binding.progress.progressBar.visibility = if (active) View.VISIBLE else View.GONE
    }

    override fun setDateText(dateString: String) {
        binding.navigation.dateText.text = dateString
    }

    /**
     * Swaps the icon as well, since disabling alone leaves the active arrow image.
     */
    override fun setNextArrowEnabled(enable: Boolean) {
        with(binding.navigation) {
            nextButton.isEnabled = enable
            if (enable) {
                nextButton.setImageResource(R.drawable.ic_arrow_detail_right)
            } else {
                nextButton.setImageResource(R.drawable.ic_arrow_detail_right_inactive)
            }
        }
    }

    override fun setChartVisible(show: Boolean) {
        binding.chartContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * An empty list leaves both toggles unchanged, one compartment sets only the left toggle, and
     * entries past the second are ignored.
     */
    override fun setCompartments(compartments: List<Compartment>) {
        if (compartments.isNotEmpty()) {
            with(binding) {
                leftToggle.text = compartments[0].compartment

                if (compartments.size > 1) {
                    rightToggle.text = compartments[1].compartment
                }
            }
        }
    }

    override fun showTemperatures(
            temperaturesList: List<TemperatureGraphData>,
            today: Boolean,
            useFahrenheit: Boolean,
            showBothMeasurements: Boolean,
            tz: TimeZone,
            toggling: Boolean
    ) {
        updateGraph(temperaturesList, today, useFahrenheit, showBothMeasurements, tz, toggling)
    }

    override fun showTemperatureLabels(
            labels: Array<String>,
            values: DoubleArray,
            showBothMeasurements: Boolean,
            tempUnit: String,
            tanks: Array<String>
    ) {
        showTemperatureData(labels, values, showBothMeasurements, tempUnit, tanks)
    }

    /**
     * Each call cancels any pending hide, resets alpha in case a fade was under way, and restarts
     * the 1000 ms delay. Repeated calls therefore keep the label visible until one second after
     * the last one, followed by a 500 ms fade.
     */
    override fun showPercentage(percentage: Float) {
        handler.removeCallbacksAndMessages(null)
        binding.percentageText.alpha = 1.0f
        binding.percentageText.visibility = View.VISIBLE
        binding.percentageText.text = formatPercentage(percentage)
        handler.postDelayed(hideRunnable, 1000)
    }

    override fun showDatePicker(initialDate: Calendar, maxDate: Calendar) {
        // The callback passes Calendar's zero-based month straight to the presenter.
        val datePickerDialog = DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            presenter.onDateSet(year, month, dayOfMonth)
        }, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH))

        // Blocks days after maxDate from being picked.
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        datePickerDialog.setTitle("")
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        datePickerDialog.show()
    }

    /**
     * Hides content and any percentage label while data loads; updateGraph reverses this.
     */
    override fun showLoadingState() {
        binding.percentageText.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    fun showTemperatureData(
            labels: Array<String>,
            values: DoubleArray,
            showBothMeasurements: Boolean,
            tempUnit: String,
            tanks: Array<String>
    ) {
        updateLabels(labels, values, showBothMeasurements, tempUnit, tanks)
    }

    override fun bindPresenter(presenter: TemperaturePresenter) {
        this.presenter = presenter
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    private fun fadeOutLabel() {
        // Skips the animation once detached, when the view may be gone.
        if (!isAdded) return
        binding.percentageText.animate()
                .setDuration(500)
                .alpha(0f)
                .setListener(FadeOutListener(this))
                .start()
    }

    // The percentage is the position within one day, shown as a time of day
    private fun formatPercentage(percentage: Float): String {
        return context?.let {
            // Converts the 0..1 fraction of a day into seconds; for example, 0.5 gives 43200. GMT
            // is passed so the value isn't shifted by a zone offset. Without a context, the result
            // is an empty string.
            val time = (86400 * percentage).toLong()
            val timeZone = TimeZone.getTimeZone("GMT")
            DateUtil.formatDateTime(time, it, timeZone)
        } ?: ""
    }

    private fun updateGraph(
            temperaturesList: List<TemperatureGraphData>,
            today: Boolean,
            useFahrenheit: Boolean,
            showBothMeasurements: Boolean,
            tz: TimeZone,
            toggling: Boolean
    ) {
        // Hands the data to the graph first, then reveals the content and hides the loading view.
        binding.graph.setData(temperaturesList, today, useFahrenheit, showBothMeasurements, tz, toggling)
        binding.graph.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    private fun updateLabels(
            labels: Array<String>,
            values: DoubleArray,
            showBothMeasurements: Boolean,
            tempUnit: String,
            tanks: Array<String>
    ) {
        // Counts rows across both columns. Rows are rebuilt only when that total differs from the
        // label count; otherwise the existing rows are relabelled in place. values and tanks must
        // be at least as long as labels.
        val currentRows = binding.leftLabels.childCount + binding.rightLabels.childCount

        if (currentRows != labels.size) {
            binding.leftLabels.removeAllViews()
            binding.rightLabels.removeAllViews()

            labels.forEachIndexed { index, _ ->
                val isLeft = index < 2
                val container = if (isLeft) binding.leftLabels else binding.rightLabels

                // Inflated unattached, so layout params come from the container, then added
                // explicitly below.
                val item = RowGraphDataBinding.inflate(
                        LayoutInflater.from(context),
                        container,
                        false
                )

                // NO_DATA marks a missing reading, shown as localized no-data text instead of a
                // number.
                val text = if (values[index] == NO_DATA) {
                    "${labels[index]} : ${R.string.no_data.toLocalizedString()}"
                } else {
                    // The presenter supplies a suffix appended after the value and unit.
                    val mark = presenter.formatTemperature(
                            showBothMeasurements, values, index, tempUnit
                    )

                    "${labels[index]} : ${values[index]}$tempUnit$mark"
                }

                item.labelText.text = text
                // Uses the graph's icon for the named tank when one exists, otherwise a default
                // chosen by row position.
                if (binding.graph.hasTankIcon(tanks[index]))
                    item.tankImage.setImageResource(binding.graph.tankIconFor(tanks[index]))
                else
                    item.tankImage.setImageResource(binding.graph.defaultTankIcon(index))

                container.addView(item.root)
            }
        } else {
            labels.forEachIndexed { index, _ ->
                val child = if (index < 2) {
                    binding.leftLabels.getChildAt(index)
                } else {
                    binding.rightLabels.getChildAt(index - 2)
                }

                val text = if (values[index] == NO_DATA) {
                    "${labels[index]} : ${R.string.no_data.toLocalizedString()}"
                } else {
                    val mark = presenter.formatTemperature(
                            showBothMeasurements, values, index, tempUnit
                    )

                    "${labels[index]} : ${values[index]}$tempUnit$mark"
                }

                // Only the text changes here; the tank icons set when the rows were built stay as
                // they are.
                child.findViewById<TextView>(R.id.label_text).text = text
            }
        }
    }

    private fun setToggleSelected(id: Int) {
        // Without a context nothing changes, and the presenter isn't notified either.
        context?.let {
            // Any id other than left_toggle is treated as the right toggle.
            if (id == R.id.left_toggle) {
                with(binding) {
                    leftToggle.setTextColor(ContextCompat.getColor(it, R.color.white))
                    leftToggleBackground.setBackgroundResource(R.color.snack_green)
                    rightToggle.setTextColor(ContextCompat.getColor(it, R.color.text_gray))
                    rightToggleBackground.setBackgroundResource(R.color.white)
                }
                presenter.leftSelected()
            } else {
                with(binding) {
                    rightToggle.setTextColor(ContextCompat.getColor(it, R.color.white))
                    rightToggleBackground.setBackgroundResource(R.color.snack_green)
                    leftToggle.setTextColor(ContextCompat.getColor(it, R.color.text_gray))
                    leftToggleBackground.setBackgroundResource(R.color.white)
                }
                presenter.rightSelected()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the pending hide so it doesn't run while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
    }
}
