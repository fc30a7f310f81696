/*
 * Drives the live map screen. Once the GoogleMap is ready, it builds the vehicle and beacon
 * cluster managers and renderers, then feeds them the vehicle and beacon lists from each map data
 * update. It keeps at most one selection, a vehicle or a beacon, together with that selection's
 * route polyline or area circle. Map callbacks (camera start and idle, map, polygon and cluster
 * clicks) and view actions all write the same mutable state, so selectedVehicle, selectedBeacon,
 * followSelected and defaultZoomPending change along many paths. Settings are stored through
 * LoginManager or CarGroupStorage and also sent to the server through RequestExecutor. Camera
 * moves and marker work only take effect after onMapReady, since mapReady and googleMap gate them.
 */
package com.lanmenia.app.ui.menu.menu_car_map

import android.content.Context
import android.content.pm.PackageManager

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.lanmenia.app.analytics.AnalyticsEvent
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.MapMarkersWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.lanmenia.app.utils.map.beacons.BeaconRenderer
import com.lanmenia.app.utils.map.vehicles.VehicleRenderer
import com.lanmenia.backend_api.generated.socket.event.struct.Pos
import com.sipli.R

import io.realm.Realm

import unnamed.AnalyticsSender
import unnamed.ApiClient
import unnamed.ApiErrorHandler
import unnamed.AlertsResponseWrapper
import unnamed.BeaconClusterManager
import unnamed.BeaconFilteringManager
import com.google.android.gms.maps.CameraUpdateFactory
import unnamed.CarGroupModel
import unnamed.CarGroupStorage
import unnamed.CarMapPresenterApi
import unnamed.CarMapView
import unnamed.ChangeCarGroupSettingUseCase
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import androidx.core.content.ContextCompat
import unnamed.Logger
import unnamed.MapApi
import unnamed.MapLayers
import com.google.android.gms.maps.model.Marker
import unnamed.MapPresenter
import unnamed.MapSettingUseCase
import unnamed.MapTypeLayer
import unnamed.MarkerCluster
import unnamed.MarkerClusterManager
import unnamed.MarkerCollection
import unnamed.NumberParser
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import unnamed.RequestExecutor
import unnamed.SchedulerProvider
import unnamed.TerritoryOverlay
import unnamed.UserService
import unnamed.VehicleClusterManager
import unnamed.VehicleFilteringManager
import unnamed.localized

/**
 * The constructor's camera position, follow flag and selected vehicle or beacon seed the state
 * restored on the first map load or first data update. The init block builds the territory overlay
 * and then attaches this presenter to the view, so the view receives it during construction.
 */
class CarMapPresenter(
    private val view: CarMapView,
    private val retrofit: ApiClient,
    private val loginManager: LoginManager,
    val context: Context,
    private val apiErrorHandler: ApiErrorHandler,
    private var lastCameraPosition: CameraPosition?,
    private var followSelected: Boolean,
    private var selectedVehicle: Detail?,
    private var selectedBeacon: BeaconDetails?,
) : CarMapPresenterApi, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMapClickListener, MapPresenter,
    MarkerClusterManager.OnClusterClickListener {

    /**
     * Mirrors the last value given to setMapType; onMapReady reads the type from LoginManager
     * instead.
     */
    private var mapType = GoogleMap.MAP_TYPE_NORMAL
    /**
     * Becomes true on the first onMapReady and stays true; it stops the cluster managers from
     * being built twice and gates moveCamera and animateToBounds.
     */
    private var mapReady = false
    /**
     * Set by resetZoom and cleared by moveCamera or by a developer-animation camera start, so the zoom-out
     * button stays hidden while the fit-all animation runs.
     */
    private var defaultZoomPending = false
    /**
     * Starts true, so the first onCameraIdle only clears it and keeps lastCameraPosition as passed
     * in; every later idle stores the current camera.
     */
    private var ignoreNextCameraIdle = true
    /**
     * Cleared by the first applyMapData, which then applies the passed-in selection or the saved
     * camera exactly once.
     */
    private var initialLoad = true

    /**
     * Handed out by getPermissionRequestCode; onRequestPermissionsResult ignores results carrying
     * any other code.
     */
    private var permissionRequestCode = 1220

    /**
     * Read from LoginManager at construction; setTerritoriesVisible updates it, and onCameraIdle
     * redraws the overlay while it is true.
     */
    private var drawTerritories = loginManager.isTerritoriesEnabled()

    private var selectedDetailId = ""

    /**
     * Last vehicle list from applyMapData. Position and route updates edit its items in place, and
     * the list is pushed to the filtering manager again when clustering changes or the map loads.
     */
    private var vehicles: List<Detail> = arrayListOf()

    /**
     * Last beacon list from applyMapData, pushed again on the same occasions as vehicles.
     */
    private var beacons: List<BeaconDetails> = arrayListOf()

    private val cameraListener = object : GoogleMap.CancelableCallback {
        override fun onFinish() {
        }

        override fun onCancel() {
        }

    }

    /**
     * These four are built in onMapReady and set to null in onDestroy, so every use goes through a
     * safe call.
     */
    private var vehicleClusterManager: VehicleClusterManager? = null
    private var beaconClusterManager: BeaconClusterManager? = null
    private var vehicleRenderer: VehicleRenderer? = null
    private var beaconRenderer: BeaconRenderer? = null
    /**
     * Shared by both cluster managers and set as the map's own marker click listener.
     */
    private var markerCollection: MarkerCollection? = null
    /**
     * Assigned only at the end of onMapReady and only when the view is active; until then every
     * call through it is skipped.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Built in init from the API key, MapApi and two orange colours. It is shown on camera idle or
     * when territories are switched on, hidden when they are switched off, and cancelled in
     * onStop.
     */
    private val territoryOverlay: TerritoryOverlay


    private val requestExecutor = SchedulerProvider.getInstance()
    /**
     * Result of MapLayers.applyMapType, passed back in on each later call.
     */
    private var mapTypeLayer: MapTypeLayer? = null

    /**
     * Last map data received while the view was active, including data carrying a throwable;
     * hasNearbyVehicle searches this full list, not the filtered one.
     */
    private var mapMarkers: MapMarkersWrapper? = null

    /**
     * At most one route line and one beacon circle exist at a time; each is removed before a
     * replacement is drawn.
     */
    private var routePolyline: Polyline? = null
    private var beaconCircle: Circle? = null

    /**
     * Both filtering managers receive their cluster managers in onMapReady. They get full lists
     * from applyMapData, from the map-loaded callback and from the clustering and beacon toggles.
     */
    val mVehicleFilteringManager by lazy { VehicleFilteringManager() }
    val mBeaconFilteringManager by lazy { BeaconFilteringManager() }

    val analyticsSender by lazy { AnalyticsSender(FirebaseAnalytics.getInstance(context)) }

    /**
     * Created on first use by sendMapSetting or sendFilterSetting.
     */
    private val userService by lazy { retrofit.create(UserService::class.java) }

    init {
        territoryOverlay = TerritoryOverlay(
            loginManager.getApiKey(),
            retrofit.create(MapApi::class.java),
            view.getColor(R.color.orange_20),
            view.getColor(R.color.orange)
        )

        // Runs after territoryOverlay is assigned, so the overlay already exists when the view
        // holds this presenter.
        view.attachPresenter(this)
    }

    override fun onScreenOpened() {
        analyticsSender.logEvent(AnalyticsEvent.LIVEMAP_OPEN_VIEW)
    }

    /**
     * Null until onMapReady has stored the map.
     */
    override fun getCameraPosition(): CameraPosition? = googleMap?.getCameraPosition()

    /**
     * Stores the type and reapplies the layer when a map exists. A setting is sent only when the
     * type differs from the stored one and is one of the four named types. The method always
     * returns true.
     */
    override fun setMapType(mapType: Int): Boolean {
        val before = loginManager.getMapType()
        loginManager.setMapType(mapType)
        this.mapType = mapType
        mapTypeLayer = googleMap?.let { MapLayers.applyMapType(it, mapType, mapTypeLayer) }
        // Type 0 triggers the attribution notice, which showOsmAttribution shows at most once
        // while its flag stays set.
        if (this.mapType == 0) showOsmAttribution()

        // Example: switching from MAP_TYPE_NORMAL to MAP_TYPE_SATELLITE sends type=satellite.
        // Picking the same type again, or a type outside the four, sends nothing.
        if (before != mapType) {
            when (mapType) {
                GoogleMap.MAP_TYPE_NORMAL -> "normal"
                GoogleMap.MAP_TYPE_SATELLITE -> "satellite"
                GoogleMap.MAP_TYPE_TERRAIN -> "terrain"
                GoogleMap.MAP_TYPE_HYBRID -> "hybrid"
                else -> null
            }
                ?.let {
                    sendMapSetting("type", it)
                }
        }

        return true
    }

    /**
     * Passes the stored type back to setMapType, so no setting is sent, because the old and new
     * values match.
     */
    override fun onStart() {
        googleMap?.setMyLocationEnabled(view.hasLocationPermission())
        setMapType(loginManager.getMapType())
    }

    override fun onStop() {
        territoryOverlay.cancel()
    }

    /**
     * Drops the managers and renderers and clears every shape and marker on the map; googleMap
     * itself stays assigned.
     */
    override fun onDestroy() {
        vehicleRenderer = null
        vehicleClusterManager = null
        beaconClusterManager = null
        beaconRenderer = null
        googleMap?.setMyLocationEnabled(false)
        googleMap?.clear()
    }

    /**
     * A repeated call reuses the existing managers. Map settings and listeners are applied on
     * every call, but only while the view is active, and googleMap is stored only in that case.
     */
    override fun onMapReady(map: GoogleMap) {
        // Both managers share one MarkerCollection; each renderer is built with its own manager
        // and then set on it.
        if (!mapReady) {
            markerCollection = MarkerCollection(map)

            val vehicleManager = VehicleClusterManager(context, map, markerCollection!!)

            mVehicleFilteringManager.setClusterManager(vehicleManager)
            vehicleClusterManager = vehicleManager
            val vehicleMarkerRenderer = VehicleRenderer(context, map, vehicleClusterManager!!, loginManager)
            vehicleRenderer = vehicleMarkerRenderer
            vehicleClusterManager?.setRenderer(vehicleMarkerRenderer)

            val beaconManager = BeaconClusterManager(context, map, markerCollection!!)

            mBeaconFilteringManager.setClusterManager(beaconManager)
            beaconClusterManager = beaconManager

            val beaconMarkerRenderer = BeaconRenderer(context, map, beaconClusterManager!!, loginManager)
            beaconRenderer = beaconMarkerRenderer

            beaconClusterManager?.setRenderer(beaconMarkerRenderer)
        }

        mapReady = true

        if (view.isActive()) {
            map.getUiSettings().apply {
                setCompassEnabled(true)
                setMapToolbarEnabled(false)
                setMyLocationButtonEnabled(false)
            }
            map.setMapType(loginManager.getMapType())
            map.setBuildingsEnabled(true)
            map.setTrafficEnabled(loginManager.isTrafficEnabled())
            map.setPadding(0, view.getPixelDimension(R.dimen.compass_padding), 0, 0)
            map.setMyLocationEnabled(view.hasLocationPermission())

            map.setOnCameraMoveStartedListener(this)
            map.setOnMapClickListener(this)
            map.setOnPolygonClickListener(this)
            map.setOnCameraIdleListener(this)

            // Vehicle clusters, vehicle markers and beacon markers each get their own click
            // handler.
            vehicleClusterManager?.setOnClusterClickListener(this)
            vehicleClusterManager?.getMarkers()?.setOnMarkerClickListener { marker -> onVehicleMarkerClick(marker) }
            beaconClusterManager?.getMarkers()?.setOnMarkerClickListener { marker -> selectBeacon(marker) }

            mapTypeLayer = MapLayers.applyMapType(map, loginManager.getMapType(), mapTypeLayer)

            // The map forwards all marker clicks to markerCollection.
            map.setOnMarkerClickListener(markerCollection)
            // Restore the selection once the map has loaded
            map.setOnMapLoadedCallback {
                // Both lists are pushed again here because applyMapData may have stored them
                // before the managers were built.
                mVehicleFilteringManager.setVehicles(vehicles)
                mBeaconFilteringManager.setBeacons(beacons)

                // A stored vehicle that is no longer in the list clears the selection and fits all
                // vehicles. With no stored vehicle, a stored beacon is reselected if it has a
                // marker; with neither, the saved camera is restored.
                val selected = selectedVehicle
                if (selected != null) {
                    if (vehicles.contains(selected)) {
                        selectVehicle(selected)
                    } else {
                        clearSelectedMarker()
                        resetZoom(false)
                    }
                } else {
                    val beacon = selectedBeacon
                    if (beacon != null) {
                        beaconRenderer?.getMarker(beacon)?.let { selectBeacon(it) }
                    } else {
                        restoreInitialCamera()
                    }
                }
            }
            // Stored only after all listeners are set.
            googleMap = map
        }
    }

    /**
     * Re-pushing both lists lets the filtering managers redraw with the new clustering flag.
     */
    override fun setClusteringEnabled(enabled: Boolean) {
        sendMapSetting("cluster", if (enabled) "1" else "0")
        vehicleRenderer?.clusteringEnabled = enabled

        mVehicleFilteringManager.setVehicles(vehicles)
        mBeaconFilteringManager.setBeacons(beacons)
    }

    /**
     * Re-pushing the beacons applies the new enabled flag to the filtering manager.
     */
    override fun setBeaconsEnabled(enabled: Boolean) {
        mBeaconFilteringManager.enabled = enabled
        mBeaconFilteringManager.setBeacons(beacons)
    }

    // Show OpenStreetMap attribution
    fun showOsmAttribution() {
        // The flag is saved before the message is shown, so the notice appears only once while the
        // flag stays set.
        if (!loginManager.isOsmNoticeShown()) {
            loginManager.setOsmNoticeShown(true)
            view.showMessage(
                R.string.powered_by_open_street_map.localized()
            )
        }
    }

    /**
     * Each call builds a new use case and callback; the callback casts the reply but does nothing
     * with it, and errors are dropped.
     */
    fun sendMapSetting(option: String, value: String) {
        val useCase = MapSettingUseCase(userService)
        val params = MapSettingUseCase.MapSettingParams(loginManager.getApiKey(), option, value)
        val callback = MapSettingCallback()

        requestExecutor.execute(useCase, params, callback)
    }

    override fun getPermissionRequestCode(): Int = permissionRequestCode

    override fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // An empty result, as Android delivers for an interrupted request, turns the my-location
        // layer off.
        if (requestCode == permissionRequestCode)
            googleMap?.setMyLocationEnabled(
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            )
    }

    // Called when vehicle positions are updated
    override fun onVehiclePositionUpdated(pos: Pos?) {
        // A position is matched by comparing cid, as a string, to the vehicle id; a position for
        // an unknown vehicle is ignored.
        pos?.let { p ->

            val vehicle = vehicles.find { v -> v.id == p.cid.toString() }

            vehicle?.let {
                // The Detail in vehicles is changed in place; updateItem and cluster then move its
                // marker.
                it.lat = p.lat.toDouble()
                it.lng = p.lng.toDouble()

                // Only the selected vehicle's route grows, and only while a route line is drawn.
                if (selectedVehicle?.id.equals(p.cid.toString()))
                    addRoutePoint(LatLng(it.lat, it.lng))

                vehicleClusterManager?.updateItem(it)
                vehicleClusterManager?.cluster()

                // Follow the selected vehicle when its position changes
                if (followSelected && selectedVehicle?.id.equals(p.cid.toString()))
                    moveCamera(it.lat, it.lng)
            }
        }
    }

    /**
     * Sends the group's enabled setting as 1 or 0.
     */
    fun sendFilterSetting(groupId: String, enabled: Boolean) {
        // A group id that does not parse as a number sends no request.
        val groupNumber = NumberParser.toIntOrNull(groupId)
        groupNumber?.let {
            val useCase = ChangeCarGroupSettingUseCase(userService)
            val params = ChangeCarGroupSettingUseCase.ChangeCarGroupSettingParams(
                loginManager.getApiKey(),
                groupNumber,
                "enabled",
                if (enabled) 1 else 0
            )
            val callback = FilterSettingCallback()

            requestExecutor.execute(useCase, params, callback)
        }
    }

    override fun onSearchClick() {
        view.openSearch()
        analyticsSender.logEvent(AnalyticsEvent.LIVEMAP_SEARCH)
    }

    override fun onLegendClick(isOpen: Boolean) {
        view.openLegend()
    }

    override fun onFilterClick() {
        view.openCarGroups()
        analyticsSender.logEvent(AnalyticsEvent.LIVEMAP_CAR_FILTER)
    }

    override fun onBeaconsSearchClick() {
        analyticsSender.logEvent(AnalyticsEvent.LIVEMAP_BLE_BEACONS_SEARCH)
        view.navigateToBeaconsSearch()
    }

    /**
     * Clears any selection, then fits the camera to the filtering manager's bounds. If the map is
     * not ready or the bounds are null, nothing moves, but defaultZoomPending stays set until the
     * next moveCamera or developer-animation camera start.
     */
    override fun resetZoom(fromUser: Boolean) {
        clearSelectedMarker()
        defaultZoomPending = true

        animateToBounds(mVehicleFilteringManager.getBounds())

        if (fromUser) analyticsSender.logEvent(AnalyticsEvent.LIVEMAP_ZOOM_OUT)
    }

    /**
     * Fits the bounds with dp_60 padding on every side, animated over ANIMATE_CAMERA_DURATION.
     */
    fun animateToBounds(
        bounds: LatLngBounds?
    ) {
        if (this.mapReady && bounds != null) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    bounds,
                    view.getPixelDimension(R.dimen.dp_60)
                ),
                ANIMATE_CAMERA_DURATION,
                cameraListener
            )
        }
    }

    /**
     * Saves the choice locally, sends it to the server and applies it to the map if one exists.
     */
    override fun setTrafficEnabled(traffic: Boolean) {
        loginManager.setTrafficEnabled(traffic)
        sendMapSetting("traffic", if (traffic) "1" else "0")

        googleMap?.setTrafficEnabled(traffic)
    }

    override fun getOverlayPresenter(): MapPresenter = this

    /**
     * Demo accounts always send 0 to the server, while the overlay still follows visible on this
     * device.
     */
    override fun setTerritoriesVisible(visible: Boolean) {
        sendMapSetting(
            "territories",
            if (App.getInstance().getAccountState().isDemo() || !visible) "0" else "1"
        )

        drawTerritories = visible
        if (visible) googleMap?.let { territoryOverlay.show(it) }
        else territoryOverlay.hide()
    }

    /**
     * Decodes an encoded polyline; an empty result changes nothing. The last point becomes the
     * selected vehicle's position even while the view is inactive, but the marker and route are
     * updated only while it is active. Example: a path decoding to three points puts the vehicle
     * on the third.
     */
    override fun updateRoutePath(path: String) {
        PolyUtil.decode(path).takeIf { it.isNotEmpty() }?.also {
            selectedVehicle?.apply {
                lat = it.last().latitude
                lng = it.last().longitude
            }
            if (view.isActive()) {
                selectedVehicle?.let { vehicle ->
                    vehicleClusterManager?.updateItem(vehicle)
                    vehicleClusterManager?.cluster()
                    updateRoute(it)
                }
            }
        }
    }

    /**
     * Private vehicles get no route line, but when following, the camera still moves to the last
     * point.
     */
    fun updateRoute(points: List<LatLng>) {
        val vehicle = selectedVehicle
        if (vehicle != null && !vehicle.isPrivate()) {
            routePolyline?.let {
                it.remove()
                routePolyline = null
            }

            routePolyline = googleMap?.addPolyline(
                PolylineOptions()
                    .color(view.getColor(R.color.polyline_blue))
                    .width(view.getDimensionFloat(R.dimen.dp_5))
                    .addAll(points)
            )
        }

        if (followSelected && points.isNotEmpty())
            moveCamera(points.last().latitude, points.last().longitude)
    }

    /**
     * Appends one point and writes the whole list back with setPoints; with no route line, the
     * point is dropped.
     */
    fun addRoutePoint(routePoint: LatLng) {
        routePolyline?.let {
            val points = it.getPoints()
            points.add(routePoint)
            it.setPoints(points)
        }
    }

    /**
     * Before the map is ready nothing changes, not even defaultZoomPending. After that, the flag
     * is cleared even when a coordinate is null and the camera does not move.
     */
    fun moveCamera(lat: Double?, lng: Double?, zoom: Float = DEFAULT_ZOOM) {
        if (mapReady.not()) return

        defaultZoomPending = false

        if (lat == null || lng == null) return

        // Never zoom out when moving to a position
        val actualZoom = run {
            // Example: at zoom 15, a move with the default 13 stays at 15; at zoom 10 it goes to
            // 13. With no map, the current zoom counts as 0.
            val currentZoom = googleMap?.getCameraPosition()?.zoom ?: 0.0f
            if (currentZoom < zoom) zoom else currentZoom
        }

        googleMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lng),
                actualZoom
            ),
            ANIMATE_CAMERA_DURATION,
            cameraListener
        )
    }

    /**
     * Always returns true, even when the marker has no vehicle item. The beacon circle is removed
     * first in every case.
     */
    fun onVehicleMarkerClick(marker: Marker): Boolean {
        beaconCircle?.remove()

        val vehicle = vehicleRenderer?.getClusterItem(marker)
            ?: return true

        // Near maximum zoom, with another vehicle within DISTANCE_THRESHOLD, the view gets the
        // nearby vehicles instead of a selection.
        if (isNearMaxZoom() && hasNearbyVehicle(vehicle)) {
            view.showNearbyVehicles(vehicle.id.toInt())
        } else {
            selectVehicle(vehicle)
        }
        return true
    }

    // True when the camera is within one level of the maximum zoom
    fun isNearMaxZoom(): Boolean {
        // Example: a maximum of 21 gives a limit of 20, so zoom 20.3 counts as near. Without a map
        // the limit is 19 and the zoom 0, so the result is false.
        val zoomLimit = (googleMap?.getMaxZoomLevel() ?: 20.0f) - 1.0f
        val currentZoom = googleMap?.getCameraPosition()?.zoom ?: 0.0f
        return zoomLimit <= currentZoom
    }

    /**
     * Checks every vehicle in the last map data, filtered out or not, and skips the vehicle itself
     * by id; no data means false.
     */
    fun hasNearbyVehicle(vehicle: Detail): Boolean {
        return mapMarkers?.vehicles?.any {
            SphericalUtil.computeDistanceBetween(vehicle.position, it.position) <= DISTANCE_THRESHOLD
                    && vehicle.id != it.id
        } ?: false
    }

    /**
     * Logs the analytics event even when the marker has no beacon item, and always returns true.
     */
    fun selectBeacon(marker: Marker): Boolean {
        analyticsSender.logEvent(AnalyticsEvent.LIVEMAP_BLE_BEACONS_INFO_VIEW)

        val beacon = beaconRenderer?.getClusterItem(marker)
        beacon?.let {
            // A vehicle and a beacon are never selected together, and the vehicle's route goes
            // with it.
            this.selectedVehicle = null
            this.selectedBeacon = it
            routePolyline?.remove()
            routePolyline = null

            // Zooms to at least 16 on the beacon's marker.
            moveCamera(marker.getPosition().latitude, marker.getPosition().longitude, 16f)
            drawBeaconArea(it)
            this.view.showBeaconDetails(it)
        }

        return true
    }

    /**
     * Turns following on; the next camera gesture turns it off again in onCameraMoveStarted.
     */
    override fun selectVehicle(detail: Detail) {
        this.selectedBeacon = null
        this.selectedVehicle = detail
        // The route of the vehicle selected before is removed; this one's is drawn when it arrives.
        routePolyline?.remove()
        routePolyline = null
        this.followSelected = true

        moveCamera(detail.lat, detail.lng)
        // Subscribes to socket updates by numeric id, then opens the info panel for the same id.
        this.requestVehicleUpdates(detail.id)
        view.showVehicleInfo(detail.id.toInt())
    }

    /**
     * The radius is the distance from the centre to the first bounds corner, so the circle reaches
     * that corner. With no location, the old circle is removed and no new one is drawn.
     */
    fun drawBeaconArea(details: BeaconDetails) {
        beaconCircle?.remove()

        val location = details.beacon.location
        if (location != null) {
            val position = LatLng(
                location.center.lat.toDouble(),
                location.center.lng.toDouble()
            )
            val cornerPosition = LatLng(
                location.bounds[0].lat.toDouble(),
                location.bounds[0].lng.toDouble()
            )

            val areaRadius = SphericalUtil.computeDistanceBetween(position, cornerPosition)

            beaconCircle = googleMap?.addCircle(
                CircleOptions()
                    .center(position)
                    .radius(areaRadius)
                    .strokeWidth(1.0f)
                    .fillColor(ContextCompat.getColor(context, R.color.beacon_area_background))
                    .strokeColor(ContextCompat.getColor(context, R.color.beacon_area_stroke))
            )
        }
    }

    override fun onMapClick(latLng: LatLng) {
        clearSelectedMarker()
    }

    /**
     * Drops both selections, following, and their map shapes; the camera is not moved.
     */
    fun clearSelectedMarker() {
        selectedBeacon = null
        beaconCircle?.remove()
        selectedVehicle = null
        selectedDetailId = ""
        followSelected = false
        routePolyline?.remove()
        routePolyline = null
    }

    override fun getSelectedVehicle() = selectedVehicle

    override fun getSelectedBeacon(): BeaconDetails? = selectedBeacon

    override fun isFollowSelected(): Boolean = followSelected

    /**
     * Without a marker only the details are shown, and the selection state is left as it was.
     */
    override fun onBeaconSelected(item: BeaconDetails) {
        val marker = beaconRenderer?.getMarker(item)

        marker?.let {
            selectBeacon(it)
        } ?: run {
            view.showBeaconDetails(item)
        }
    }

    /**
     * Returns false for a null cluster. Otherwise it fits the camera to every item, each cast to
     * Detail, so only vehicle clusters are expected here.
     */
    override fun onClusterClick(cluster: MarkerCluster?): Boolean {
        if (cluster == null) return false

        val bounds = LatLngBounds.builder().apply {
            cluster.getItems().forEach { vehicle ->
                include((vehicle as Detail).position)
            }
        }.build()

        animateToBounds(bounds)

        return true
    }

    /**
     * Runs after every camera move, so the territory overlay and the selected beacon's circle are
     * redrawn at each idle.
     */
    override fun onCameraIdle() {
        Logger.log("camera idle with drawTerritories: $drawTerritories")

        vehicleClusterManager?.onCameraIdle()
        beaconClusterManager?.onCameraIdle()
        if (!ignoreNextCameraIdle)
            lastCameraPosition = googleMap?.getCameraPosition()
        else ignoreNextCameraIdle = false

        googleMap?.let {
            if (drawTerritories) territoryOverlay.show(it)

            selectedBeacon?.let { beacon -> drawBeaconArea(beacon) }
        }
    }

    /**
     * Each entry is saved locally and sent. The indicator ends visible only if some entry is
     * false: {1=true, 2=false} shows it, and an empty map hides it.
     */
    override fun onFilterChanged(checkMap: HashMap<String, Boolean>) {
        checkMap.forEach { (groupId, enabled) ->
            CarGroupStorage.setGroupEnabled(enabled, groupId)
            sendFilterSetting(groupId, enabled)
        }

        view.setFilterIndicatorVisible(false)

        for ((_, enabled) in checkMap) {
            if (enabled.not()) {
                view.setFilterIndicatorVisible(true)
                break
            }
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only a gesture stops following the selected vehicle; animations affect just the
        // zoom-out button.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            followSelected = false

            if (view.isActive())
                view.setAllCarsVisible(true)
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            if (view.isActive()) {
                view.setAllCarsVisible(true)
            }
        } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            // A developer animation started while defaultZoomPending is set hides the button once;
            // clearing the flag lets later animations show it.
            if (view.isActive())
                view.setAllCarsVisible(!defaultZoomPending)
            defaultZoomPending = false
        }
    }

    override fun onPolygonClick(polygon: Polygon) {
        // Territory polygons carry their Territory as the tag, which is cast directly.
        val territory = polygon.getTag() as Territory
        view.showTerritory(territory)
    }

    fun stopLoading() {
        if (view.isActive()) {
            view.setProgressVisibility(false)
        }
    }

    // Request vehicle updates from the SocketManager
    fun requestVehicleUpdates(vehicleId: String) {
        App.getInstance().socketManager.subscribeToCar(vehicleId.toInt())
    }


    /**
     * Compares the count of active, enabled groups with the count of all active groups; any
     * difference means a filter is on. The Realm instance is closed before the view is called.
     */
    override fun updateActiveGroupState() {
        Realm.getDefaultInstance().let { realm ->

            val activatedGroups = realm
                .where(CarGroupModel::class.java)
                .equalTo("active", true)
                .equalTo("enabled", true)
                .findAll()

            val allGroups = realm
                .where(CarGroupModel::class.java)
                .equalTo("active", true)
                .findAll()

            val isChanged = activatedGroups.size != allGroups.size

            realm.close()
            view.setFilterIndicatorVisible(isChanged)
        }
    }

    /**
     * The list counts as changed when its size differs or any position holds a different id, so
     * reordering counts too. Example: [A, B] followed by [B, A] is a change.
     */
    fun applyMapData(data: MapMarkersWrapper) {
        val vehicles = data.vehicles

        Logger.log("onUpdated size: ${vehicles.size}")

        if (view.isActive()) {
            view.setProgressVisibility(false)
        }

        var isChanged = this.vehicles.size != vehicles.size
        if (!isChanged) {
            isChanged = this.vehicles.zip(vehicles)
                .any { (old, new) -> old.id != new.id }
        }

        this.vehicles = vehicles
        this.beacons = data.beacons

        mVehicleFilteringManager.setVehicles(this.vehicles)
        mBeaconFilteringManager.setBeacons(this.beacons)

        var selectedVehicle: Detail? = null

        // The selected vehicle is replaced by its new Detail, which keeps the old coordinates. A
        // missing vehicle clears the selection. A changed list resets the zoom, which also clears
        // the selection. Otherwise the subscription is renewed.
        this.selectedVehicle?.let { selected ->
            selectedVehicle = this.vehicles.find { new ->
                if (new.id == selected.id) {
                    new.lat = selected.lat
                    new.lng = selected.lng
                    return@find true
                }
                return@find false
            }

            this.selectedVehicle = selectedVehicle
            if (selectedVehicle == null) clearSelectedMarker()
            else if (isChanged) resetZoom(false)
            else requestVehicleUpdates(selectedVehicle.id)
        } ?: run {
            if (isChanged) resetZoom(false)
        }

        // On the first data only, the passed-in selection is applied or the saved camera restored,
        // the same choice the map-loaded callback makes.
        if (initialLoad) {
            initialLoad = false

            val selected = this.selectedVehicle
            if (selected != null) {
                selectVehicle(selected)
            } else {
                val beacon = selectedBeacon
                if (beacon != null) {
                    beaconRenderer?.getMarker(beacon)?.let { selectBeacon(it) }
                } else {
                    restoreInitialCamera()
                }
            }
        }
    }

    /**
     * Jumps without animation to the saved target and zoom; bearing and tilt are not restored.
     * With no saved position, it fits all vehicles instead.
     */
    fun restoreInitialCamera() {
        lastCameraPosition?.let {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(it.target.latitude, it.target.longitude),
                    it.zoom
                )
            )
        }

        if (lastCameraPosition == null) resetZoom(false)
    }

    /**
     * Ignored while the view is inactive. Data carrying a throwable only stops the progress
     * indicator, but it is still stored in mapMarkers.
     */
    override fun onMapDataUpdated(data: MapMarkersWrapper) {
        Logger.log(
            "Car count ${data.vehicles.size}; " +
                    "Beacons count ${data.beacons.size}"
        )

        if (view.isActive().not()) {
            return
        }

        mapMarkers = data

        data.throwable?.also { _ ->
            stopLoading()
        }

        if (data.throwable == null) {
            applyMapData(data)
        }
    }

    /**
     * Casts a successful reply to GroupSettingResponse and does nothing with it; errors are
     * ignored.
     */
    private class MapSettingCallback : RequestExecutor.RequestCallback<Any> {
        override fun onSuccess(response: Any) {
            handleResponse(response as AlertsResponseWrapper.GroupSettingResponse)
        }

        fun handleResponse(response: AlertsResponseWrapper.GroupSettingResponse) {
            // Nothing to do
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Same handling as MapSettingCallback, used for car group filter requests.
     */
    private class FilterSettingCallback : RequestExecutor.RequestCallback<Any> {
        override fun onSuccess(response: Any) {
            handleResponse(response as AlertsResponseWrapper.GroupSettingResponse)
        }

        fun handleResponse(response: AlertsResponseWrapper.GroupSettingResponse) {
            // Nothing to do
        }

        override fun onError(e: Throwable) {
        }
    }

    companion object {
        /**
         * Lowest zoom that moveCamera moves to.
         */
        private const val DEFAULT_ZOOM = 13f
        /**
         * Metres, as SphericalUtil.computeDistanceBetween measures.
         */
        private const val DISTANCE_THRESHOLD = 30.0
        /**
         * Milliseconds for every animated camera move.
         */
        private const val ANIMATE_CAMERA_DURATION = 400
    }
}
