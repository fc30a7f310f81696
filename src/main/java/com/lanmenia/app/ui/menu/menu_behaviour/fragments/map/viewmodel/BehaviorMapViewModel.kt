/*
 * Holds one day's state (the user's time zone) and reloads that day's events from the server
 * whenever the day or the car filter changes. Only one request is in flight at a time, and a newer
 * one cancels the older. The driver filter and fleet car names are applied locally in show(),
 * which pushes title, count and list items through BehaviorSubjects and redraws the markers once
 * the map is ready. Late subscribers receive the latest values because BehaviorSubjects replay
 * them.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.viewmodel

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model.BehaviorEvent
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model.BehaviorEventsResponse
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import unnamed.ApiClient
import unnamed.ApiErrorHandler
import unnamed.BadgeHelper
import unnamed.BaseListItem
import unnamed.BehaviorEventItem
import unnamed.BehaviorMapView
import unnamed.CarApiService
import unnamed.ItemIdClickListener
import unnamed.ResourcesHelper
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

/**
 * The driving-behaviour events of one day (in the user's time zone) from the server, of one car or of all cars and
 * optionally of one driver: as markers on the map and rows of the list. A tap on either opens the event; a tap on
 * the map switches full screen.
 */
class BehaviorMapViewModel(
    private val view: BehaviorMapView,
    private val loginManager: LoginManager,
    private val retrofit: ApiClient,
    private val apiErrorHandler: ApiErrorHandler,
    private val resources: ResourcesHelper
) : ViewModel(), OnMapReadyCallback, ItemIdClickListener {
    /**
     * The time zone is read once at construction; later changes in the login manager do not reach
     * this model.
     */
    private val timeZone = loginManager.getTimeZone()
    /**
     * A mutable day at start of day that the navigation and picker methods change in place before
     * each load.
     */
    private val day: Calendar = BadgeHelper.startOfDay(Calendar.getInstance(timeZone))
    private var carFilter: String? = null
    private var driverFilter: String? = null
    private var cars: List<Detail> = emptyList()
    private var events: List<BehaviorEvent> = emptyList()
    /**
     * This is the request in flight; load() cancels it before starting the next one.
     */
    private var call: Call<BehaviorEventsResponse>? = null
    /**
     * The map is null until onMapReady and again after onCleared, and show() draws only while it
     * is set.
     */
    private var map: GoogleMap? = null

    private val fullScreen = BehaviorSubject.createDefault(false)
    private val filterText = BehaviorSubject.create<String>()
    private val enabledState = BehaviorSubject.create<Boolean>()
    private val items = BehaviorSubject.create<List<BaseListItem>>()
    private val title = BehaviorSubject.create<String>()
    private val count = BehaviorSubject.create<Int>()
    private val progress = BehaviorSubject.createDefault(false)

    /**
     * The first request starts at construction, before any observer subscribes; the subjects keep
     * its results for them.
     */
    init {
        load()
    }

    fun fullScreenObservable(): Observable<Boolean> = fullScreen
    fun filterTextObservable(): Observable<String> = filterText
    fun enabledStateObservable(): Observable<Boolean> = enabledState
    fun itemsObservable(): Observable<List<BaseListItem>> = items
    fun titleObservable(): Observable<String> = title
    fun countObservable(): Observable<Int> = count
    fun progressObservable(): Observable<Boolean> = progress

    fun onNextClick() {
        // Moving forward stops at today, so no future day is ever requested; moving back has no
        // lower bound.
        if (DateUtil.isToday(day)) return
        day.add(Calendar.DAY_OF_YEAR, 1)
        load()
    }

    fun onPreviousClick() {
        day.add(Calendar.DAY_OF_YEAR, -1)
        load()
    }

    /**
     * The picker receives a copy of the day and the current time in the user's zone, so it cannot
     * change day directly; the chosen date keeps day's time fields, which stay at start of day.
     */
    fun onFilterTextClick() = view.showDatePicker(day.clone() as Calendar, Calendar.getInstance(timeZone)) { _, year, month, dayOfMonth ->
        day.set(year, month, dayOfMonth)
        load()
    }

    /**
     * The result is always 0 or 1, because only one car can be chosen.
     */
    fun selectedCarCount() = if (carFilter == null) 0 else 1

    fun selectedDriverCount() = if (driverFilter == null) 0 else 1

    /** One car's events ("" = all cars): asked from the server. */
    fun setCarFilter(id: String) {
        // An empty id becomes null, which means all cars and is sent to the server as "".
        carFilter = id.ifEmpty { null }
        load()
    }

    /** One driver's events ("" = all drivers), of those loaded. */
    fun setDriverFilter(id: String) {
        // The driver filter needs no request; it only filters the events already loaded.
        driverFilter = id.ifEmpty { null }
        show()
    }

    /** The fleet's cars name the events' cars. */
    fun onCarDataUpdated(data: CarDataWrapper?) {
        // Null data leaves the known cars unchanged and skips the redraw.
        cars = data?.dataList ?: return
        show()
    }

    private fun load() {
        // Cancelling first means a slower earlier response cannot overwrite this day's events;
        // both callbacks return on a cancelled call.
        call?.cancel()
        filterText.onNext(DateUtil.formatDay(day.timeInMillis, timeZone))
        // The "next" control is enabled only while the shown day is before today.
        enabledState.onNext(!DateUtil.isToday(day))
        progress.onNext(true)
        // The request covers the day from start of day to BadgeHelper's end of day, for one car or
        // for all cars when the filter is "".
        call = retrofit.create(CarApiService::class.java).getBehaviorEvents(loginManager.getApiKey(), carFilter ?: "",
            DateUtil.formatForApi(day.time), DateUtil.formatForApi(BadgeHelper.endOfDay(day).time), loginManager.getLanguage()).also {
            it.enqueue(object : Callback<BehaviorEventsResponse> {
                override fun onResponse(c: Call<BehaviorEventsResponse>, response: Response<BehaviorEventsResponse>) {
                    // A cancelled call leaves the progress state alone, because the newer load has
                    // already set it.
                    if (c.isCanceled) return
                    progress.onNext(false)
                    // A response without a body, such as an error status, goes to onFailure
                    // wrapped in an HttpException.
                    val body = response.body() ?: return onFailure(c, HttpException(response))
                    // The new events replace the old ones, and the current driver filter is
                    // applied to them again in show().
                    events = body.events
                    show()
                }

                override fun onFailure(c: Call<BehaviorEventsResponse>, t: Throwable) {
                    if (c.isCanceled) return
                    progress.onNext(false)
                    apiErrorHandler.handleError(t)
                }
            })
        }
    }

    private fun shown() = events.filter { driverFilter == null || it.driverId == driverFilter }

    /**
     * The fleet's display name comes first, then the event's own car name, then "".
     */
    private fun carName(event: BehaviorEvent) = cars.firstOrNull { it.id == event.carId }?.displayName ?: event.carName.orEmpty()

    private fun show() {
        val list = shown()
        title.onNext(when {
            // The driver's name comes from the first loaded event of that driver, and a generic
            // label is used if there is none. A driver filter takes priority over a car filter.
            driverFilter != null -> events.firstOrNull { it.driverId == driverFilter }?.driverName ?: resources.getString(R.string.behaviour_one_driver)
            carFilter != null -> cars.firstOrNull { it.id == carFilter }?.displayName ?: resources.getString(R.string.behaviour_one_vehicle)
            else -> resources.getString(R.string.all_vehicles)
        })
        count.onNext(list.size)
        items.onNext(list.map { BehaviorEventItem(it, carName(it), resources.timeRange(it.start, it.end, timeZone)) })
        // Before the map is ready only the list updates, and onMapReady draws the markers later.
        map?.let { draw(it, list) }
    }

    private fun draw(map: GoogleMap, list: List<BehaviorEvent>) {
        // Old markers are cleared even when the new list is empty; in that case the camera is not
        // moved.
        map.clear()
        if (list.isEmpty()) return
        val bounds = LatLngBounds.builder()
        list.forEach {
            val position = LatLng(it.lat, it.lng)
            bounds.include(position)
            // The marker's tag holds the event id, so a marker tap can find its event.
            map.addMarker(MarkerOptions().position(position).title(it.title).icon(BitmapDescriptorFactory.defaultMarker(hue(it.type))))?.tag = it.id
        }
        // Bounds around a single point would leave no area to fit, so one event gets a fixed zoom
        // of 15; two or more are fitted with small padding.
        map.moveCamera(if (list.size == 1) CameraUpdateFactory.newLatLngZoom(LatLng(list[0].lat, list[0].lng), 15f)
            else CameraUpdateFactory.newLatLngBounds(bounds.build(), view.getSmallSpacing()))
    }

    /**
     * Types not listed here get the azure marker.
     */
    private fun hue(type: String) = when (type) {
        "speeding" -> BitmapDescriptorFactory.HUE_RED
        "harsh_braking" -> BitmapDescriptorFactory.HUE_ORANGE
        "harsh_acceleration" -> BitmapDescriptorFactory.HUE_YELLOW
        "harsh_cornering" -> BitmapDescriptorFactory.HUE_VIOLET
        else -> BitmapDescriptorFactory.HUE_AZURE
    }

    /**
     * Outside full screen the map gets a large bottom padding from the view; in full screen it
     * gets none.
     */
    private fun padMap() = map?.setPadding(0, 0, 0, if (fullScreen.value == true) 0 else view.getLargeSpacing())

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        padMap()
        map.setOnMapClickListener {
            // Each map tap toggles full screen, and a missing value counts as false.
            fullScreen.onNext(fullScreen.value != true)
            padMap()
        }
        // Returning true consumes the tap, so the map's own marker handling does not run; a tag
        // that is not a String becomes "".
        map.setOnMarkerClickListener { marker -> onItemClick(marker.tag as? String ?: ""); true }
        // Events that loaded before the map was ready are drawn now, with the current driver
        // filter applied.
        draw(map, shown())
    }

    override fun onItemClick(id: String) {
        val event = events.firstOrNull { it.id == id } ?: return
        // Event times are epoch seconds and the detail screen takes milliseconds, so 1700000000
        // becomes 1700000000000.
        view.openEvent(event.title, event.carId, event.id, event.type, event.start * 1000, event.end * 1000)
    }

    /**
     * Cancelling the request stops late callbacks, and dropping the map makes show() stop drawing.
     */
    override fun onCleared() {
        call?.cancel()
        map = null
    }
}
