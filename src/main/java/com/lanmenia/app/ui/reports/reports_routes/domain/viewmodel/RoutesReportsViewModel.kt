/*
 * Drives a routes report screen: it keeps the chosen date range, the selected vehicle ids, the
 * search phrase and the loaded routes in BehaviorSubjects, and turns them into list rows and text
 * labels. A date change marks a reload as due. Closing the filter then either fetches routes for
 * the range through ReportsLoadCallback or refilters the cached details, narrows them to the
 * selected vehicles and publishes them to routeDetails. Every routeDetails value, and each
 * car-list or settled search change once routes exist, rebuilds the rows. Each row is a route with
 * a known vehicle that matches the phrase, headed by a summary row and a margin. Car data comes
 * from the view through carDataObserver, which attaches vehicles to routes loaded before it.
 */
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
import unnamed.ApiClient
import unnamed.ApiErrorHandler
import unnamed.ApiUseCase
import unnamed.ItemClickListener
import unnamed.BaseListItem
import unnamed.BaseViewModel
import unnamed.DateRangeResultListener
import androidx.lifecycle.Observer
import unnamed.EmptyListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MarginItem
import io.reactivex.schedulers.Schedulers
import unnamed.ReportsApi
import unnamed.RouteSummaryItem
import unnamed.RequestExecutor
import unnamed.RoutesReportUseCase
import unnamed.RoutesReportsView
import unnamed.SchedulerProvider
import unnamed.StringResources
import unnamed.VehicleSelectItem
import unnamed.VehiclesResultListener
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class RoutesReportsViewModel(
    private val loginManager: LoginManager,
    private val retrofit: ApiClient,
    private val view: RoutesReportsView,
    val apiErrorHandler: ApiErrorHandler
) : BaseViewModel() {

    /**
     * Vehicles from the car data, which findDetailById reads to pair each route with its vehicle.
     * It has no value until carDataObserver fires, so routes loaded before then stay without a
     * vehicle until that observer fills them in.
     */
    private val carList = BehaviorSubject.create<List<Detail>>()
    /**
     * True while a report request runs; fetchReports sets it and both callback paths clear it.
     */
    private val loading = BehaviorSubject.create<Boolean>()

    /**
     * Start of the report range, normalized to 00:00:00 of its day by init and by
     * DateChangeListenerImpl.
     */
    private val startDate = BehaviorSubject.create<Calendar>()

    /**
     * End of the report range, normalized to 23:59:59 of its day by init and by
     * DateChangeListenerImpl.
     */
    private val endDate = BehaviorSubject.create<Calendar>()

    /**
     * Car ids whose routes are shown. It has no value until the first network load or a picker
     * result, and until then filtering lets every route through.
     */
    private val selectedCarIds = BehaviorSubject.create<List<String>>()

    /**
     * True while the filter is open; init seeds false, so toggleFilter always has a current value
     * to flip.
     */
    private val filterToggle = BehaviorSubject.create<Boolean>()

    private val routeItems = BehaviorSubject.create<List<BaseListItem>>()

    /**
     * True once the date range has changed since the last successful load. handleRoutesResponse
     * sets it back to false, while an error leaves it as is, so the next filter close fetches
     * again.
     */
    private val reloadTrigger = BehaviorSubject.create<Boolean>()

    private val searchPhrase = BehaviorSubject.create<String>()

    /**
     * Routes after the vehicle filter but before the search filter. Each new value rebuilds the
     * rows, and the summary totals are taken from it.
     */
    private val routeDetails = BehaviorSubject.create<List<ReportRouteDetail>>()

    private val requestExecutor: SchedulerProvider =
        SchedulerProvider.getInstance()

    /** Signals that a large list (more than 100 routes) is being mapped. */
    private val largeListWarning = BehaviorSubject.create<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * The picker reports a map of car id to checked state, and only the checked ids are kept, so
     * unchecked vehicles drop out at the next filtering.
     */
    private val carFilterCallback = object : VehiclesResultListener {
        override fun onResult(result: HashMap<String, Boolean>) {
            selectedCarIds.onNext(result.filter { it.value }.map { it.key }.toList())
        }
    }

    /**
     * Every route of the last successful load, each paired with its vehicle when known.
     * handleRoutesResponse refills this same list object in place, and startFilteringStream reuses
     * it instead of fetching while it is not empty.
     */
    private var details: MutableList<ReportRouteDetail> = mutableListOf()

    /**
     * Given to the date picker so that picked dates flow back into startDate and endDate.
     */
    private val dateChangeListener = DateChangeListenerImpl(this)

    private val dateLabel = ObservableField<String>("")

    private val vehicleCountLabel = ObservableField<String>("")

    private val dateRangeLabel = ObservableField<String>("")

    private val vehicleTitle = ObservableField<String>("")

    /**
     * Fires when the view's car data arrives; only the first non-null value is used, because the
     * observer removes itself.
     */
    private val carDataObserver = object : Observer<CarDataWrapper?> {
        override fun onChanged(value: CarDataWrapper?) {
            if (value != null) {
                view.unregisterObserver(this)
                // Routes loaded before the car data get their vehicle now, so they are listed.
                details.forEach { it.detail = it.detail ?: value.dataList.firstOrNull { car -> car.id == it.reportRoute.carId.toString() } }
                // Emitting the list also wakes the car-list and search combination, which rebuilds
                // the rows when routes are already loaded.
                carList.onNext(value.dataList)
            }
        }
    }

    init {
        // Both ends start as today in the user's time zone, covering the whole day from 00:00:00 to 23:59:59.
        startDate.onNext(setStartOfDay(Calendar.getInstance(loginManager.getTimeZone())))
        endDate.onNext(
            setEndOfDay(Calendar.getInstance(loginManager.getTimeZone()))
        )

        // Pairs the current start and end; share lets the two label subscriptions below use one
        // upstream.
        val dates = Observable.combineLatest(
            startDate,
            endDate,
            { t1: Calendar, t2: Calendar -> t1 to t2 })
            .observeOn(AndroidSchedulers.mainThread())
            .share()

        // Every emitted pair, including the first one from the seeding above, marks a reload as
        // due before the label is set.
        disposables.add(dates.map { formatShortDateRangeText(it) }
            .subscribe {
                reloadTrigger.onNext(true)
                dateLabel.set(it)
            })

        disposables.add(selectedCarIds.observeOn(AndroidSchedulers.mainThread())
            .map { formatVehicleCount(it) }
            .subscribe(vehicleCountLabel::set))

        disposables.add(dates.map { formatDateRangeText(it) }
            .subscribe(dateRangeLabel::set))

        disposables.add(selectedCarIds.map { formatVehicleCountTitle(it) }
            .subscribe(vehicleTitle::set))

        // When the filter closes, reload if the dates or the selected vehicles changed
        disposables.add(getFilterStream().observeOn(AndroidSchedulers.mainThread())
            .filter { !it }
            .filter {
                // Ids of the routes now shown. A car with several routes appears several times,
                // but containsAll ignores how often an id occurs.
                val currentIds = routeDetails.value?.map { detail -> detail.reportRoute.carId.toString() }
                    ?: emptyList()
                // With no selection yet, the shown ids count as selected, so only the reload flag
                // can let the close through.
                val selectedIds = selectedCarIds.value ?: currentIds
                // A difference in either direction counts, e.g. selected [1, 2] against shown [1]
                // is a change, and so is selected [1] against shown [1, 2].
                val idsChanged = !(selectedIds.containsAll(currentIds) && currentIds.containsAll(selectedIds))
                // The `!!` relies on the reloadTrigger.onNext(false) call at the end of init having
                // run. A change of dates or of vehicle ids is enough to pass.
                reloadTrigger.value!! || idsChanged
            }
            .subscribe { startFilteringStream(reloadTrigger.value!!) })

        // Rebuilds rows when the car list arrives or the phrase has been still for 300 ms and
        // differs from the last one. Before any routes are present nothing happens, since the
        // routeDetails subscription below does the first mapping.
        disposables.add(Observable.combineLatest(
            carList,
            searchPhrase.debounce(300L, TimeUnit.MILLISECONDS).distinctUntilChanged(),
            { t1: List<Detail>, t2: String -> t1 to t2 })
            .filter { routeDetails.hasValue() && routeDetails.value!!.isNotEmpty() }
            .subscribe { startMappingStream() })

        // Every filtering result, an empty one included, rebuilds the rows.
        disposables.add(routeDetails.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                startMappingStream()
            })

        routeItems.doOnSubscribe { startFilteringStream(false) }

        filterToggle.onNext(false)
        reloadTrigger.onNext(false)
        // The empty phrase is needed before any mapping, since buildRouteItem and the mapping
        // filter read searchPhrase with `!!`.
        searchPhrase.onNext("")
    }

    fun getDateLabel(): ObservableField<String> = dateLabel

    fun getView(): RoutesReportsView = view

    fun getDateRangeLabel(): ObservableField<String> = dateRangeLabel

    fun getVehicleTitle(): ObservableField<String> = vehicleTitle

    fun getVehicleCountLabel(): ObservableField<String> = vehicleCountLabel

    fun getCarDataObserver(): Observer<CarDataWrapper?> = carDataObserver

    /**
     * Disposes every subscription added to disposables, including ones from startFilteringStream
     * and startMappingStream that are still running.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Each subscription starts a new request through fetchReports and gets one list followed by
     * completion, or an error.
     */
    private val reportsStream = Observable.create<List<ReportRouteDetail>> { emitter ->
        fetchReports(this, emitter)
    }

    /**
     * Opens the first loaded route whose car id equals the clicked id, with the current date
     * range. Nothing happens when no route matches or its vehicle is unknown.
     */
    private val routeClickListener = object : ItemClickListener<String, View> {
        override fun onItemClick(id: String, container: View) {
            val detail = details.firstOrNull { it.reportRoute.carId.toString() == id }
            if (detail != null) {
                val start = startDate.value
                val end = endDate.value
                val carDetail = detail.detail ?: return
                val reportRoute = detail.reportRoute
                view.openRouteDetail(start!!, end!!, carDetail, reportRoute, container)
            }
        }
    }

    /**
     * Formats the moment for the request in the user's time zone.
     */
    private fun formatDate(calendar: Calendar): String {
        return DateUtil.formatForApi(
            calendar.time,
            loginManager.getTimeZone()
        )
    }

    /**
     * Changes the given Calendar in place and returns it, so the caller's instance becomes the
     * start of its day; milliseconds keep their value.
     */
    private fun setStartOfDay(calendar: Calendar) = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
    }

    /**
     * Changes the given Calendar in place and returns it as the last second of its day;
     * milliseconds keep their value.
     */
    private fun setEndOfDay(calendar: Calendar) = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
    }

    private fun formatVehicleCountTitle(list: List<String>): String {
        return "${list.size} ${StringResources.getString(R.string.vehicles)}"
    }

    /**
     * For a single day only day and month are shown. For a range within one year only the end
     * carries the year, and otherwise both ends do. Both ends are formatted in the start's time
     * zone.
     */
    private fun formatDateRangeText(pair: Pair<Calendar, Calendar>): String {
        val start = pair.first
        val end = pair.second
        val fmtMonth = java.text.SimpleDateFormat("dd.MM.", java.util.Locale.getDefault()).apply { timeZone = start.timeZone }
        val fmtFull = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault()).apply { timeZone = start.timeZone }
        val sameDay =
            DateUtil.isSameDay(
                start,
                end
            )
        return when {
            sameDay -> fmtMonth.format(start.time)
            DateUtil.isSameYear(start, end) -> "${fmtMonth.format(start.time)} - ${fmtFull.format(end.time)}"
            else -> "${fmtFull.format(start.time)} - ${fmtFull.format(end.time)}"
        }
    }

    /**
     * Always shows both ends, even for a single day, and drops the start's year only when both
     * ends fall in the same year.
     */
    private fun formatShortDateRangeText(pair: Pair<Calendar, Calendar>): String {
        val start = pair.first
        val end = pair.second
        val fmtMonth = java.text.SimpleDateFormat("dd.MM.", java.util.Locale.getDefault()).apply { timeZone = start.timeZone }
        val fmtFull = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault()).apply { timeZone = start.timeZone }
        val sameYear =
            DateUtil.isSameYear(
                start,
                end
            )
        val startStr = if (sameYear) fmtMonth.format(start.time) else fmtFull.format(start.time)
        val endStr = fmtFull.format(end.time)
        return "$startStr - $endStr"
    }

    private fun formatVehicleCount(list: List<String>): String {
        return "${list.size} ${StringResources.getString(R.string.vehicles)}"
    }

    /**
     * Inserts a summary row at index 0 and a margin row at index 1, so even an empty list gets
     * both. The totals cover every route in routeDetails, not only those matching the search.
     */
    private fun addSummaryRows(list: MutableList<BaseListItem>): List<BaseListItem> {
        var totalDistance = 0.0
        var totalTime = 0
        var totalFuel = 0.0

        routeDetails.value?.forEach {
            totalDistance += it.reportRoute.distance
            totalTime += it.reportRoute.timeDriven
            // For example, a distance of 250 with avgFuel 8 adds 250 / 100 × 8 = 20.
            totalFuel += it.reportRoute.distance / 100 * it.reportRoute.avgFuel
        }
        list.add(
            0, RouteSummaryItem(
                SummaryData(totalDistance, totalTime, totalFuel, routeDetails.value?.size ?: 0),
                loginManager.isImperialUnits(),
                loginManager.getDistanceUnit()
            )
        )
        list.add(
            1, MarginItem(
                "margin1",
                view.getPixelDimension(R.dimen.dp_16),
                R.color.white_maintenance
            )
        )
        return list
    }

    /**
     * Gives one option per loaded route with a known vehicle. An option is checked when its id is
     * selected, or whenever no selection exists yet.
     */
    fun buildVehicleOptions(): List<VehicleSelectItem> {
        return details
            .filter { it.detail != null }
            .map { detail ->
                VehicleSelectItem(
                    detail.detail?.nr ?: "",
                    detail.detail?.id ?: "",
                    selectedCarIds.value?.contains(detail.detail?.id ?: "") ?: true
                )
            }
    }

    /**
     * Only the ends flagged as changed are written, each normalized first. Every write re-emits
     * the date pair, which marks a reload and updates the labels.
     */
    class DateChangeListenerImpl(private val reportRouteViewModel: RoutesReportsViewModel) : DateRangeResultListener {
        override fun onDatesChanged(start: Calendar, startChanged: Boolean, end: Calendar, endChanged: Boolean) {
            if (startChanged) {
                reportRouteViewModel.startDate.onNext(reportRouteViewModel.setStartOfDay(start))
            }
            if (endChanged) {
                reportRouteViewModel.endDate.onNext(reportRouteViewModel.setEndOfDay(end))
            }
        }
    }

    /**
     * Because filterToggle is a BehaviorSubject, each subscriber first gets the current open
     * state.
     */
    fun getFilterStream(): Observable<Boolean> = filterToggle.share()

    /**
     * Matches the route's numeric car id against each vehicle's string id. Returns null when car
     * data has not arrived or no vehicle matches.
     */
    fun findDetailById(id: Int): Detail? {
        return carList.value
            ?.firstOrNull { it.id == id.toString() }
    }

    /**
     * A route with no known vehicle becomes an EmptyListItem, which startMappingStream drops.
     */
    private fun buildRouteItem(detail: ReportRouteDetail): BaseListItem {
        return detail.detail?.let { vehicle ->
            ReportRouteItem(
                detail.reportRoute,
                vehicle.nr,
                vehicle.label,
                detail.reportRoute.drivers,
                loginManager.isKilometers(),
                loginManager.getDistanceUnit(),
                loginManager.getVolumeUnit(),
                vehicle.icon,
                searchPhrase.value!!,
                routeClickListener
            )
        } ?: EmptyListItem()
    }

    /**
     * Pairs each route with its vehicle from carList as it stands at this moment.
     */
    private fun toRouteDetails(list: List<ReportRoute>): List<ReportRouteDetail> {
        return list.map { route ->
            ReportRouteDetail(route, findDetailById(route.carId))
        }
    }

    fun openDatePicker() {
        val startCal = startDate.value!!
        val endCal = endDate.value!!
        view.showDatePicker(startCal, endCal, dateChangeListener)
    }

    fun setSearchPhrase(phrase: String) {
        searchPhrase.onNext(phrase)
    }

    /**
     * Reads the current state once and emits its opposite; the take(1) subscription ends at once
     * because filterToggle holds a value from init on.
     */
    fun toggleFilter() {
        filterToggle.take(1L).subscribe { t -> filterToggle.onNext(!t) }
    }

    /**
     * The picker reports its result back through carFilterCallback.
     */
    fun showVehicleDialog() {
        val dialogTitle = StringResources.getString(R.string.choose_vehicles)

        val allSelectText = StringResources.getString(R.string.select_all_vehicles)

        val items = buildVehicleOptions().toMutableList()

        view.showVehiclePicker(
            dialogTitle, allSelectText, items, carFilterCallback
        )
    }

    /**
     * A null list leaves the selection unchanged.
     */
    private fun applySelectedCarIds(list: List<String>?, knownIds: List<String>) {
        if (list == null) return

        val newIds = if (selectedCarIds.hasValue()) {
            val currentSelection = selectedCarIds.value
            // In this branch the earlier selection is narrowed to ids present in list, and ids the
            // earlier load did not hold are added. For example, selected [1, 2, 3] of known
            // [1, 2, 3, 5] and loaded [2, 3, 4, 5] gives [2, 3, 4]. In the other branch every loaded
            // id is taken.
            (currentSelection?.filter { it in list }?.toList() ?: throw NullPointerException()) + list.filter { it !in knownIds }
        } else {
            list.toList()
        }

        selectedCarIds.onNext(newIds)
    }

    /**
     * Publishes to routeDetails the routes of the selected vehicles. They are fetched anew when
     * nothing is cached or forceReload is set, and otherwise taken from details. A failed load
     * becomes an empty list after handleLoadError, so routeDetails still emits.
     */
    private fun startFilteringStream(forceReload: Boolean) {
        // Only a fresh network load resets the selected vehicles
        var fromNetwork = false
        // The vehicles of the earlier load, before a fresh load replaces details
        val knownIds = details.map { it.reportRoute.carId.toString() }
        val source: Observable<List<ReportRouteDetail>> = if (details.isEmpty() || forceReload) {
            fromNetwork = true
            reportsStream
        } else {
            Observable.just<List<ReportRouteDetail>>(details)
        }

        disposables.add(source
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                if (fromNetwork) {
                    // This runs before the vehicle filter below, so that filter already sees the
                    // updated selection.
                    applySelectedCarIds(list.map { it.reportRoute.carId.toString() }, knownIds)
                }
            }
            .flatMapIterable { it }
            .filter {
                if (selectedCarIds.hasValue()) {
                    selectedCarIds.value!!.contains(it.reportRoute.carId.toString())
                } else {
                    true
                }
            }
            .toList()
            .onErrorReturn { handleLoadError(it) }
            .subscribe { routeDetails.onNext(it) })
    }

    /**
     * Builds the rows off the main thread from one snapshot of routeDetails, filtered by the
     * current phrase. It then adds the summary rows on the main thread and publishes the result.
     */
    private fun startMappingStream() {
        disposables.add(
            routeDetails
                .take(1L)
                .subscribeOn(Schedulers.io())
                .doOnNext { list ->
                    if (list.size > 100) {
                        // Raised only above 100 routes; both the success path and the error path
                        // set it back to false.
                        largeListWarning.onNext(true)
                    }
                }
                .flatMapIterable { it }
                .map { buildRouteItem(it) }
                .filter { it !is EmptyListItem }
                .filter { item ->
                    when (item) {
                        is ReportRouteItem -> {
                            item.matchesPhrase(searchPhrase.value!!)
                        }
                        else -> {
                            true
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .map { addSummaryRows(it) }
                .onErrorReturn { handleMappingError(it) }
                .subscribe {
                    routeItems.onNext(it)
                    largeListWarning.onNext(false)
                }
        )
    }

    /**
     * Hands the error to apiErrorHandler and gives an empty route list, so the list then shows
     * only the summary and margin rows.
     */
    private fun handleLoadError(throwable: Throwable): List<ReportRouteDetail> {
        apiErrorHandler.handleError(throwable)
        return mutableListOf()
    }

    /**
     * Unlike a load error, this yields no rows at all, not even the summary, and it also clears
     * the large-list warning.
     */
    private fun handleMappingError(throwable: Throwable): List<BaseListItem> {
        apiErrorHandler.handleError(throwable)
        largeListWarning.onNext(false)
        return mutableListOf()
    }

    /**
     * Sends the API key and both range ends, formatted for the API, to RoutesReportUseCase. The
     * answer reaches the emitter through ReportsLoadCallback. startDate and endDate are read with
     * `!!`, relying on init having set them.
     */
    private fun fetchReports(
        model: RoutesReportsViewModel,
        emitter: ObservableEmitter<List<ReportRouteDetail>>
    ) {
        loading.onNext(true)
        this.requestExecutor.execute(
            RoutesReportUseCase(
                retrofit.create(
                    ReportsApi::class.java
                )
            ),
            RoutesReportUseCase.RequestValues(
                model.loginManager.getApiKey(),
                formatDate(startDate.value!!),
                formatDate(endDate.value!!)
            ),
            ReportsLoadCallback(model, emitter)
        )
    }

    fun getRouteItems(): Observable<List<BaseListItem>> = routeItems

    fun getLargeListWarningStream(): Observable<Boolean> = largeListWarning

    fun getLoadingStream(): Observable<Boolean> = loading

    /**
     * True while the phrase is not empty.
     */
    fun clearButtonVisibility(): Observable<Boolean> = searchPhrase.map { it.isNotEmpty() }

    /**
     * Passes the request's outcome on to the reportsStream emitter.
     */
    private inner class ReportsLoadCallback(
        private val model: RoutesReportsViewModel,
        private val emitter: ObservableEmitter<List<ReportRouteDetail>>
    ) : RequestExecutor.RequestCallback<ApiUseCase.ResponseValue> {

        override fun onSuccess(result: ApiUseCase.ResponseValue) {
            handleRoutesResponse(result)
        }

        /**
         * Clears the reload flag, then refills details in place with the new routes paired with
         * their vehicles, emits that list and completes. The body is cast to
         * ReportsRoutesResponse, so any other body type throws here.
         */
        fun handleRoutesResponse(result: ApiUseCase.ResponseValue) {
            model.reloadTrigger.onNext(false)
            loading.onNext(false)
            model.details.clear()
            model.details.addAll(model.toRouteDetails((result.getBody() as ReportsRoutesResponse).data))
            emitter.onNext(model.details)
            emitter.onComplete()
        }

        /**
         * Ends loading and passes the failure to the stream, where startFilteringStream turns it
         * into an empty list; details and reloadTrigger keep their values.
         */
        override fun onError(t: Throwable) {
            loading.onNext(false)
            if (t != null) {
                emitter.onError(t)
            }
        }
    }
}
