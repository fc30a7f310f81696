package com.google.android.gms.maps

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

/** The markers the Maps stand-in keeps for the map of [fragment] (a SupportMapFragment), read in the stand-in's package. */
fun drawnMarkers(fragment: Fragment): List<Marker> = (fragment as SupportMapFragment).map.drawn(Marker::class.java)

/** The stand-in's map of [fragment] (a SupportMapFragment). */
fun mapOf(fragment: Fragment): GoogleMap = (fragment as SupportMapFragment).map

/** What the map has drawn of one kind (Marker, Polygon, Circle, Polyline, TileOverlay). */
fun <T> GoogleMap.drawnOf(type: Class<T>): List<T> = drawn(type)

/** The marker drawn at [lat], [lng] (within about 10 m), if any. */
fun GoogleMap.markerAt(lat: Double, lng: Double): Marker? =
    drawn(Marker::class.java).firstOrNull { Math.abs(it.position.latitude - lat) < 1e-4 && Math.abs(it.position.longitude - lng) < 1e-4 }

/** A user's tap on a marker, a polygon or the map. */
fun GoogleMap.tap(marker: Marker) = markerClickListener.onMarkerClick(marker)
fun GoogleMap.tap(polygon: Polygon) = polygonClickListener.onPolygonClick(polygon)
fun GoogleMap.tap(point: LatLng) = mapClickListener.onMapClick(point)

/** Whether [point] is on the screen the camera shows. */
fun GoogleMap.shows(point: LatLng): Boolean = projection.visibleRegion.latLngBounds.contains(point)
