package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportRoute
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportsRoutesResponse
import com.lanmenia.app.ui.reports.reports_routes.domain.model.SummaryData
import com.lanmenia.app.ui.reports.reports_routes.domain.viewmodel.RoutesReportsViewModel
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The route report screen as its view model drives it. */
interface RoutesReportsView {
    fun onRefresh()
    /** Stops [observer] from hearing the fleet's car data (the view model needs it once). */
    fun unregisterObserver(observer: Observer<CarDataWrapper?>)
    fun getPixelDimension(res: Int): Int
    fun showDatePicker(startDate: Calendar, endDate: Calendar, resultInterface: DateRangeResultListener)
    fun showVehiclePicker(title: String, selectAllText: String, options: MutableList<*>, vehiclesResult: VehiclesResultListener)
    fun openRouteDetail(start: Calendar, end: Calendar, detail: Detail, info: ReportRoute, view: View)
}

/** The period picked; the flags tell which end changed. */
interface DateRangeResultListener {
    fun onDatesChanged(start: Calendar, startChanged: Boolean, end: Calendar, endChanged: Boolean)
}

/** The vehicles picked: each vehicle id and whether it is selected. */
interface VehiclesResultListener {
    fun onResult(result: HashMap<String, Boolean>)
}

class VehicleSelectItem(val name: String, val id: String, var selected: Boolean)

interface ReportsApi {
    @GET("api/app/reports/routes.json")
    fun getRoutesReport(@Query("key") key: String, @Query("start") start: String, @Query("end") end: String): Call<ReportsRoutesResponse>
}

/** The per-vehicle route report of a period; answered by a [ReportsRoutesResponse]. */
class RoutesReportUseCase(private val api: ReportsApi) : ApiUseCase<RoutesReportUseCase.RequestValues>() {
    class RequestValues(val apiKey: String, val from: String, val to: String) : RequestExecutor.RequestValues

    override fun call(values: RequestValues) = api.getRoutesReport(values.apiKey, values.from, values.to)
}

class RoutesReportsViewModelFactory(
    private val loginManager: LoginManager, private val apiClient: ApiClient,
    private val view: RoutesReportsView, private val errorHandler: ApiErrorHandler
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RoutesReportsViewModel(loginManager, apiClient, view, errorHandler) as T
}

/** The report's totals row. */
class RouteSummaryItem(private val data: SummaryData, private val imperial: Boolean, private val distanceUnit: String) :
    DetailCardItem(R.layout.row_detail_single, "ROUTE_SUMMARY") {
    override fun title() = StringResources.getString(R.string.summary)
    override fun lines(): List<String> {
        val distance = if (imperial) data.totalDistance / 1.60934 else data.totalDistance
        return listOf(
            "${StringResources.getString(R.string.distance)}: ${"%.1f".format(distance)} $distanceUnit",
            "${StringResources.getString(R.string.driving)}: ${DateUtil.formatDuration(data.totalTime)}",
            "${StringResources.getString(R.string.fuel)}: ${"%.1f".format(data.totalFuel)}",
            "${StringResources.getString(R.string.routes)}: ${data.count}"
        )
    }
}

/** A report row whose vehicle is unknown; such rows are left out of the list. */
class EmptyListItem : DetailCardItem(R.layout.row_detail_single, "EMPTY") {
    override fun title() = ""
    override fun lines() = emptyList<String>()
}

/** Picks a period by its first and last day; with [exceptFuture] no day after today in the given calendars' zone. */
class DateRangePickerDialog(
    activity: Activity, private val initialStartDate: Calendar, private val initialEndDate: Calendar,
    private val result: DateRangeResultListener, private val exceptFuture: Boolean
) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val start = picker(initialStartDate)
        val end = picker(initialEndDate)
        setContentView(column(context, start, end, Button(context).apply {
            text = StringResources.getString(R.string.done)
            setOnClickListener {
                val from = (initialStartDate.clone() as Calendar).apply { set(start.year, start.month, start.dayOfMonth) }
                val to = (initialEndDate.clone() as Calendar).apply { set(end.year, end.month, end.dayOfMonth) }
                result.onDatesChanged(from, from != initialStartDate, to, to != initialEndDate)
                dismiss()
            }
        }))
    }

    private fun picker(date: Calendar) = DatePicker(context).apply {
        init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), null)
        // The picker reads maxDate in the device's zone: it is given a moment of that zone on today's date in the calendars' zone.
        if (exceptFuture) maxDate = Calendar.getInstance(date.timeZone).let { today ->
            Calendar.getInstance().apply { set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)) }.timeInMillis
        }
    }
}

/** Picks vehicles from [options] (VehicleSelectItems), with a box that selects them all. */
class VehiclePickerDialog(
    activity: Activity, private val _title: String, private val _selectAllText: String,
    private val options: MutableList<*>, private val result: VehiclesResultListener
) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items = options.filterIsInstance<VehicleSelectItem>()
        val boxes = items.map { item -> CheckBox(context).apply { text = item.name; isChecked = item.selected } }
        val all = CheckBox(context).apply {
            text = _selectAllText
            isChecked = items.all { it.selected }
            setOnClickListener { boxes.forEach { box -> box.isChecked = isChecked } }
        }
        val ok = Button(context).apply {
            text = StringResources.getString(R.string.done)
            setOnClickListener {
                result.onResult(HashMap(items.indices.associate { items[it].id to boxes[it].isChecked }))
                dismiss()
            }
        }
        setContentView(ScrollView(context).apply { addView(column(context, TextView(context).apply { text = _title }, all, *boxes.toTypedArray(), ok)) })
    }
}

private fun column(context: Context, vararg views: View) = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    setPadding(32, 32, 32, 32)
    views.forEach { addView(it) }
}

/** Average fuel use as shown: the value ("-" when there is none) and its unit. */
object FuelFormatter {
    fun formatAverage(average: Double, distanceMetric: String, volumeMetric: String, context: Context): Pair<String, String> =
        (if (average > 0) "%.1f".format(average) else "-") to "$volumeMetric/100$distanceMetric"
}

object ViewUtils {
    fun setViewTag(view: View, tag: String) {
        view.tag = tag
    }
}
