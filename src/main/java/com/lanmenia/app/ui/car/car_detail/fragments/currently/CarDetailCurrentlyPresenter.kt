/*
 * Runs the car detail screen's current-state view. It keeps one Detail for the car, draws its
 * marker and active route on a Google map, and fills the view's item list from that Detail. Fresh
 * data arrives three ways: a periodic CarDetailsUpdater poll started by startUpdaters, socket
 * position updates and active-route updates. All three end in updateMapOverlays, and full polls
 * also rebuild the list through renderDetails. onStart and onStop pair the polling with a network
 * observer, and map drawing waits for onMapReady. Relay toggles go through onRelayToggleRequest
 * and sendBlockRelay, with at most one request job kept.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.RelativeLayout

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.holders.CalendarDataItem
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelChange
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Coord
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.generated.cars.struct.ToggleRelayRe
import com.lanmenia.backend_api.generated.socket.event.struct.Pos
import com.lanmenia.backend_api.generated.socket.routes.struct.GetActiveRe
import com.sipli.R

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.ApiClient
import unnamed.ApiErrorHandler
import com.google.android.gms.maps.CameraUpdateFactory
import unnamed.CamerasItem
import unnamed.CanInfoItem
import unnamed.CarDetailCurrentlyView
import unnamed.CarDetailsRepository
import unnamed.CarDetailsUpdater
import unnamed.CarViewAnalytics
import unnamed.BadgeHelper
import unnamed.CommonInfoItem
import kotlinx.coroutines.Dispatchers
import unnamed.CurrentlyPresenterContract
import unnamed.DateFormatter
import unnamed.DeviceCommandsItem
import unnamed.DrivingTimesItem
import unnamed.FuelItemListener
import unnamed.FuelTanksItem
import unnamed.ItemIdClickListener
import unnamed.ItemPositionResolver
import unnamed.Logger
import unnamed.MapLayers
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import unnamed.MapApi
import unnamed.MapTypeLayer
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import unnamed.MarkerIconFactory
import unnamed.NetworkStatusObserver
import unnamed.NetworkStatus
import unnamed.NetworkStatusHelper
import unnamed.OtherInfoItem
import unnamed.RelayItem
import unnamed.PasswordDialog
import unnamed.RelayRepository
import unnamed.RelayToggleListener
import unnamed.RoutesSummaryItem
import unnamed.SummaryItem
import unnamed.TemperatureItem
import unnamed.TerritoryOverlay
import unnamed.ToggleRelayUseCase
import unnamed.TrackingLinkItem

/**
 * Besides the screen contract, the presenter is its own listener for polygon, map, camera-move and
 * marker events, and it registers itself for these in onMapReady.
 */
class CarDetailCurrentlyPresenter(
    val view: CarDetailCurrentlyView,
    private val retrofit: ApiClient,
    private val carId: String,
    private val key: String,
    val loginManager: LoginManager,
    private val markerIconGenerator: MarkerIconFactory,
    private val apiErrorHandler: ApiErrorHandler,
    private val
    networkStatusHelper: NetworkStatusHelper,
    val carViewAnalytics: CarViewAnalytics,
    private val ioScope: CoroutineScope
) :
    CurrentlyPresenterContract,
    GoogleMap.OnPolygonClickListener,
    ItemIdClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMarkerClickListener {


    /**
     * Starts with only the id set, so polling parameters, socket matching and the relay calls can
     * use carId before the first full Detail arrives; handleCarDetailsUpdate later swaps in a new
     * object.
     */
    private var detail: Detail = Detail().also {
        it.id = carId
    }

    /**
     * Flipped on each map click while the view is active. When true, the map's bottom padding is
     * animated to 0 and the view is told the map is expanded; when false, the padding goes back to
     * dp_200.
     */
    private var panelExpanded: Boolean = false
    private var googleMap: GoogleMap? = null
    /**
     * updatersRunning stops repeated startUpdaters calls from launching a second poll. The job is
     * relaunched only when it is null or has been cancelled by stopUpdaters.
     */
    private var updatersJob: Job? = null
    private var updatersRunning = false
    private var carDetailsUpdater: CarDetailsUpdater
    /**
     * Cancelled both before each new relay request and in onStop.
     */
    private var blockRelayJob: Job? = null

    /**
     * Built with the login's API key and two resource colours. It is shown in onMapReady only when
     * map objects are enabled, and hidden again in onStop.
     */
    private val territoryOverlay = TerritoryOverlay(
        loginManager.getApiKey(),
        retrofit.create(MapApi::class.java),
        view.getColor(R.color.orange_20),
        view.getColor(R.color.orange)
    )
    private var routePolyline: Polyline? = null
    private var vehicleMarker: Marker? = null
    private var mapTypeLayer: MapTypeLayer? = null
    /**
     * Passed unchanged to DrivingTimesItem and resolvePosition; addSummaryDrivers counts it only
     * when it is true.
     */
    private var driverAccountFlag: Boolean? = null

    /**
     * Passed to CarDetailsUpdater.startUpdates as the time between polls.
     */
    private val refreshIntervalMs = 5000L
    /**
     * Rebuilt in onStart so that getStartOfDay uses the login's current time zone.
     */
    private var calendar: Calendar = Calendar.getInstance(loginManager.getTimeZone())
    /**
     * Cleared by a map gesture and set again by a marker click; while it is false,
     * updateMapOverlays leaves the camera where it is.
     */
    private var followCamera = true
    private var dateFormatter = DateFormatter(loginManager)
    private val relayController = ToggleRelayUseCase(RelayRepository(ApiBase()))

    // Updates run only while the network is available
    private val networkObserver = NetworkStatusObserver<NetworkStatus> { status ->
        status.handle(
            { this.startUpdaters() },
            { this.stopUpdaters() }
        )
    }

    /**
     * Hands the presenter to the view and builds the poller on its own ApiBase-backed repository.
     */
    init {
        view.setPresenter(this)
        carDetailsUpdater = CarDetailsUpdater(CarDetailsRepository(ApiBase()), dateFormatter)
    }

    /**
     * Mutates the shared calendar in place and returns that same instance. Milliseconds are not
     * reset, so 14:35:20.123 becomes 00:00:00.123. addRoutesSummary divides by 1000, which drops
     * that remainder and leaves whole epoch seconds.
     */
    fun getStartOfDay(): Calendar {
        calendar.set(Calendar.HOUR_OF_DAY, 0x0)
        calendar.set(Calendar.MINUTE, 0x0)
        calendar.set(Calendar.SECOND, 0x0)
        return calendar
    }

    /**
     * Like most add methods, this one adds an item only when its data is non-empty. The item's
     * list slot comes from resolvePosition with a fixed type code, here 9.
     */
    fun addCommonInfoItem(carDetail: Detail) {
        if (carDetail.commonInfo.isNotEmpty()) {
            view.addItem(
                CommonInfoItem(carDetail.commonInfo), resolvePosition(9)
            )
        }
    }

    /**
     * Animates between 0 and dp_200 over 200 ms. Example: with dp_200 at 400 px, right after a
     * click sets panelExpanded to true the padding runs from 400 to 0; on the next click it runs
     * from 0 to 400.
     */
    fun animatePanel() {
        ValueAnimator.ofInt(
            if (panelExpanded) view.getDimensionPixelSize(R.dimen.dp_200) else 0,
            if (!panelExpanded) view.getDimensionPixelSize(R.dimen.dp_200) else 0
        ).apply {
            addUpdateListener { valueAnimator -> googleMap?.setPadding(0, 0, 0, (valueAnimator.animatedValue as Int)) }
            duration = 200
            start()
        }
    }

    fun addCanInfoItem(carDetail: Detail) {
        if (carDetail.canInfo.isNotEmpty()) {
            view.addItem(CanInfoItem(carDetail.canInfo), resolvePosition(10))
        }
    }

    /**
     * Skipped when the cameras list is null or empty. Tapping a camera in the item asks the view
     * to open it.
     */
    fun addCameras(carDetail: Detail) {
        if (!carDetail.cameras.isNullOrEmpty()) {
            view.addItem(
                CamerasItem(carDetail.cameras!!) { camera -> view.openCamera(camera) },
                resolvePosition(6)
            )
        }
    }

    /**
     * Uses the same item class as addTemperatureInfo, but with 1 instead of 0 as the second
     * argument and a different slot code. The id and label come from the field detail, which is
     * the same object renderDetails passes in.
     */
    fun addCarrierTemperature(carDetail: Detail) {
        if (carDetail.extended.carrierTemperature.isNotEmpty()) {
            view.addItem(
                TemperatureItem(
                    carDetail.extended.carrierTemperature,
                    1,
                    detail.id, detail.label, loginManager.getTimeZone()
                ),
                resolvePosition(8)
            )
        }
    }

    /**
     * The item is always added. With the deviceCommands permission it gets a resolved slot;
     * without it, the position is null.
     */
    fun addDeviceCommands() {
        if (loginManager.hasPermission("deviceCommands"))
            view.addItem(
                DeviceCommandsItem(deviceCommandsListener), resolvePosition(15)
            )
        else
            view.addItem(
                DeviceCommandsItem(deviceCommandsListener), null
            )
    }

    /**
     * Reads detail.id when the click happens, so it targets the latest polled Detail.
     */
    private val deviceCommandsListener = object : DeviceCommandsItem.Listener {
        override fun onClick() {
            carViewAnalytics.logDeviceCommandsClick()
            view.openDeviceCommands(detail.id)
        }
    }

    /**
     * Called by renderDetails only when the user's access allows fuel.
     */
    fun addFuelTanks(carDetail: Detail) {
        if (carDetail.extended.fuelTanks.isNotEmpty()) {
            view.addItem(
                FuelTanksItem(
                    carDetail, loginManager.getTimeZone(), loginManager.getVolumeUnit(),
                    fuelItemListener
                ), resolvePosition(3)
            )
        }
    }

    /**
     * Clicks on fuel changes do nothing; clicks on fuel stops ask the view to show the stop in the
     * given container.
     */
    private val fuelItemListener = object : FuelItemListener {
        override fun onFuelChangeClick(fuelChange: FuelChange, container: RelativeLayout) {}

        override fun onFuelStopClick(fuelStopData: FuelStopData, container: RelativeLayout) {
            view.showFuelStop(
                fuelStopData, container,
                loginManager.getTimeZone(), loginManager.getVolumeUnit()
            )
        }
    }

    fun addOtherInfo(carDetail: Detail) {
        if (carDetail.otherInfo.isNotEmpty()) {
            view.addItem(
                OtherInfoItem(carDetail.otherInfo), resolvePosition(11)
            )
        }
    }

    fun addReminders(carDetail: Detail) {
        if (carDetail.reminders.isNotEmpty()) {
            view.addItem(
                CalendarDataItem(carDetail.reminders, (loginManager.getTimeZone())), resolvePosition(13)
            )
        }
    }

    /**
     * Needs relay data and relay access to be true; missing user settings count as no access. Each
     * relay gets its own item in consecutive slots. Example: with a base slot of 20, three relays
     * land at 20, 21 and 22.
     */
    fun addRelays() {
        if (detail.relayInfo.isNotEmpty()) {
            if (loginManager.getUserSettings()?.access?.relays == true) {
                var index = resolvePosition(12)
                detail.relayInfo.forEach {
                    view.addItem(
                        RelayItem(it, relayToggleListener), index++
                    )
                }
            }
        }
    }

    /**
     * Forwards straight to onRelayToggleRequest, which decides whether a PIN prompt comes first.
     */
    private val relayToggleListener = object : RelayToggleListener {
        override fun onRelayToggle(
            relayType: Int,
            state: Boolean,
            requiresPin: Boolean
        ) {
            onRelayToggleRequest(relayType, state, requiresPin)
        }
    }

    /**
     * Added only when routesInfo exists. It receives the start of today, in the login's time zone,
     * as epoch seconds.
     */
    fun addRoutesSummary() {
        if (detail.routesInfo != null)
            view.addItem(
                RoutesSummaryItem(
                    detail.routesInfo!!,
                    detail, getStartOfDay().time.time / 1000, loginManager.getDateFormat(),
                    loginManager.getTimeZone()
                ), resolvePosition(2)
            )
    }

    /**
     * Returns at once when summaryDrivers is null. Otherwise the item is added when the driver,
     * codriver or route has a driverId, or when driverAccountFlag is true.
     */
    fun addSummaryDrivers() {
        val summaryDrivers = detail.summaryDrivers ?: return
        if (summaryDrivers.driver?.driverId != null ||
            (summaryDrivers.codriver?.driverId != null) || (summaryDrivers.route?.driverId != null) || driverAccountFlag == true)
            view.addItem(
                DrivingTimesItem(
                    summaryDrivers, driverAccountFlag,
                    loginManager.getTimeZone()
                ), resolvePosition(5)
            )
    }

    /**
     * The summary item is the one item added unconditionally, in slot 1.
     */
    fun addSummaryItem(carDetail: Detail) {
        view.addItem(SummaryItem("SUMMARY_ITEM_", carDetail, (loginManager.getTimeZone()), loginManager.getDateFormat()), resolvePosition(1))
    }

    fun addTemperatureInfo(carDetail: Detail) {
        if (carDetail.temperatureInfo.isNotEmpty()) {
            view.addItem(
                TemperatureItem(
                    carDetail.temperatureInfo, 0,
                    detail.id, detail.label, loginManager.getTimeZone()
                ), resolvePosition(7)
            )
        }
    }

    /**
     * Same pattern as addDeviceCommands: without the trackingLink permission, the item is added
     * with a null position.
     */
    fun addTrackingLink() {
        if (loginManager.hasPermission("trackingLink"))
            view.addItem(TrackingLinkItem(trackingLinkListener), resolvePosition(14))
        else
            view.addItem(TrackingLinkItem(trackingLinkListener), null)

    }

    private val trackingLinkListener = object : TrackingLinkItem.Listener {
        override fun onClick() {
            carViewAnalytics.logTrackingLinkClick()
            view.openTrackingLink(detail.id, loginManager.getTimeZone())
        }
    }

    fun addUnreadDrivinglog() {
        view.setUnreadDrivinglogCount(detail.unreadItems.drivinglogMessages)
    }

    /**
     * Driver id falls back to 0 when there is no driver or no id. In car mode the conversation
     * title is the car number; otherwise it is the driver's name and surname.
     */
    fun callDriver() {
        view.openConversation(
            BadgeHelper.parseId(detail.id),
            if (detail.carDriver != null && detail.carDriver!!.id != null) detail.carDriver!!.id!!.toLong() else 0,
            if (loginManager.isCarMode()) detail.nr else detail.carDriver?.name + " " + detail.carDriver?.surname
        )
    }

    /**
     * A null phone does nothing. Surrounding spaces are trimmed, and ACTION_DIAL opens the dialer
     * with the number filled in rather than placing the call.
     */
    fun dialPhone(phone: String?) {
        phone?.let {
            view.launchIntent(Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:" + phone.trim())
            })
        }
    }

    /**
     * Does nothing until onMapReady has stored the map. The old marker and polyline are removed
     * first, so at most one of each is drawn. The route is drawn only for a non-private car with
     * at least one coordinate.
     */
    fun updateMapOverlays(instantMove: Boolean) {
        if (googleMap == null) {
            return
        }
        vehicleMarker?.remove()
        routePolyline?.remove()

        vehicleMarker = googleMap?.addMarker(MarkerOptions().apply {
            position(LatLng(detail.lat, detail.lng))
            icon(markerIconGenerator.createIcon(detail))
        })

        if (followCamera)
            moveCamera(detail.lat, detail.lng, instantMove)

        if (!detail.isPrivate()) {
            detail.activeRoute.let {
                if (it.isNotEmpty())
                    routePolyline =
                        googleMap?.addPolyline(PolylineOptions().color(view.getColor(R.color.polyline_blue)).width(view.getDimension(R.dimen.dp_5))
                            .addAll(it.map { coord ->
                                LatLng(
                                    coord.lat,
                                    coord.lng
                                )
                            }))
            }
        }

    }

    /**
     * Centres the map at zoom 13, either at once or with a 400 ms animation. Nothing happens when
     * either coordinate is null.
     */
    private fun moveCamera(lat: Double?, lng: Double?, instantMove: Boolean) {
        if (lat == null || lng == null)
            return
        val latLng = LatLng(lat, lng)
        val update = CameraUpdateFactory.newLatLngZoom(latLng, 13f)
        if (instantMove) {
            googleMap?.moveCamera(update)
        } else {
            googleMap?.animateCamera(update, 400, cameraCallback)
        }
    }

    private val cameraCallback = object : GoogleMap.CancelableCallback {
        override fun onFinish() {
        }

        override fun onCancel() {
        }
    }

    override fun onItemClick(id: String) {
    }

    /**
     * Rebuilds the calendar first and renders the cached Detail at once, so the list fills before
     * the first poll. Then it starts polling and watches the network, which restarts or stops
     * polling when the status changes.
     */
    override fun onStart() {
        calendar = Calendar.getInstance(loginManager.getTimeZone())
        renderDetails()
        startUpdaters()
        networkStatusHelper.addObserver(networkObserver)
    }

    /**
     * Cancels any pending relay request, hides territories, stops watching the network and then
     * stops polling.
     */
    override fun onStop() {
        blockRelayJob?.cancel()
        territoryOverlay.hide()
        networkStatusHelper.removeObserver(networkObserver)
        stopUpdaters()
    }

    override fun onDestroy() {
        googleMap?.setMyLocationEnabled(false)
        googleMap?.clear()
    }

    /**
     * The polygon's tag is read as a Territory, and its name is shown only when it is not empty.
     */
    override fun onPolygonClick(polygon: Polygon) {
        val territoryName = (polygon.getTag() as Territory).name
        if (!TextUtils.isEmpty(territoryName))
            view.showPolygonName(territoryName)
    }

    /**
     * The initial dp_200 bottom padding matches panelExpanded being false. The map must be stored
     * before calling updateMapOverlays, which returns early while googleMap is null. The first
     * placement moves the camera instantly.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setPadding(0, 0, 0, view.getDimensionPixelSize(R.dimen.dp_200))
        googleMap.setOnPolygonClickListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setTrafficEnabled(loginManager.isTrafficEnabled())
        googleMap.setOnMarkerClickListener(this)
        this.mapTypeLayer = MapLayers.applyMapType(
            googleMap,
            loginManager.getMapType(), this.mapTypeLayer
        )
        this.googleMap = googleMap
        updateMapOverlays(true)
        if (loginManager.isMapObjectsEnabled())
            this.googleMap?.let { territoryOverlay.show(it) }

    }

    /**
     * Ignores null positions and positions whose cid, as a string, differs from detail.id. Each
     * accepted point is appended to activeRoute, so the drawn route grows, and the camera move is
     * animated.
     */
    override fun onPositionUpdate(pos: Pos?) {
        pos?.let {
            if (pos.cid.toString() == detail.id) {
                detail.lat = pos.lat
                detail.lng = pos.lng
                detail.speed = pos.speed.toInt()
                detail.direction = pos.direction.toString()
                detail.activeRoute.add(
                    Coord(
                        pos.lat,
                        pos.lng
                    )
                )
                updateMapOverlays(false)
            }
        }
    }

    override fun canContact(): Boolean {
        return hasDriverAccount() || hasAnyPhone()
    }

    /**
     * In car mode this checks carOverview.hasAccount; otherwise it checks
     * driverOverview.hasAccount. Only an explicit true counts.
     */
    fun hasDriverAccount(): Boolean {
        return (loginManager.isCarMode() && detail.carOverview.hasAccount == true || (!loginManager.isCarMode() && detail.driverOverview.hasAccount == true))
    }


    /**
     * True when at least one of the car phone and the driver phone is non-empty.
     */
    fun hasAnyPhone(): Boolean {
        return !(detail.carPhone.isNullOrEmpty() && detail.carDriverPhone.isNullOrEmpty())
    }

    /**
     * Decodes the encoded polyline path and replaces activeRoute with it. When the route or path
     * is null, the current route is kept.
     */
    override fun onActiveRouteUpdate(route: GetActiveRe) {
        route.route?.path?.let {
            detail.activeRoute = (PolyUtil.decode(it).map { googleLatLng ->
                Coord(
                    googleLatLng.latitude,
                    googleLatLng.longitude
                )
            }.toMutableList())
            updateMapOverlays(false)
        }
    }

    /**
     * Missing name parts become empty strings. Example: name Ana with no surname gives "Ana ".
     */
    override fun onCallClick() {
        if (view.isActive()) {
            view.showCallOptions(
                detail.carPhone,
                detail.nr,
                detail.carDriverPhone,
                ((if (detail.carDriver?.name == null) "" else detail.carDriver?.name) + " " + if (detail.carDriver?.surname == null) "" else detail.carDriver?.surname)
            )
        }
    }

    // A map click toggles the details panel
    override fun onMapClick(coords: LatLng) {
        // Clicks are ignored while the view is inactive, so the flag and the padding stay in step.
        if (view.isActive()) {
            panelExpanded = !panelExpanded
            view.setMapExpanded(panelExpanded)
            animatePanel()
        }
    }

    override fun getItemClickListener(): ItemIdClickListener = this

    override fun onContactClick() {
        if (view.isActive()) {
            carViewAnalytics.logContactClick()
            view.showContactOptions(
                hasDriverAccount(),
                detail.carPhone, detail.nr,
                detail.carDriverPhone, (if (detail.carDriver?.name == null) "" else detail.carDriver?.name) + " " + if (detail.carDriver?.surname == null) "" else detail.carDriver?.surname
            )
        }
    }

    /**
     * A gesture turns off following, so later position updates stop recentring the camera; other
     * reasons leave it as is.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
            followCamera = false
    }

    /**
     * Turns following back on and animates to the marker. Returning true consumes the click, so
     * the map's default marker handling does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        followCamera = true
        moveCamera(marker.getPosition().latitude, marker.getPosition().longitude, false)
        return true
    }

    override fun onContactOptionSelected(option: Int) {
        // Option codes 1 to 5 choose chat, SMS to the car or driver, or a call to the car or
        // driver; any other value does nothing.
        when (option) {
            1 -> callDriver()
            2 -> messagePhone(detail.carPhone)
            3 -> messagePhone(detail.carDriverPhone)
            4 -> dialPhone(detail.carPhone)
            5 -> dialPhone(detail.carDriverPhone)
        }
    }

    override fun hasPhone(): Boolean {
        return hasAnyPhone()
    }

    private fun messagePhone(phone: String?) {
        if (phone != null) {
            view.sendSms(phone)
        }
    }

    /**
     * Errors are reported only while the view is active, and the code 3 is passed to the handler.
     * An inactive view also keeps its progress state.
     */
    private fun handleRelayToggleError(message: String) {
        if (view.isActive()) {
            view.showProgress(false)
            apiErrorHandler.handleError(Throwable(message), 3)
        }
    }

    private fun startUpdaters() {
        // The socket check and the status request run on every call, even when polling is already
        // running.
        App.instance.socketManager.connection().check()
        App.instance.legacySocketManager.requestStatus(Integer.valueOf(detail.id))

        if (updatersRunning) return

        if (updatersJob == null || updatersJob!!.isCancelled) {
            // Runs on the Main dispatcher, so both result handlers touch the view on the main
            // thread.
            updatersJob = ioScope.launch(Dispatchers.Main) {
                carDetailsUpdater.startUpdates(
                    CarDetailsUpdater.Params(Integer.valueOf(detail.id)), refreshIntervalMs
                ) {
                    it.fold(::handleCarDetailsUpdate, ::handleCarDetailsError)
                }
            }
        }
        Logger.log("updaters started")
        updatersRunning = true
    }

    /**
     * Carries the locally built activeRoute over to the new Detail, because socket updates append
     * to it and the poll does not.
     */
    private fun handleCarDetailsUpdate(newDetail: Detail) {
        newDetail.apply {
            activeRoute = detail.activeRoute
            detail = newDetail
        }
        view.setTitle(detail.nr + " " + detail.carModel)
        renderDetails()
    }

    /**
     * Clearing the flag and cancelling the job let the next startUpdaters launch a fresh poll.
     */
    private fun stopUpdaters() {
        view.showProgress(false)
        updatersJob?.cancel()
        Logger.log("updaters stopped")
        updatersRunning = false
    }

    /**
     * Each item's list position comes from resolvePosition, not from call order. Fuel tanks need
     * fuel access.
     */
    fun renderDetails() {
        // Redraws the map before the list, with an animated camera move.
        updateMapOverlays(false)
        addSummaryItem(detail)
        addRoutesSummary()
        if (loginManager.getUserSettings()?.access?.fuel == true)
            addFuelTanks(detail)
        addSummaryDrivers()
        addCameras(detail)
        addTemperatureInfo(detail)
        addCarrierTemperature(detail)
        addCommonInfoItem(detail)
        addRelays()
        addCanInfoItem(detail)
        addOtherInfo(detail)
        addReminders(detail)
        addUnreadDrivinglog()
        addDeviceCommands()
        addTrackingLink()
        // The view is refreshed once, after every item for this pass has been added.
        view.refreshItems()
    }

    // Position of an item of the given type in the list
    private fun resolvePosition(itemType: Int): Int {
        // Slots depend on the current Detail, the driver flag and access. Missing user settings
        // fall back to a default Access.
        return ItemPositionResolver.resolve(
            itemType,
            detail,
            driverAccountFlag, loginManager.getUserSettings()?.access ?: Access(), loginManager
        )
    }

    /**
     * With a PIN required, nothing is sent until the dialog returns. An empty entry is sent as
     * null.
     */
    fun onRelayToggleRequest(relayType: Int, state: Boolean, requiresPin: Boolean) {
        if (requiresPin) {
            view.showRelayPasswordDialog(object : PasswordDialog.PasswordInterface {
                override fun onPasswordEntered(pw: String) {
                    sendBlockRelay(relayType, state, if (pw.isEmpty()) null else pw)
                }
            })
        } else {
            sendBlockRelay(relayType, state, null)
        }
    }

    /**
     * Cancels the previous relay job before starting a new one. Progress stays visible until the
     * success or error handler runs.
     */
    fun sendBlockRelay(relayType: Int, state: Boolean, pw: String?) {
        view.showProgress(true)
        blockRelayJob?.cancel()
        blockRelayJob =
            relayController.execute(
                ToggleRelayUseCase.Params(BadgeHelper.parseId(detail.id), relayType, pw, state)
            ) {
                it.fold(
                    ::handleRelayToggleSuccess,
                    ::handleRelayToggleError
                )
            }
    }

    /**
     * A successful call can still carry an error. In that case the message is shown in preference
     * to the error text, through the same error path.
     */
    private fun handleRelayToggleSuccess(re: ToggleRelayRe) {
        if (re.error == null) {
            view.showProgress(false)
            view.
                showMessage(R.string.relay_block_in_process)
        }else
            handleRelayToggleError(re.message ?:re.error)
    }

    fun handleCarDetailsError(error: String?) {
    }
}
