/*
 * Switches a GoogleMap between a tile overlay and its built-in types, and hands places to other
 * apps by VIEW intents. The overlay lives in a MapTypeLayer that applyMapType returns and expects
 * back on the next call.
 */
package unnamed

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

/** The OpenStreetMap tiles shown over an empty map for map type 0. */
class MapTypeLayer(val overlay: TileOverlay)

/** Map types: 0 OpenStreetMap tiles, 1..4 Google's normal, satellite, terrain and hybrid maps. */
object MapLayers {
    private const val OSM = 0

    /**
     * Any non-zero type removes the held overlay, sets that type and returns null; type 0 clears
     * the base map and reuses the held layer, so passing it back stops a second overlay stacking.
     */
    fun applyMapType(map: GoogleMap, type: Int, current: MapTypeLayer?): MapTypeLayer? {
        if (type != OSM) {
            current?.overlay?.remove()
            map.setMapType(type)
            return null
        }
        map.setMapType(GoogleMap.MAP_TYPE_NONE)
        return current ?: MapTypeLayer(map.addTileOverlay(TileOverlayOptions().tileProvider(object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int) = URL("https://tile.openstreetmap.org/$zoom/$x/$y.png")
        })))
    }
}

/** Opens a place in the device's maps or navigation app. */
object MapNavigator {
    fun openMap(context: Context, lat: String, lng: String, label: String?) = openInMaps(context, lat, lng, label)

    /**
     * With lat "1.5", lng "2" and label "A B" the URI is geo:1.5,2?q=1.5,2(A%20B).
     */
    fun openInMaps(context: Context, lat: String, lng: String, label: String?) =
        start(context, "geo:$lat,$lng?q=$lat,$lng" + (label?.let { "(${android.net.Uri.encode(it)})" } ?: ""))

    fun navigate(context: Context, lat: String, lng: String, label: String?) = start(context, "google.navigation:q=$lat,$lng")

    private fun start(context: Context, uri: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        // A missing handler app is logged, not thrown.
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            Logger.warn(e, "no app for $uri")
        }
    }
}
