package com.lanmenia.app.ui.reports.reports_routes.domain.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.reports.reports_routes.domain.holders.ReportRouteItem
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportRoute
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportRouteDetail
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportsRoutesResponse
import com.lanmenia.app.ui.reports.reports_routes.domain.model.SummaryData
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.Pair
import unnamed.ApiErrorHandler
import unnamed.ApiUseCase
import unnamed.ItemClickListener
import unnamed.BaseListItem
import unnamed.BaseViewModel2
import unnamed.CollectionUtils
import unnamed.DateChangePickerListener
import unnamed.Ee0
import unnamed.EmptyListItem
import unnamed.K4
import unnamed.MarginItem
import unnamed.Ny0
import unnamed.ReportsApi
import unnamed.ReportsView
import unnamed.RouteSummaryItem
import unnamed.RoutesReportUseCase
import unnamed.SchedulerProvider
import unnamed.StringResources
import unnamed.UseCase
import unnamed.VehicleSelectItem
import unnamed.Xc
import unnamed.an
import unnamed.ke0
import unnamed.kr0
import unnamed.pe0

class RoutesReportsViewModel(
    private val loginManager: LoginManager,
    private val retrofit: kr0,
    private val view: ReportsView,
    val apiErrorHandler: ApiErrorHandler
) : BaseViewModel2() {

    private val carList = Xc.S<List<Detail>>()
    private val loading = Xc.S<Boolean>()

    private val startDate = Xc.S<Calendar>()

    private val endDate = Xc.S<Calendar>()

    private val selectedCarIds = Xc.S<List<String>>()

    private val filterToggle = Xc.S<Boolean>()

    private val routeItems = Xc.S<List<BaseListItem>>()

    private val reloadTrigger = Xc.S<Boolean>()

    private val searchPhrase = Xc.S<String>()

    private val routeDetails = Xc.S<List<ReportRouteDetail>>()

    private val requestExecutor: SchedulerProvider =
        SchedulerProvider.getInstance()

    /** Signals that a large list (more than 100 routes) is being mapped. */
    private val largeListWarning = Xc.S<Boolean>()

    private val disposables = an()

    private val carFilterCallback = object : CollectionUtils {
        override fun onResult(result: HashMap<String, Boolean>) {
            // Only ids mapped to true are kept. Their order follows the HashMap iteration and is
            // unspecified.
            selectedCarIds.b(result.filter { it.value }.map { it.key }.toList())
        }
    }

    private var details: MutableList<ReportRouteDetail> = mutableListOf()

    private val dateChangeListener = DateChangeListenerImpl(this)

    private val dateLabel = ObservableField<String>("")

    private val vehicleCountLabel = ObservableField<String>("")

    private val dateRangeLabel = ObservableField<String>("")

    private val vehicleTitle = ObservableField<String>("")

    private val carDataObserver = object : Ee0<CarDataWrapper?> {
        override fun onChanged(value: CarDataWrapper?) {
            if (value != null) {
                // The observer removes itself after the first non-null value, so carList is filled
                // once and later car data is ignored.
                view.removeCarDataObserver(this)
                carList.b(value.dataList)
            }
        }
    }

    init {
        // Both ends start as today in GMT, covering the whole day from 00:00:00 to 23:59:59.
        startDate.b(setStartOfDay(Calendar.getInstance(TimeZone.getTimeZone("GMT"))))
        endDate.b(
            setEndOfDay(Calendar.getInstance(TimeZone.getTimeZone("GMT")))
        )

        val dates = ke0.i(
            startDate,
            endDate,
            { t1: Calendar, t2: Calendar -> t1 to t2 })
            .E(K4.a())
            .I()

        disposables.a(dates.D { formatShortDateRangeText(it) }
            .J {
                // Any change to either date marks the data stale, so the next filter close fetches
                // again instead of reusing details.
                reloadTrigger.b(true)
                dateLabel.set(it)
            })

        disposables.a(selectedCarIds.E(K4.a())
            .D { formatVehicleCount(it) }
            .J(vehicleCountLabel::set))

        disposables.a(dates.D { formatDateRangeText(it) }
            .J(dateRangeLabel::set))

        disposables.a(selectedCarIds.D { formatVehicleCountTitle(it) }
            .J(vehicleTitle::set))

        // When the filter closes, reload if the dates or the selected vehicles changed
        disposables.a(getFilterStream().E(K4.a())
            .v { !it }
            .v {
                // Route car ids are Ints, but selections hold Strings, so they are converted
                // before comparing.
                val currentIds = routeDetails.T()?.map { detail -> detail.reportRoute.carId.toString() }
                    ?: emptyList()
                // With no selection yet, the loaded ids stand in, so idsChanged is false and only
                // a date change forces a reload.
                val selectedIds = selectedCarIds.T() ?: currentIds
                // This is set equality checked both ways, so order and duplicates are ignored. For
                // example, [1, 1, 2] against [2, 1] counts as unchanged.
                val idsChanged = !(selectedIds.containsAll(currentIds) && currentIds.containsAll(selectedIds))
                // The `!!` relies on the reloadTrigger.b(false) call at the end of init having
                // run. A change of dates or of vehicle ids is enough to pass.
                reloadTrigger.T()!! || idsChanged
            }
            .J { startFilteringStream(reloadTrigger.T()!!) })

        disposables.a(ke0.i(
            carList,
            searchPhrase.l(300L, TimeUnit.MILLISECONDS).n(),
            { t1: List<Detail>, t2: String -> t1 to t2 })
            .v { routeDetails.U() && routeDetails.T()!!.isNotEmpty() }
            .J { startMappingStream() })

        disposables.a(routeDetails.E(K4.a())
            .J {
                startMappingStream()
            })

        routeItems.s { startFilteringStream(false) }

        filterToggle.b(false)
        reloadTrigger.b(false)
        searchPhrase.b("")
    }

    fun getDateLabel(): ObservableField<String> = dateLabel

    fun getView(): ReportsView = view

    fun getDateRangeLabel(): ObservableField<String> = dateRangeLabel

    fun getVehicleTitle(): ObservableField<String> = vehicleTitle

    fun getVehicleCountLabel(): ObservableField<String> = vehicleCountLabel

    fun getCarDataObserver(): Ee0<CarDataWrapper?> = carDataObserver

    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }

    /**
     * This is declared after init, so Kotlin assigns it only once init has finished; code that
     * init runs at once would see it unset.
     */
    private val reportsStream = ke0.k<List<ReportRouteDetail>> { pe ->
        fetchReports(this, pe)
    }

    private val routeClickListener = object : ItemClickListener<String, View> {
        override fun onItemClick(id: String, container: View) {
            // The first route whose car id matches wins; further routes for the same car are never
            // opened from here.
            val detail = details.firstOrNull { it.reportRoute.carId.toString() == id }
            if (detail != null) {
                val start = startDate.T()
                val end = endDate.T()
                // Without a vehicle Detail, the click does nothing.
                val carDetail = detail.detail ?: return
                val reportRoute = detail.reportRoute
                view.openRouteDetails(start!!, end!!, carDetail, reportRoute, container)
            }
        }
    }

    private fun formatDate(calendar: Calendar): String {
        return DateUtil.formatForApi(
            calendar.time,
            loginManager.getTimeZone()
        )
    }

    /**
     * This mutates and returns the same calendar, so the caller's instance changes too.
     * Milliseconds are left as they were.
     */
    private fun setStartOfDay(calendar: Calendar) = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    private fun setEndOfDay(calendar: Calendar) = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }

    private fun formatVehicleCountTitle(list: List<String>): String {
        return "${list.size} ${StringResources.getString(R.string.vehicles)}"
    }

    private fun formatDateRangeText(pair: Pair<Calendar, Calendar>): String {
        val start = pair.first
        val end = pair.second
        val fmtMonth = java.text.SimpleDateFormat("dd.MM.", java.util.Locale.getDefault())
        val fmtFull = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault())
        val sameDay =
            DateUtil.isSameDay(
                start,
                end
            )
        // On the same day only day and month are shown. Within one year the year is shown once at
        // the end. Otherwise both dates are shown in full.
        return when {
            sameDay -> fmtMonth.format(start.time)
            DateUtil.isSameYear(start, end) -> "${fmtMonth.format(start.time)} - ${fmtFull.format(end.time)}"
            else -> "${fmtFull.format(start.time)} - ${fmtFull.format(end.time)}"
        }
    }

    private fun formatShortDateRangeText(pair: Pair<Calendar, Calendar>): String {
        val start = pair.first
        val end = pair.second
        val fmtMonth = java.text.SimpleDateFormat("dd.MM.", java.util.Locale.getDefault())
        val fmtFull = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault())
        val sameYear =
            DateUtil.isSameYear(
                start,
                end
            )
        // Unlike formatDateRangeText, this always shows two dates, even when both fall on the same
        // day.
        val startStr = if (sameYear) fmtMonth.format(start.time) else fmtFull.format(start.time)
        val endStr = fmtFull.format(end.time)
        return "$startStr - $endStr"
    }

    private fun formatVehicleCount(list: List<String>): String {
        return "${list.size} ${StringResources.getString(R.string.vehicles)}"
    }

    private fun addSummaryRows(list: MutableList<BaseListItem>): List<BaseListItem> {
        var totalDistance = 0.0
        var totalTime = 0
        var totalFuel = 0.0

        routeDetails.T()?.forEach {
            totalDistance += it.reportRoute.distance
            totalTime += it.reportRoute.timeDriven
            // avgFuel is per 100 distance units. For example, 250 distance at 8 gives 250 / 100 *
            // 8 = 20.
            totalFuel += it.reportRoute.distance / 100 * it.reportRoute.avgFuel
        }
        // The summary goes at index 0 and the margin at 1, so both precede the route rows; the
        // list must be mutable.
        list.add(
            0, RouteSummaryItem(
                SummaryData(totalDistance, totalTime, totalFuel, details.size),
                loginManager.isImperialUnits(),
                loginManager.getDistanceUnit()
            )
        )
        list.add(
            1, MarginItem(
                "margin1",
                view.getDimension(R.dimen.dp_16),
                R.color.white_maintenance
            )
        )
        return list
    }

    fun buildVehicleOptions(): List<VehicleSelectItem> {
        // Options come from details, which holds every loaded route, so vehicles that are filtered
        // out can still be picked again.
        return details
            .filter { it.detail != null }
            .map { detail ->
                VehicleSelectItem(
                    detail.detail?.nr ?: "",
                    detail.detail?.id ?: "",
                    selectedCarIds.T()?.contains(detail.detail?.id ?: "") ?: true
                )
            }
    }

    class DateChangeListenerImpl(private val reportRouteViewModel: RoutesReportsViewModel) : DateChangePickerListener {
        override fun onDatesChanged(start: Calendar, startChanged: Boolean, end: Calendar, endChanged: Boolean) {
            if (startChanged) {
                // Only the ends the picker reports as changed are reset; the other keeps its
                // current value.
                reportRouteViewModel.startDate.b(reportRouteViewModel.setStartOfDay(start))
            }
            if (endChanged) {
                reportRouteViewModel.endDate.b(reportRouteViewModel.setEndOfDay(end))
            }
        }
    }

    private fun getFilterStream(): ke0<Boolean> = filterToggle.I()

    fun findDetailById(id: Int): Detail? {
        // Detail ids are Strings, so the Int id is converted before matching.
        return carList.T()
            ?.firstOrNull { it.id == id.toString() }
    }

    private fun buildRouteItem(detail: ReportRouteDetail): BaseListItem {
        return detail.detail?.let { detail2 ->
            ReportRouteItem(
                detail.reportRoute,
                detail2.nr,
                detail2.label,
                detail.reportRoute.drivers,
                loginManager.isImperialUnits(),
                loginManager.getVolumeUnit(),
                loginManager.getDistanceUnit(),
                detail2.icon,
                searchPhrase.T()!!,
                routeClickListener
            )
        } ?: EmptyListItem()
    }

    private fun toRouteDetails(list: List<ReportRoute>): List<ReportRouteDetail> {
        return list.map { route ->
            ReportRouteDetail(route, findDetailById(route.carId))
        }
    }

    fun openDatePicker() {
        val startCal = startDate.T()!!
        val endCal = endDate.T()!!
        view.showDatePicker(startCal, endCal, dateChangeListener)
    }

    fun setSearchPhrase(phrase: String) {
        searchPhrase.b(phrase)
    }

    fun toggleFilter() {
        filterToggle.N(1L).J { t -> filterToggle.b(!t) }
    }

    fun showVehicleDialog() {
        val dialogTitle = StringResources.getString(R.string.choose_vehicles)

        val allSelectText = StringResources.getString(R.string.select_all_vehicles)

        val items = buildVehicleOptions()

        view.showVehicleSelection(
            dialogTitle, allSelectText, items, carFilterCallback
        )
    }

    private fun applySelectedCarIds(list: List<String>?) {
        // A null list leaves the selection as it is.
        if (list == null) return

        val newIds = if (selectedCarIds.U()) {
            val currentSelection = selectedCarIds.T()
            // In this branch the earlier selection is narrowed to ids present in list, and new ids
            // are not added. For example, selected [1, 2, 3] and loaded [2, 3, 4] gives [2, 3]. In
            // the other branch every loaded id is taken.
            currentSelection?.filter { it in list }?.toList() ?: throw NullPointerException()
        } else {
            list.toList()
        }

        selectedCarIds.b(newIds)
    }

    private fun startFilteringStream(forceReload: Boolean) {
        // Only a fresh network load resets the selected vehicles
        var networkObservable = false
        // Refetch when nothing is cached or the dates changed; otherwise reuse details and only
        // filter by the selected vehicles.
        val source: ke0<List<ReportRouteDetail>> = if (details.isEmpty() || forceReload) {
            networkObservable = true
            reportsStream
        } else {
            // The cached list is reused as is, so no request is made.
            ke0.C<List<ReportRouteDetail>>(details)
        }

        disposables.a(source
            .E(K4.a())
            .r { list ->
                if (networkObservable) {
                    applySelectedCarIds(list.map { it.reportRoute.carId.toString() })
                }
            }
            .B { it }
            .v {
                if (selectedCarIds.U()) {
                    selectedCarIds.T()!!.contains(it.reportRoute.carId.toString())
                } else {
                    true
                }
            }
            .P()
            .d { handleLoadError(it) }
            .e { routeDetails.b(it) })
    }

    private fun startMappingStream() {
        disposables.a(
            routeDetails
                .N(1L)
                .M(Ny0.b())
                .r { list ->
                    if (list.size > 100) {
                        largeListWarning.b(true)
                    }
                }
                .B { it }
                .D { buildRouteItem(it) }
                .v { it !is EmptyListItem }
                .v { item ->
                    when (item) {
                        is ReportRouteItem -> {
                            // The `!!` relies on searchPhrase being given a value at the end of
                            // init.
                            item.matchesSearchPhrase(searchPhrase.T()!!)
                        }
                        else -> {
                            true
                        }
                    }
                }
                .E(K4.a())
                .P()
                .b { addSummaryRows(it) }
                .d { handleMappingError(it) }
                .e {
                    routeItems.b(it)
                    largeListWarning.b(false)
                }
        )
    }

    /**
     * This reports the error and returns an empty list in place of the failed result.
     */
    private fun handleLoadError(throwable: Throwable): List<ReportRouteDetail> {
        apiErrorHandler.handleError(throwable)
        return mutableListOf()
    }

    private fun handleMappingError(throwable: Throwable): List<BaseListItem> {
        apiErrorHandler.handleError(throwable)
        largeListWarning.b(false)
        return mutableListOf()
    }

    private fun fetchReports(
        model: RoutesReportsViewModel,
        pe: pe0<List<ReportRouteDetail>>
    ) {
        loading.b(true)
        this.requestExecutor.execute(
            RoutesReportUseCase(
                retrofit.b(
                    ReportsApi::class.java
                )
            ),
            RoutesReportUseCase.RequestValues(
                model.loginManager.getApiKey(),
                formatDate(startDate.T()!!),
                formatDate(endDate.T()!!)
            ),
            ReportsLoadCallback(model, pe)
        )
    }

    fun getRouteItems(): ke0<List<BaseListItem>> = routeItems

    fun getLargeListWarningStream(): ke0<Boolean> = largeListWarning

    fun getLoadingStream(): ke0<Boolean> = loading

    private inner class ReportsLoadCallback(
        private val model: RoutesReportsViewModel,
        private val pe: pe0<List<ReportRouteDetail>>
    ) : UseCase.RequestCallback<ApiUseCase.ResponseValue> {

        override fun onSuccess(result: ApiUseCase.ResponseValue) {
            handleRoutesResponse(result)
        }

        fun handleRoutesResponse(result: ApiUseCase.ResponseValue) {
            // The stale mark is cleared once fresh data arrives, so later filter closes reuse
            // details until the dates change again.
            model.reloadTrigger.b(false)
            loading.b(false)
            // The cache is replaced, not appended to.
            model.details.clear()
            // The cast throws ClassCastException if the body is of any other type.
            model.details.addAll(model.toRouteDetails((result.getBody() as ReportsRoutesResponse).data))
            pe.b(model.details)
            pe.a()
        }

        override fun onError(t: Throwable?) {
            loading.b(false)
            if (t != null) {
                pe.onError(t)
            }
        }
    }
}
