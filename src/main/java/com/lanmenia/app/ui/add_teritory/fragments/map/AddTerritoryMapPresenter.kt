/*
 * Drives a map screen where the user outlines a territory, either by freehand drawing (area mode)
 * or by dragging corner markers (corner and edit modes). In area mode, touches in drawingMode
 * collect screen points into touchPoints, and lifting the finger turns them into a closed convex
 * hull. That hull is simplified by a zoom-based tolerance and kept in hullCoords. In corner modes,
 * markers holds the corners in ring order, and midpointMarkers holds one hollow marker per edge,
 * index-aligned so that midpoint i lies between corner i and corner i+1. Both lists feed the
 * polygon, saveState and returnResult, which all share the "lat,lng|lat,lng" text format of
 * formatCoordinates and parseCoordinates.
 */
package com.lanmenia.app.ui.add_teritory.fragments.map

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.location.LocationManager
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.sipli.R
import kotlin.math.pow
import unnamed.AddTerritoryMapView
import unnamed.ConvexHull
import unnamed.HullPoint
import unnamed.Logger
import unnamed.AddTerritoryMapContract
import unnamed.Simplifier

/**
 * Acts as the map's ready callback and as its drag, click, map-click and camera listener, so
 * onMapReady must register it before any marker or drawing logic can run.
 */
class AddTerritoryMapPresenter(private val view: AddTerritoryMapView, private val arguments: Bundle, private val savedState: Bundle?, private val vibrator: Vibrator, private val mapType: Int, private val strokeWidth: Int, private val fillColor: Int) :
    AddTerritoryMapContract,
    OnMapReadyCallback,
    GoogleMap.OnMarkerDragListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    /**
     * Freehand path points in area mode; after a restore in corner or edit modes, it holds the
     * saved corner positions used to rebuild markers.
     */
    private val touchPoints = ArrayList<LatLng>()
    /**
     * Closed, simplified hull ring, with its first point repeated at the end; it is the area-mode
     * result.
     */
    private val hullCoords = ArrayList<LatLng>()
    /**
     * Corner markers in polygon order; polygonOptions, updatePolygon and updateMidpoints all rely
     * on this order and on midpointMarkers having the same size.
     */
    private val markers = ArrayList<Marker>()

    private var map: GoogleMap? = null
    /**
     * Compared with AddTerritoryMapFragment.modeCreate; any other value is treated as editing an
     * existing territory.
     */
    private var mode: Int = 0
    /**
     * Compared with AddTerritoryMapFragment.whichArea to choose freehand drawing over corner
     * markers.
     */
    private var which: Int = 0

    private var polygon: Polygon? = null
    private var polyline: Polyline? = null

    private var territory: Territory? = null
    private var drawingMode = false
    /**
     * Set only when savedState was supplied, so applyInitialState rebuilds from saved data instead
     * of loading fresh.
     */
    private var restored = false

    private val coordinateScaler = CoordinateScaler()
    private val simplifier = Simplifier(arrayOf<LatLng>(), coordinateScaler)
    /**
     * Numerator of computeSimplifyTolerance.
     */
    private val scale = 10000000

    /**
     * Arguments are read first, and savedState then overrides mode and which, so a restored screen
     * keeps its last mode even if the arguments differ.
     */
    init {
        mode = arguments.getInt(AddTerritoryMapFragment.modeKey)

        view.attachPresenter(this)

        if (isCreateMode()) {
            which = arguments.getInt(AddTerritoryMapFragment.whichKey)
        } else {
            territory = arguments.getSerializable(AddTerritoryMapFragment.territoryKey) as Territory?
        }

        if (savedState != null) {
            mode = savedState.getInt("action")
            which = savedState.getInt("which")
            // Area mode restores the hull into touchPoints as well; other modes replace
            // touchPoints with the saved corner positions instead.
            hullCoords.addAll(parseCoordinates(savedState.getString("finalCoords")))
            touchPoints.addAll(hullCoords)
            if (!isAreaMode()) {
                touchPoints.clear()
                touchPoints.addAll(parseCoordinates(savedState.getString("areaMarkers")))
            }
            drawingMode = savedState.getBoolean("drawingMode")
            restored = true
        }
    }

    // Markers placed halfway between corners; dragging one turns it into a corner
    private val midpointMarkers = ArrayList<Marker>()

    /**
     * Runs from the map-loaded callback, so the saved or initial state is applied before any
     * location check. The early returns skip centering and the hint when permission is missing or
     * the GPS provider has no last fix.
     */
    private fun centerOnLastKnownLocation(googleMap: GoogleMap) {
        applyInitialState()
        if (isCreateMode()) {
            val app = App.instance

            // Returns only when both fine and coarse location are denied; either one granted is
            // enough to continue.
            if (ContextCompat.checkSelfPermission(app.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(app.applicationContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return

            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = false

            val locationManager = app.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val location = locationManager
                ?.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return

            val cameraPosition = CameraPosition.Builder()
                .target(LatLng(location.latitude, location.longitude))
                .zoom(10F)
                .build()

            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            showHintMessage()
        }
    }

    override fun onMapClick(touch: LatLng) {
        // Only the first tap in a create-mode corner screen places the square, and later taps are
        // ignored while corners exist.
        if (isCreateMode() && !isAreaMode() && markers.isEmpty()) {
            addCornerMarkers(touch)
        }
    }

    override fun startDrawing() {
        drawingMode = true
        view.onDrawingStarted()
    }

    override fun onCameraMoveStarted(reason: Int) {
        showHintMessage()
    }

    /**
     * Returning true consumes the click, so the map's default marker-click behaviour does not run.
     */
    override fun onMarkerClick(marker: Marker): Boolean = true

    override fun onMarkerDrag(marker: Marker) {
        updatePolygon()
    }

    override fun onMarkerDragEnd(marker: Marker) {
        updatePolygon()
    }

    /**
     * Inserting at pos + 1 places the dragged midpoint between the two corners it split. For
     * example, with 4 corners, dragging midpoint 3 (the edge from corner 3 back to corner 0)
     * inserts it at index 4, the end of the ring. updateMidpoints then rebuilds one midpoint per
     * new edge.
     */
    override fun onMarkerDragStart(marker: Marker) {
        if (midpointMarkers.contains(marker)) {
            val pos = midpointMarkers.indexOfFirst { it == marker }
            Logger.log("pos is $pos")
            if (pos != -1) {
                midpointMarkers.removeAt(pos)
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.polygon_dot))
                markers.add(pos + 1, marker)
                updateMidpoints()
            }
        }
        vibrate()
    }

    override fun saveState(bundle: Bundle?) {
        bundle?.let {
            it.putInt("action", mode)
            it.putInt("which", which)
            it.putString("finalCoords", formatCoordinates(hullCoords))
            // Corner positions are read live from the markers, so dragged positions are saved
            // rather than the initial ones.
            it.putString("areaMarkers", formatCoordinates(markers.map { marker -> marker.position }))
            it.putBoolean("drawingMode", drawingMode)
        }
    }

    /**
     * Area mode in create returns the hull, and every other case returns the current corner
     * positions.
     */
    override fun returnResult() {
        if (isCreateMode()) {
            if (isAreaMode()) {
                view.returnCoordinates(formatCoordinates(hullCoords))
            } else {
                view.returnCoordinates(formatCoordinates(markerPositions()))
            }
        } else {
            view.returnCoordinates(formatCoordinates(markerPositions()))
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setOnMarkerDragListener(this)
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.mapType = mapType
        // Centering waits for the map to finish loading, by which time map has been assigned on
        // the next line.
        googleMap.setOnMapLoadedCallback { centerOnLastKnownLocation(googleMap) }
        map = googleMap
    }

    override fun getTouchListener(): View.OnTouchListener {
        return View.OnTouchListener { v, event -> handleTouch(v, event) }
    }

    override fun getController(): OnMapReadyCallback {
        return this
    }

    override fun clearAll() {
        touchPoints.clear()
        hullCoords.clear()
        // The map's clear removes the markers and the polygon, so their references go too.
        markers.clear()
        midpointMarkers.clear()
        polygon = null
        map?.clear()
        view.setFinishEnabled(false)
        setUiVisible(false)
    }

    override fun resetToInitialState() {
        drawingMode = false
        clearAll()
        loadInitialState()
    }

    /**
     * Returns false outside drawingMode so normal map gestures still reach the map. Pixel
     * coordinates are rounded and projected to LatLng; DOWN starts the path, MOVE extends and
     * redraws it, and UP closes it.
     */
    private fun handleTouch(v: View, event: MotionEvent?): Boolean {
        if (drawingMode && event != null) {
            val x = event.x
            val y = event.y
            val roundX = Math.round(x)
            val roundY = Math.round(y)
            val location = map?.projection?.fromScreenLocation(Point(roundX, roundY))
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    location?.let {
                        touchPoints.add(it)
                    }
                    // Adds a polyline for the whole path so far on each move.
                    drawTouchPath()
                }
                MotionEvent.ACTION_UP -> {
                    finishDrawing()
                }
                MotionEvent.ACTION_DOWN -> {
                    location?.let {
                        touchPoints.add(it)
                    }
                }
            }
            return true
        } else {
            return false
        }
    }

    private fun vibrate() {
        vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    private fun polygonOptions(): PolygonOptions {
        val polygonOptions = PolygonOptions()
        polygonOptions.fillColor(fillColor)
        polygonOptions.strokeWidth(strokeWidth.toFloat())
        markers.forEach {
            polygonOptions.add(it.position)
        }
        return polygonOptions
    }

    private fun markerPositions(): List<LatLng> = markers.map { it.position }

    /**
     * Builds a square of side 2 × dp_30 pixels centred on the tap, in screen space, then projects
     * its corners back to map coordinates. The order TL, TR, BR, BL walks the square around its
     * edge, so the polygon never crosses itself.
     */
    private fun addCornerMarkers(touch: LatLng) {
        val point = map?.projection?.toScreenLocation(touch)
        val size = view.dimensionPx(R.dimen.dp_30)
        if (point == null)
            return
        val topLeft = Point(point.x - size, point.y - size)
        val topRight = Point(point.x + size, point.y - size)
        val bottomLeft = Point(point.x - size, point.y + size)
        val bottomRight = Point(point.x + size, point.y + size)

        markers.forEach { it.remove() }
        markers.clear()

        addCornerMarker(topLeft)
        addCornerMarker(topRight)
        addCornerMarker(bottomRight)
        addCornerMarker(bottomLeft)

        polygon?.remove()
        polygon = null

        // Midpoints must exist before any drag, because updatePolygon indexes midpointMarkers by
        // corner position.
        updateMidpoints()

        polygon = map?.addPolygon(polygonOptions())

        view.showMessage(R.string.object_map_help2)
        setUiVisible(true)
    }

    private fun addCornerMarker(point: Point) {
        map?.let {
            // A missing projection places that corner at 0,0.
            val location = it.projection?.fromScreenLocation(point) ?: LatLng(0.0, 0.0)
            val marker = it.addMarker(createMarker(location))
            marker?.let { added -> markers.add(added) }
        }
    }

    private fun drawTouchPath() {
        if (touchPoints.isNotEmpty()) {

            val polylineOptions = PolylineOptions()
            polylineOptions.addAll(touchPoints)
            polylineOptions.color(Color.BLUE)
            polylineOptions.clickable(false)
            polyline = map?.addPolyline(polylineOptions)
        }
    }

    private fun showHintMessage() {
        if (isCreateMode()) {
            if (isAreaMode()) {
                view.showDrawingHint()
            } else {
                if (markers.isEmpty())
                    view.showMessage(R.string.territory_add_pick_spot)
            }
        }
    }

    private fun createEmptyMarker(location: LatLng): MarkerOptions {
        return MarkerOptions()
            .position(location)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.polygon_dot_empty))
            .draggable(true)
    }

    private fun createMarker(location: LatLng): MarkerOptions {
        return MarkerOptions()
            .position(location)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.polygon_dot))
            .draggable(true)
    }

    private fun isCreateMode(): Boolean = mode == AddTerritoryMapFragment.modeCreate

    private fun isAreaMode(): Boolean = which == AddTerritoryMapFragment.whichArea

    private fun zoomToBounds(builder: LatLngBounds.Builder) {
        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), view.dimensionPx(R.dimen.dp_20)))
    }

    /**
     * Repeats the first touch point to close the path before the hull is computed, then closes the
     * hull ring the same way. map.clear removes the blue path before the red outline is drawn, and
     * enabling Finish lets returnResult use hullCoords.
     */
    private fun finishDrawing() {
        if (touchPoints.isNotEmpty()) {
            touchPoints.add(touchPoints[0])
        }
        drawTouchPath()

        Logger.log("coordinates: normal size is ${touchPoints.size}")

        val hull = ConvexHull.compute(touchPoints.map { HullPoint(it.latitude, it.longitude) })

        val hullRing = ArrayList<LatLng>()

        hull.forEach {
            hullRing.add(LatLng(it.latitude, it.longitude))
        }

        if (hullRing.isNotEmpty()) {
            hullRing.add(hullRing[0])
        }

        Logger.log("coordinates: hull size is ${hullRing.size}")

        hullCoords.clear()

        // The tolerance depends on the current zoom, so the same drawing keeps more points when
        // drawn zoomed in.
        val simplifiedRing = simplifier.simplify(hullRing.toTypedArray(), computeSimplifyTolerance(), false)

        hullCoords.addAll(simplifiedRing)

        Logger.log("coordinates: simplified size is ${hullCoords.size}")

        map?.clear()

        val polylineOptions = PolylineOptions()
        polylineOptions.addAll(hullCoords.toList())
        polylineOptions.color(Color.RED)
        map?.addPolyline(polylineOptions)
        view.setFinishEnabled(true)

        setUiVisible(true)
    }

    /**
     * Before a polygon exists it just creates one. Afterwards it moves each existing midpoint
     * marker, rather than recreating it, so a drag stays smooth, and it returns early if the
     * projection is missing.
     */
    private fun updatePolygon() {
        if (polygon == null) {
            polygon = map?.addPolygon(polygonOptions())
        } else {
            val markers = markerPositions()
            val markersSize = markers.size
            // Pairs corner i-1 with corner i, and the last with the first; with 4 corners, i = 4
            // pairs markers[3] with markers[0].
            for (i in 1..markersSize) {
                val from = markers[i - 1]
                val to = if (i == markers.size) markers[0] else markers[i]

                val projection = map?.projection ?: return
                val fromPoint = projection.toScreenLocation(from) ?: return
                val toPoint = projection.toScreenLocation(to) ?: return

                // The midpoint is taken in screen pixels with integer division, so from (100,200)
                // to (161,260) gives (130,230) before projecting back.
                val midLocation = projection.fromScreenLocation(Point(fromPoint.x + (toPoint.x - fromPoint.x) / 2, fromPoint.y + (toPoint.y - fromPoint.y) / 2)) ?: return
                midpointMarkers[i - 1].position = midLocation
            }
            polygon?.points = markers
        }
    }

    /**
     * After a restore, area mode redraws its red outline and re-enables its controls when a hull
     * exists; corner modes redraw the markers from touchPoints.
     */
    private fun applyInitialState() {
        // A fresh screen shows the pick message or loads the edited territory; a restored one
        // redraws from the saved lists.
        if (!restored) {
            loadInitialState()
        } else {
            if (isCreateMode()) {
                if (isAreaMode()) {
                    if (hullCoords.isNotEmpty()) {
                        map?.addPolyline(PolylineOptions().addAll(hullCoords).color(Color.RED))
                        view.onDrawingStarted()
                        view.setFinishEnabled(true)
                        setUiVisible(true)
                    }
                } else {
                    if (touchPoints.isNotEmpty()) {
                        rebuildFromTouchPoints()
                    }
                }
            } else {
                if (touchPoints.isNotEmpty()) {
                    rebuildFromTouchPoints()
                }
            }
        }
    }

    /**
     * Clears the map first so no stale markers remain, then recreates the corners, polygon and
     * midpoints from touchPoints.
     */
    private fun rebuildFromTouchPoints() {
        map?.clear()
        touchPoints.forEach {
            val marker = map?.addMarker(createMarker(it))
            marker?.let { added -> markers.add(added) }
        }
        polygon = map?.addPolygon(polygonOptions())
        updateMidpoints()
        updatePolygon()
        view.showMessage(R.string.object_map_help2)
        setUiVisible(true)
    }

    /**
     * In edit mode, the territory's points become draggable corners, and the camera is fitted to
     * their bounds with a dp_20 margin.
     */
    private fun loadInitialState() {
        if (isCreateMode()) {
            if (isAreaMode()) {
                view.showMessage(R.string.territory_add_pick_location)
            } else {
                view.showMessage(R.string.territory_add_pick_location)
            }
        } else {
            Logger.log("handling edit")
            if (territory != null) {
                val coordinates = parseCoordinates(territory!!.points).toList()
                val bounds = LatLngBounds.Builder()
                coordinates.forEach {
                    Logger.log("coords are ${it.latitude}/${it.longitude}")
                    val marker = map?.addMarker(createMarker(it))
                    marker?.let { added -> markers.add(added) }
                    touchPoints.add(it)
                    bounds.include(it)
                }
                zoomToBounds(bounds)
                polygon = map?.addPolygon(polygonOptions())
                updateMidpoints()
                updatePolygon()
                view.showMessage(R.string.object_map_help2)
                setUiVisible(true)
            }
        }
    }

    private fun setUiVisible(value: Boolean) {
        view.setControlsVisible(value)
        animatePadding(value)
    }

    /**
     * Animates the map's bottom padding between 0 and dp56 over 200 ms, in the direction given by
     * visible.
     */
    fun animatePadding(visible: Boolean) {
        val start = if (visible) 0 else view.dimensionPx(R.dimen.dp56)
        val end = if (visible) view.dimensionPx(R.dimen.dp56) else 0
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.addUpdateListener {
            applyAnimatedPadding(it)
        }
        valueAnimator.duration = 200
        valueAnimator.start()
    }

    private fun applyAnimatedPadding(valueAnimator: ValueAnimator) {
        map?.setPadding(0, 0, 0, valueAnimator.animatedValue as Int)
    }

    // Tolerance shrinks as the map zooms in
    private fun computeSimplifyTolerance(): Double {
        // Falls back to zoom 1 when no camera is available, giving 10000000 / 2 = 5000000; at zoom
        // 10 the result is 10000000 / 1024 ≈ 9765.6, halving with each zoom level.
        val zoom = map?.cameraPosition?.zoom ?: 1f
        return scale / 2.0.pow(zoom.toDouble())
    }

    /**
     * Expects "lat,lng" pairs joined by "|". A null string or one of 2 characters or fewer gives
     * an empty list. A non-numeric part throws NumberFormatException, and a pair without a comma
     * throws an index exception.
     */
    fun parseCoordinates(coordsString: String?): ArrayList<LatLng> {
        val array = ArrayList<LatLng>()
        if (coordsString != null && coordsString.length > 2) {
            val elements = coordsString.split("|")
            for (e in elements) {
                val coords = e.split(",")
                array.add(LatLng(coords[0].toDouble(), coords[1].toDouble()))
            }
        }

        return array
    }

    /**
     * Rebuilds midpoints from scratch: old markers are removed, then one hollow draggable marker
     * is added per edge. A missing projection stops the loop early, leaving fewer midpoints than
     * corners.
     */
    private fun updateMidpoints() {
        for (m in midpointMarkers) {
            m.remove()
        }
        midpointMarkers.clear()

        val markers = markerPositions()
        val markersSize = markers.size
        for (i in 1..markersSize) {
            val from = markers[i - 1]
            val to = if (i == markers.size) markers[0] else markers[i]

            val projection = map?.projection
            val fromPoint = projection?.toScreenLocation(from) ?: return
            val toPoint = projection.toScreenLocation(to) ?: return

            val midLocation = map?.projection?.fromScreenLocation(Point(fromPoint.x + (toPoint.x - fromPoint.x) / 2, fromPoint.y + (toPoint.y - fromPoint.y) / 2)) ?: return
            val marker = map?.addMarker(createEmptyMarker(midLocation))
            marker?.let {
                midpointMarkers.add(it)
            }
        }
    }

    /**
     * Produces the format parseCoordinates reads; for example, (1.5, 2.0) and (3.0, 4.25) give
     * "1.5,2.0|3.0,4.25", and an empty list gives "".
     */
    fun formatCoordinates(coordinates: List<LatLng>): String {
        var points = ""
        if (coordinates.isNotEmpty()) {
            for (point in coordinates) {
                val latitude = point.latitude
                val longitude = point.longitude
                points = "$points$latitude,$longitude|"
            }
            // Drops the trailing "|" left by the loop.
            points = points.substring(0, points.length - 1)
        }
        return points
    }
}
