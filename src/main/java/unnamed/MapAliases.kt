package unnamed

/*
 * The Google Maps SDK's own types under the names the car screens give them (GUIDE convention 1).
 * Their nested listeners can't be reached through an alias: callers name GoogleMap.OnXxx directly. MapMarker,
 * CameraUpdates and PolylineDecoder are in MapWrappers.kt.
 */
typealias MapController = com.google.android.gms.maps.GoogleMap
typealias MapPolygon = com.google.android.gms.maps.model.Polygon
typealias MapPolyline = com.google.android.gms.maps.model.Polyline
typealias MapMarkerOptions = com.google.android.gms.maps.model.MarkerOptions
typealias MarkerSpec = com.google.android.gms.maps.model.MarkerOptions
typealias MapPolylineOptions = com.google.android.gms.maps.model.PolylineOptions
typealias PolylineSpec = com.google.android.gms.maps.model.PolylineOptions
