/*
 * Defines two contracts for the temperature screen: a view that shows what it is handed, and a
 * presenter that the view drives. Three shortcuts pass a string resource id to StringResources for
 * its translated or formatted text.
 */
package unnamed

import com.lanmenia.app.ui.temperature.TemperatureGraphData
import com.lanmenia.app.ui.temperature.domain.model.Compartment
import java.util.Calendar
import java.util.TimeZone

/**
 * The view extends ActiveStateView and gets its presenter through bindPresenter rather than
 * creating one.
 */
interface TemperatureView : ActiveStateView {
    fun bindPresenter(presenter: TemperaturePresenter)
    fun finishActivity()
    fun onBack()
    fun setProgressVisible(active: Boolean)
    fun setDateText(dateString: String)
    fun setNextArrowEnabled(enable: Boolean)
    fun setChartVisible(show: Boolean)
    fun setCompartments(compartments: List<Compartment>)
    /**
     * tz and the flags are passed in with each call, so the view keeps no unit or time zone state
     * of its own.
     */
    fun showTemperatures(temperaturesList: List<TemperatureGraphData>, today: Boolean, useFahrenheit: Boolean, showBothMeasurements: Boolean, tz: TimeZone, toggling: Boolean)
    fun showTemperatureLabels(labels: Array<String>, values: DoubleArray, showBothMeasurements: Boolean, tempUnit: String, tanks: Array<String>)
    fun showDatePicker(initialDate: Calendar, maxDate: Calendar)
    fun showLoadingState()
}

interface TemperaturePresenter {
    fun getType(): String
    fun previous()
    fun next()
    fun dateClicked()
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
    /**
     * Builds the text for the entry at index of values, in tempUnit.
     */
    fun formatTemperature(showBothMeasurements: Boolean, values: DoubleArray, index: Int, tempUnit: String): String
    fun leftSelected()
    fun rightSelected()
    fun start()
}

/** The text of a string resource, in the app's language. */
fun Int.toLocalizedString(): String = StringResources.getString(this)

/** The text of a string resource, in the app's language. */
fun localizedString(id: Int): String = StringResources.getString(id)

/** A string resource with its arguments filled in. */
fun formatString(id: Int, vararg args: Any): String = StringResources.format(id, *args)
