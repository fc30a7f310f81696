/*
 * Shows a car's trips and stops for a chosen date range, both on a Google map and as a day-grouped
 * list with alerts. refreshData asks for four things at once: a summary through the view, the
 * route list and path geometry over the socket, and alerts over HTTP. Each reply lands in a
 * callback that merges data into the shared routes and stops maps, sets a loaded flag and calls
 * tryRender. Drawing happens only after the list, alerts and paths have all arrived, and the map
 * part also waits for the map to report loaded. Clicks on list items, markers, polylines and the
 * map then change the selection and the camera.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.routes

import android.animation.ValueAnimator
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.car.car_detail.domain.model.InitialCarDetails
import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model.Route
import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model.Stop
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.CarAlertsResponse
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.RouteChild
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.RouteParent
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import com.lanmenia.backend_api.generated.socket.routes.struct.Coord
import com.lanmenia.backend_api.generated.socket.routes.struct.GetInBoundsRe
import com.lanmenia.backend_api.generated.socket.routes.struct.GetListRe
import com.lanmenia.backend_api.generated.socket.routes.struct.Path
import com.sipli.R

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import unnamed.ApiClient
import unnamed.ApiUseCase
import unnamed.ApiErrorHandler
import unnamed.BadgeHelper
import com.google.android.gms.maps.CameraUpdateFactory
import unnamed.CarAlertsApi
import unnamed.CarAlertsUseCase
import unnamed.DateRangePicker
import unnamed.MapApi
import unnamed.TerritoryOverlay
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import unnamed.MarkerIconFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import unnamed.RequestExecutor
import unnamed.RoutesPresenterContract
import unnamed.RoutesViewContract
import unnamed.SchedulerProvider
import unnamed.SortableItem
import unnamed.localized

/**
 * Presenter for the routes tab and the map's click, info-window, polygon and date-picker listener.
 * Both setCarDetails and onMapReady are needed before paths are requested, and they may come in
 * either order.
 */
class CarDetailRoutesPresenter(
    val view: RoutesViewContract,
    private val retrofit: ApiClient,
    private val key: String,
    private val loginManager: LoginManager,
    private val useCaseHandler: SchedulerProvider,
    private val iconGenerator: MarkerIconFactory,
    private val infoWindow: View,
    val apiErrorHandler: ApiErrorHandler,
    initialStartCalendar: Calendar,
    initialEndCalendar: Calendar
) : RoutesPresenterContract, GoogleMap.OnMapClickListener, DateRangePicker.Listener, GoogleMap.OnMarkerClickListener,
    GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnPolygonClickListener {

    /**
     * Current range. Both the date picker and the previous/next buttons replace it before each
     * refreshData.
     */
    private var startCalendar: Calendar = initialStartCalendar
    private var endCalendar: Calendar = initialEndCalendar
    private lateinit var carDetails: InitialCarDetails
    /**
     * Earliest date the user may pick, set up by the init block and used to clamp every new start
     * date.
     */
    private var firstDateInCalendar: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale(App.get().loginManager().getLanguage()))
    private var summary: GetSummaryRe? = null
    private var alertsResponse: CarAlertsResponse? = null
    /**
     * Stops and routes keyed by server id. onRouteList fills their times and text, and
     * onPathsInBounds fills their geometry on the same objects.
     */
    private var stops: HashMap<Long, Stop> = hashMapOf()
    private var routes: HashMap<Long, Route> = hashMapOf()
    /**
     * Drawn polylines and stop markers keyed by string id, so that list clicks (onItemClicked) can
     * find them again.
     */
    private var polylines: HashMap<String, Polyline> = hashMapOf()
    private var stopMarkers: HashMap<String, Marker> = hashMapOf()
    private var googleMap: GoogleMap? = null
    private var selectedPolyline: Polyline? = null
    private var selectedMarker: Marker? = null
    private var panelExpanded = false
    /**
     * These three flags gate tryRender. summaryLoaded is tracked but does not block rendering.
     */
    private var alertsLoaded = false
    private var summaryLoaded = false
    private var listLoaded = false
    private var pathsLoaded = false
    private var carDetailsReady = false
    /**
     * Set only by the map's loaded callback, and needed before populateRoutes draws anything on
     * the map.
     */
    private var mapReady = false
    private val noOpMapCallback = object : GoogleMap.CancelableCallback {
        override fun onCancel() {}
        override fun onFinish() {}
    }
    /**
     * Territory overlay, drawn in onMapReady only when the user has map objects turned on.
     */
    private val mapLayer: TerritoryOverlay = TerritoryOverlay(
        loginManager.getApiKey(),
        retrofit.create(MapApi::class.java),
        view.color(R.color.orange_20),
        view.color(R.color.orange)
    )


    /**
     * DateUtils.isToday checks against the device's time zone, not the login time zone that
     * formatDate uses.
     */
    private val isRangeToday: Boolean
        get() = DateUtils.isToday(startCalendar.timeInMillis) && DateUtils.isToday(endCalendar.timeInMillis)

    /**
     * Frames the collected points with 60dp of padding in a 400ms animation. Callers must add at
     * least one point first, because an empty LatLngBounds.Builder cannot build.
     */
    private fun fitBounds(builder: LatLngBounds.Builder) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), view.dimensionPixels(R.dimen.dp_60)), 400, noOpMapCallback)
    }

    /**
     * Returns true when a polyline was selected, which lets onMapClick use that click only to
     * clear the selection. It also shows every stop marker again, undoing dimUnrelatedStops.
     */
    private fun clearSelectedPolyline(): Boolean {
        selectedPolyline?.let {
            it.setColor(view.color(R.color.polyline_blue))
            selectedPolyline = null
            stopMarkers.forEach { (_, m) -> m.setVisible(true) }
            return true
        }
        return false
    }

    /**
     * The marker icon is built from the car's label, number, state and direction, and is drawn
     * flat on the map at the car's last known position.
     */
    private fun showCarMarker() {
        try {
            googleMap?.let {
                it.addMarker(
                    MarkerOptions().icon(iconGenerator.carIcon(
                        carDetails.label,
                        carDetails.number,
                        carDetails.state,
                        carDetails.direction.toString(),
                        carDetails.state == "private",
                        null
                    )).position(LatLng(carDetails.lat, carDetails.lng)).flat(true)
                )
            }
        } catch (e: Exception) {
            // populateRoutes can run from markMapReady before setCarDetails, and reading the
            // lateinit carDetails then throws; that exception ends up here and is only logged.
            Log.d("CAR_DETAILS", e.message.toString())
        }
    }

    private fun formatDate(cal: Calendar): String {
        return DateUtil.formatDay(cal.timeInMillis, loginManager.getTimeZone())
    }

    /**
     * Like clearSelectedPolyline, returns true only when there was something to clear.
     */
    private fun clearSelectedMarker(): Boolean {
        selectedMarker?.let { m: Marker ->
            m.hideInfoWindow()
            selectedMarker = null
            return true
        }
        return false
    }

    /**
     * Keeps only the stops next to the route: the stop ending when the route starts and the stop
     * starting when it ends. For example, a route from 1000 to 2000 keeps a stop ending at 1000
     * and a stop starting at 2000 visible. Nothing happens if the id is not in routes.
     */
    private fun dimUnrelatedStops(routeId: String) {
        val route = this.routes.values.firstOrNull { r -> r.id == routeId }
        if (route != null) {
            val stopsForRoute = this.stops.values.filter { stop -> stop.end == route.start || stop.start == route.end }
            val visibleStops = stopsForRoute.map { it.id }
            this.stopMarkers.forEach { (id, marker) ->
                if (!visibleStops.contains(id)) {
                    marker.setVisible(false)
                }
            }
        }
    }

    /**
     * Clears the old alerts and the loaded flag first, so the next render cannot use alerts from
     * the previous range.
     */
    private fun loadAlerts() {
        alertsLoaded = false
        alertsResponse = null
        val alertsUseCase = CarAlertsUseCase(retrofit.create(CarAlertsApi::class.java))
        useCaseHandler.execute(alertsUseCase, CarAlertsUseCase.Request(key, DateUtil.formatForApi(startCalendar.time), DateUtil.formatForApi(endCalendar.time), carDetails.id.toString(), loginManager.getLanguage()),
            object : RequestExecutor.RequestCallback<ApiUseCase.ResponseValue> {
                // Callbacks are dropped once the view is inactive, so tryRender never touches a
                // view that is gone.
                override fun onSuccess(response: ApiUseCase.ResponseValue) {
                    if (view.isActive) {
                        setAlertsLoaded(true)
                        setAlertsResponse(response.getBody() as CarAlertsResponse)
                        tryRender()
                    }
                }

                // A failed request still marks alerts as loaded, so the list and map render
                // without alerts and are not stuck behind the loading indicator.
                override fun onError(e: Throwable) {
                    if (view.isActive) {
                        setAlertsLoaded(true)
                        tryRender()
                        apiErrorHandler.handleError(e)
                    }
                }
            }
        )
    }

    /**
     * Does nothing while the socket is down: no flags are reset and no loading is shown, so the
     * screen keeps its last data.
     */
    private fun refreshData() {
        if (!App.get().socketManager().connection().isConnected()) return
        if (view.isActive) view.showLoading(true)
        this.summary = null
        summaryLoaded = false

        // The view sends the summary request, and its reply comes back through onSummaryResponse.
        view.loadSummary(carDetails.id, DateUtil.formatForApi(startCalendar.time), DateUtil.formatForApi(endCalendar.time))
        requestRouteList()
        loadAlerts()
        // Runs after requestRouteList has replaced the maps, so path replies merge into the new
        // maps and not the old ones.
        requestCarRoutes()
    }

    /**
     * Does nothing while the map is null, so pathsLoaded stays false. onMapReady calls this again
     * once the map exists.
     */
    private fun requestCarRoutes() {
        pathsLoaded = false
        googleMap?.let { map: GoogleMap ->
            App.get().socketManager().requestPathsInBounds(carDetails.id, DateUtil.formatForApi(BadgeHelper.startOfDay(this.startCalendar).time), DateUtil.formatForApi(BadgeHelper.endOfDay(this.endCalendar).time), Coord().apply {
                val northEast = map.projection.visibleRegion.latLngBounds.northeast
                lat = 180f
                lng = 180f
            }, Coord().apply {
                val southWest = map.projection.visibleRegion.latLngBounds.southwest
                lat = -180f
                lng = -180f
            })
        }
    }

    /**
     * Fresh maps stop routes and stops from the previous range from mixing into the new results.
     */
    private fun requestRouteList() {
        listLoaded = false
        routes = hashMapOf()
        stops = hashMapOf()
        App.get().socketManager().requestRouteList(carDetails.id, DateUtil.formatForApi(BadgeHelper.startOfDay(this.startCalendar).time), DateUtil.formatForApi(BadgeHelper.endOfDay(this.endCalendar).time))
    }

    /**
     * Each of the three loaded callbacks calls this, so the render runs once the last of them
     * arrives, whatever the arrival order. A later summary reply renders again.
     */
    private fun tryRender() {
        if (listLoaded && alertsLoaded && pathsLoaded) {
            populateRoutes()
            updateHeader()
            if (view.isActive) view.showLoading(false)
        }
    }

    private fun onSummaryLoaded(response: GetSummaryRe) {
        summaryLoaded = true
        this.summary = response
        tryRender()
    }

    /**
     * The title reads "today" only when both ends of the range are today; otherwise it shows the
     * two formatted days.
     */
    private fun updateHeader() {
        if (view.isActive) {
            val rangeRoutes = if (isRangeToday) {
                R.string.today.localized()
            } else {
                "${formatDate(startCalendar)} - ${formatDate(endCalendar)}"
            }
            view.setPeriodTitle(rangeRoutes)
            view.setCurrentPeriod(BadgeHelper.isBetween(Calendar.getInstance(), startCalendar, endCalendar))
            val previousVisible = !DateUtil.isSameDay(this.firstDateInCalendar, this.startCalendar) && BadgeHelper.isBetween(this.firstDateInCalendar, this.startCalendar, this.endCalendar)
            view.setPreviousEnabled(previousVisible)
            // The list is collapsed after each render, and the range buttons that onNextPeriod and
            // onPreviousPeriod turned off are turned back on here.
            view.collapseList()
            view.setRangeButtons(true, BadgeHelper.isBetween(Calendar.getInstance(), startCalendar, endCalendar))
        }
    }

    /**
     * Builds one timeline by merging routes and stops and sorting by sortValue. The same order
     * sets the map's stop numbers and the list's day headers and indices.
     */
    private fun populateRoutes() {
        val routesList: MutableList<SortableItem> = mutableListOf()
        routesList.addAll(this.routes.values)
        routesList.addAll(this.stops.values)
        routesList.sortWith(compareBy { it.sortValue })

        googleMap?.let { map ->
            if (!mapReady) return@let
            // Clearing the map removes all earlier polylines and markers, and the car marker is
            // then added back first.
            map.clear()
            showCarMarker()

            val builder: LatLngBounds.Builder = LatLngBounds.builder()
            val coords: MutableList<LatLng> = mutableListOf()
            var computeLatLngBounds = false
            var stopIndex = 0
            for (route: SortableItem in routesList) {
                // Private stops are counted too, though not drawn, so map and list numbers agree.
                if (route is Stop) stopIndex++
                if (route is Route) {
                    coords.clear()
                    // Each route may hold several encoded segments from path replies, and they are
                    // decoded and joined in arrival order into one line.
                    route.gpointsList.forEach { point: String? ->
                        coords.addAll(PolyUtil.decode(point))
                    }
                    val map: GoogleMap? = googleMap
                    if (map != null) {
                        // A route whose end is 0 is drawn green, a private one in the private
                        // colour, and any other route blue.
                        val colorRes: Int = if (route.end == 0L) {
                            R.color.snack_green
                        } else if (route.private) {
                            R.color.car_state_private
                        } else {
                            R.color.polyline_blue
                        }

                        polylines[route.id] = map.addPolyline(
                            PolylineOptions()
                                .addAll(coords)
                                .color(view.color(colorRes))
                                .width(view.dimension(R.dimen.dp_5))
                        )
                    }
                    for (latLng: LatLng in coords) {
                        builder.include(latLng)
                        computeLatLngBounds = true
                    }
                } else if (route is Stop && !route.private) {
                    val position: LatLng = LatLng(BadgeHelper.parseDouble(route.lat), BadgeHelper.parseDouble(route.lng))
                    val map: GoogleMap? = googleMap
                    if (map != null) {
                        map.addMarker(MarkerOptions().position(position))?.let { marker: Marker ->
                            marker.setIcon(iconGenerator.numberIcon(stopIndex))
                            marker.setTag(route.id)
                            marker.setTitle(R.string.address.localized() + ":")
                            marker.setSnippet(route.address ?: "")
                            stopMarkers[route.id] = marker
                        }
                    }
                    builder.include(position)
                    computeLatLngBounds = true
                }
            }
            // With no route points and no public stop, the camera zooms to the car at level 13
            // instead.
            if (computeLatLngBounds) {
                fitBounds(builder)
            } else {
                try {
                    moveCameraTo(carDetails.lat, carDetails.lng)
                } catch (e: Exception) {
                    Log.d("CAR_DETAILS", e.message.toString())
                }
            }
        }

        val parentItems = mutableListOf<RouteParent>()
        // The header always comes first; TYPE_NO_INFO is added when the list would otherwise be
        // empty.
        parentItems.add(RouteParent(RouteParent.TYPE_HEADER, ArrayList(), null, 0, null))

        summary?.let { summary: GetSummaryRe ->
            if (summary.totalRoutes.toInt() > 0) {
                parentItems.add(RouteParent(RouteParent.TYPE_SUMMARY, ArrayList(), null, 0, null, summary))
            }
        }

        val routesGroup = mutableListOf<RouteParent>()
        var currentStopIndex = 0
        routesList.forEachIndexed { index: Int, item: SortableItem ->
            val itemDay: Calendar
            val previousDay: Calendar
            val children: MutableList<RouteChild> = mutableListOf()
            // a date header starts the list and every new day
            if (index > 0) {
                val prevRoute = routesList[index - 1]
                itemDay = Calendar.getInstance().also {
                    it.timeZone = loginManager.getTimeZone()
                    it.timeInMillis = TimeUnit.SECONDS.toMillis(item.startDate.toLong())
                }
                previousDay = Calendar.getInstance().also {
                    it.timeZone = loginManager.getTimeZone()
                    it.timeInMillis = TimeUnit.SECONDS.toMillis(prevRoute.startDate.toLong())
                }
                if (!DateUtil.isSameDay(itemDay, previousDay)) {
                    routesGroup.add(RouteParent(RouteParent.TYPE_DAY_NAME, ArrayList(), null, 0, item.startDate.toLong()))
                }
            } else {
                routesGroup.add(RouteParent(RouteParent.TYPE_DAY_NAME, ArrayList(), null, 0, item.startDate.toLong()))
            }
            if (item is Route) {
                // Alerts belong to an item only when their datetime is strictly between its start
                // and end. For a route from 1000 to 2000, an alert at 1000 is left out and one at
                // 1500 is attached.
                val list: List<com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List> = alertsResponse?.list?.filterNotNull() ?: emptyList()
                val routeAlerts: MutableList<com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List> = mutableListOf()
                for (routeAlert: com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List in list) {
                    if (routeAlert.datetime > item.start && routeAlert.datetime < item.end) {
                        routeAlerts.add(routeAlert)
                    }
                }
                routeAlerts.forEach {
                    children.add(RouteChild(it.typename, it.text, it.datetime))
                }
                routesGroup.add(RouteParent(RouteParent.TYPE_ROUTE, children, item, 0, null))
            } else if (item is Stop) {
                // Counts every stop, private or not, in the same order as stopIndex in the map
                // loop, so list numbers match marker icons.
                currentStopIndex++
                val list: List<com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List> =
                    alertsResponse?.list?.filterNotNull() ?: emptyList()
                val stopAlerts: MutableList<com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List> = mutableListOf()
                for (stopAlert: com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List in list) {
                    if (stopAlert.datetime > item.start && stopAlert.datetime < item.end) {
                        stopAlerts.add(stopAlert)
                    }
                }
                stopAlerts.forEach {
                    children.add(RouteChild(it.typename, it.text, it.datetime))
                }
                routesGroup.add(RouteParent(RouteParent.TYPE_STOP, children, item, currentStopIndex, null))
            }
        }
        parentItems.addAll(routesGroup)
        // Size 1 means there is only the header: no summary row and no timeline items.
        if (parentItems.size == 1) {
            parentItems.add(RouteParent(RouteParent.TYPE_NO_INFO, ArrayList(), null, 0, null))
        }
        view.showItems(parentItems)
    }

    /**
     * Public setters used by the alerts callback; they only store the value and do not render.
     */
    fun setAlertsResponse(alerts: CarAlertsResponse) {
        alertsResponse = alerts
    }

    fun setAlertsLoaded(loaded: Boolean) {
        alertsLoaded = loaded
    }

    /**
     * A missing coordinate skips the camera move.
     */
    private fun moveCameraTo(lat: Double?, lng: Double?) {
        if (lat == null || lng == null) return
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 13f), 400, noOpMapCallback)
    }

    /**
     * Ignored until setCarDetails has run, because every request needs the car id.
     */
    override fun reload() {
        if (carDetailsReady) {
            refreshData()
        }
    }

    override fun onDateClicked() {
        view.showDatePicker(startCalendar, endCalendar)
    }

    override fun clearMap() {
        googleMap?.setMyLocationEnabled(false)
        googleMap?.clear()
    }

    override fun dateRangeListener(): DateRangePicker.Listener = this

    /**
     * A start earlier than firstDateInCalendar is moved up to it. For example, a pick eleven years
     * back becomes the first day of the month ten years back. The end is kept as given.
     */
    override fun onDateRangeSelected(startCalendar: Calendar, endCalendar: Calendar) {
        var validStart = startCalendar
        if (validStart < firstDateInCalendar) {
            validStart = firstDateInCalendar
        }
        this.startCalendar = validStart
        this.endCalendar = endCalendar
        refreshData()
    }

    override fun onPolygonClick(polygon: Polygon) {
        val territoryName = (polygon.getTag() as Territory).name
        // Polygons whose territory has an empty or null name show no details.
        if (!TextUtils.isEmpty(territoryName)) {
            view.showPolygonDetails(territoryName)
        }
    }

    /**
     * Sets the top and bottom padding (100dp and 200dp) that animatePanel later animates from and
     * back to. The loaded callback, not this method, sets mapReady.
     */
    override fun onMapReady(map: GoogleMap) {
        map.setOnMapLoadedCallback { markMapReady(this@CarDetailRoutesPresenter) }
        map.setOnMapClickListener(this@CarDetailRoutesPresenter)
        map.setPadding(0, view.dimensionPixels(R.dimen.dp_100), 0, view.dimensionPixels(R.dimen.dp_200))
        map.setInfoWindowAdapter(this@CarDetailRoutesPresenter)
        map.setOnInfoWindowClickListener(this@CarDetailRoutesPresenter)
        map.setOnMarkerClickListener(this@CarDetailRoutesPresenter)
        map.setOnPolygonClickListener(this@CarDetailRoutesPresenter)
        map.setMapType(loginManager.getMapType())
        this.googleMap = map
        if (loginManager.isMapObjectsEnabled()) {
            googleMap?.let { mapLayer.show(it) }
        }
        // Covers the case where car details came first: their refreshData could not request paths
        // without a map.
        if (carDetailsReady) requestCarRoutes()
    }

    override fun onSummaryResponse(response: ApiResult<GetSummaryRe>) {
        summaryLoaded = true
        // Only a successful result is stored and rendered; a failure is ignored, so the summary
        // row is just left out.
        response.fold({ summary ->
            this@CarDetailRoutesPresenter.onSummaryLoaded(summary)
        }, { })
    }

    /**
     * Marks the car ready and starts the first load through reload.
     */
    override fun setCarDetails(carDetails: InitialCarDetails) {
        this.carDetails = carDetails
        carDetailsReady = true
        reload()
    }

    /**
     * Clears any earlier selection first. A route is then redrawn in red over the same points and
     * framed, and any other type only frames its stop marker. Ids that were never drawn do
     * nothing.
     */
    override fun onItemClicked(type: Int, id: String) {
        clearSelectedPolyline()
        clearSelectedMarker()
        if (type == RouteParent.TYPE_ROUTE) {
            val polyline = this.polylines[id]
            if (polyline != null) {
                dimUnrelatedStops(id)
                // The points are copied before remove, because the polyline is replaced by a new
                // one rather than recoloured.
                val originalPoints = polyline.getPoints()
                polyline.remove()
                googleMap?.let {
                    this.polylines[id] = it.addPolyline(
                        PolylineOptions()
                            .addAll(originalPoints)
                            .color(view.color(R.color.badge_red))
                            .width(view.dimension(R.dimen.dp_5))
                    )
                }
                if (polyline.getPoints().isNotEmpty()) {
                    val builder: LatLngBounds.Builder = LatLngBounds.builder()
                    val points = polyline.getPoints()
                    points.forEach { builder.include(it) }
                    fitBounds(builder)
                }
                // The red replacement becomes the selection, so the next map click or item click
                // turns it back to blue.
                selectedPolyline = this.polylines[id]
                view.collapseList()
            }
        } else {
            val marker: Marker? = stopMarkers[id]
            marker?.let {
                val builder = LatLngBounds.builder()
                builder.include(it.getPosition())
                fitBounds(builder)
                view.collapseList()
            }
        }
    }

    /**
     * Type 0 is a stop, placed at the path's end coordinate; every other type is a route that
     * gains one more encoded segment. Entries that already exist are updated in place, so data
     * from onRouteList is kept.
     */
    override fun onPathsInBounds(response: GetInBoundsRe?) {
        response?.items?.forEach { path: Path ->
            if (path.type?.toInt() != 0) {
                val route = this.routes[path.id] ?: Route()
                route.id = path.id.toString()
                route.gpointsList.add(path.path)
                this.routes[path.id] = route
            } else {
                val stop = this.stops[path.id] ?: Stop()
                stop.id = path.id.toString()
                stop.lat = path.end?.coord?.lat?.toString()
                stop.lng = path.end?.coord?.lng?.toString()
                this.stops[path.id] = stop
            }
        }
        // pathsLoaded is set only while the view is active, so a reply after the view closes never
        // triggers a render.
        if (view.isActive) {
            pathsLoaded = true
            tryRender()
        }
    }

    /**
     * The first tap only clears a selected polyline, or else a selected marker. Only a tap with
     * nothing selected toggles the expanded panel.
     */
    override fun onMapClick(position: LatLng) {
        if (clearSelectedPolyline()) return
        if (clearSelectedMarker()) return
        if (view.isActive) {
            panelExpanded = !panelExpanded
            view.setMapExpanded(panelExpanded)
            animatePanel()
        }
    }

    /**
     * Fills start, end, distance, address and private flag on the same objects that
     * onPathsInBounds fills with geometry, matched by id.
     */
    override fun onRouteList(response: GetListRe?) {
        response?.items?.forEach { item ->
            if (item.type?.toInt() != 0) {
                val route = this.routes[item.id] ?: Route()
                route.id = item.id.toString()
                route.start = item.start.toInt().toLong()
                route.end = item.end.toInt().toLong()
                route.distance = item.distance.toString()
                route.private = item.priv
                this.routes[item.id] = route
            } else {
                val stop = this.stops[item.id] ?: Stop()
                stop.id = item.id.toString()
                stop.start = item.start.toInt().toLong()
                stop.end = item.end.toInt().toLong()
                stop.address = item.place
                stop.private = item.priv
                this.stops[item.id] = stop
            }
        }
        if (view.isActive) {
            listLoaded = true
            tryRender()
        }
    }

    /**
     * Range buttons stay off until updateHeader turns them back on after the render, which blocks
     * double taps during loading.
     */
    override fun onNextPeriod(startCalendar: Calendar, endCalendar: Calendar) {
        view.setRangeButtons(false, false)
        this.startCalendar = startCalendar
        this.endCalendar = endCalendar
        refreshData()
    }

    /**
     * Returning null leaves the content to getInfoWindow, or to the default window when that also
     * returns null.
     */
    override fun getInfoContents(marker: Marker): View? = null

    /**
     * Returning true uses up the click, so the default behaviour does not run. The presenter shows
     * the info window and centres the camera on the marker itself.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        clearSelectedMarker()
        selectedMarker = marker
        marker.showInfoWindow()
        googleMap?.let {
            it.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 400, noOpMapCallback)
        }
        return true
    }

    /**
     * Fills the shared infoWindow view with the selected marker's snippet, which is the stop
     * address, and returns the default window when nothing is selected.
     */
    override fun getInfoWindow(marker: Marker): View? {
        val sel: Marker? = selectedMarker
        if (sel == null) return null
        infoWindow.findViewById<TextView>(R.id.tvAddress).text = sel.getSnippet()
        return infoWindow
    }

    /**
     * Applies the same clamp to firstDateInCalendar as onDateRangeSelected, after turning the
     * range buttons off until the next render.
     */
    override fun onPreviousPeriod(startCalendar: Calendar, endCalendar: Calendar) {
        view.setRangeButtons(false, false)
        var validStart = startCalendar
        if (validStart < firstDateInCalendar) {
            validStart = firstDateInCalendar
        }
        this.startCalendar = validStart
        this.endCalendar = endCalendar
        refreshData()
    }

    /**
     * Passes the marker's coordinates as strings, together with the car label, to the view's
     * navigation.
     */
    override fun onInfoWindowClick(marker: Marker) {
        view.openNavigation(
            marker.getPosition().latitude.toString(),
            marker.getPosition().longitude.toString(),
            carDetails.label
        )
    }

    /**
     * Runs after every property initializer above, so firstDateInCalendar already exists when it
     * is moved back.
     */
    init {
        view.setPresenter(this@CarDetailRoutesPresenter)
        // earliest selectable date: ten years back, first day of that month
        firstDateInCalendar.add(Calendar.YEAR, -10)
        firstDateInCalendar.set(Calendar.DAY_OF_MONTH, 1)
        view.setCurrentPeriod(false)
        view.setPreviousEnabled(true)
    }

    /**
     * Called from the map's loaded callback. It draws whatever data has already arrived; later
     * loaded callbacks render again through tryRender.
     */
    private fun markMapReady(presenter: CarDetailRoutesPresenter) {
        presenter.mapReady = true
        presenter.populateRoutes()
    }

    /**
     * When expanding, the bottom padding goes from 200dp to 0 and the top padding drops to 0 at
     * once. When collapsing, the bottom goes from 0 back to 200dp with a 100dp top. Each animation
     * lasts 200ms.
     */
    private fun animatePanel() {
        val startPadding: Int = if (panelExpanded) {
            view.dimensionPixels(R.dimen.dp_200)
        } else {
            0
        }

        val endPadding: Int = if (panelExpanded) {
            0
        } else {
            view.dimensionPixels(R.dimen.dp_200)
        }

        val topPadding: Int = if (panelExpanded) {
            0
        } else {
            view.dimensionPixels(R.dimen.dp_100)
        }

        ValueAnimator.ofInt(startPadding, endPadding).apply {
            addUpdateListener { valueAnimator ->
                applyPanelPadding(this@CarDetailRoutesPresenter, topPadding, valueAnimator)
            }
            duration = 200
            start()
        }
    }

    private fun applyPanelPadding(
        presenter: CarDetailRoutesPresenter,
        topPadding: Int,
        valueAnimator: ValueAnimator
    ) {
        // Frames that arrive before the map is set are skipped.
        val map = presenter.googleMap ?: return
        val bottomPadding = valueAnimator.animatedValue as Int
        // The animated value is the bottom padding. Collapsed, this returns to onMapReady's 100dp
        // top and 200dp bottom.
        map.setPadding(
            0,
            topPadding,
            0,
            bottomPadding
        )
    }
}
