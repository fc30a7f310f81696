package unnamed

import com.google.android.gms.maps.model.LatLng

/*
 * The Google Maps SDK's own types under the names the car screens give them (GUIDE convention 1).
 * Their nested listeners can't be reached through an alias: callers name GoogleMap.OnXxx directly.
 */
typealias MapController = com.google.android.gms.maps.GoogleMap
typealias MapMarker = com.google.android.gms.maps.model.Marker
typealias MapPolygon = com.google.android.gms.maps.model.Polygon
typealias MapPolyline = com.google.android.gms.maps.model.Polyline
typealias MapMarkerOptions = com.google.android.gms.maps.model.MarkerOptions
typealias MarkerSpec = com.google.android.gms.maps.model.MarkerOptions
typealias MapPolylineOptions = com.google.android.gms.maps.model.PolylineOptions
typealias PolylineSpec = com.google.android.gms.maps.model.PolylineOptions
typealias CameraUpdates = com.google.android.gms.maps.CameraUpdateFactory
typealias MapOverlay = com.google.android.gms.maps.model.TileOverlay

/** Google's encoded polyline format (what the maps utility library's PolyUtil reads and writes). */
object PolylineDecoder {
    fun decode(encoded: String?): List<LatLng> {
        val points = ArrayList<LatLng>()
        val s = encoded ?: return points
        var index = 0
        var lat = 0
        var lng = 0
        fun next(): Int {
            var result = 0
            var shift = 0
            var b: Int
            do {
                b = s[index++].code - 63
                result = result or ((b and 0x1f) shl shift)
                shift += 5
            } while (b >= 0x20 && index < s.length)
            return if (result and 1 != 0) (result shr 1).inv() else result shr 1
        }
        while (index < s.length) {
            lat += next()
            if (index >= s.length) break
            lng += next()
            points.add(LatLng(lat / 1e5, lng / 1e5))
        }
        return points
    }
}
