package unnamed

import android.os.Bundle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmenia.app.analytics.AnalyticsEvent
import com.lanmenia.app.app.App
import com.lanmenia.app.network.api.model.RetrofitError
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import java.net.URL
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The user's map objects (territories), drawn over the car maps. */
interface MapObjectsApi {
    @GET("api/app/objects/list.json")
    fun getObjects(@Query("key") key: String): Call<MapObjectsResponse>
}

class MapObjectsResponse : RetrofitError() {
    @SerializedName("objects")
    @Expose
    var objects: List<Territory> = emptyList()
}

/** Draws the user's map objects as polygons in [fill]/[stroke], each tagged with its name. */
class MapObjectsHelper(private val key: String, private val api: MapObjectsApi, private val fill: Int, private val stroke: Int) {
    private var call: Call<MapObjectsResponse>? = null
    private val polygons = mutableListOf<Polygon>()

    fun show(map: GoogleMap) {
        clear()
        call = api.getObjects(key).also {
            it.enqueue(object : Callback<MapObjectsResponse> {
                override fun onResponse(call: Call<MapObjectsResponse>, response: Response<MapObjectsResponse>) {
                    response.body()?.objects?.forEach { draw(map, it) }
                }

                override fun onFailure(call: Call<MapObjectsResponse>, t: Throwable) = Logger.warn(t, "map objects")
            })
        }
    }

    private fun draw(map: GoogleMap, territory: Territory) {
        val points = territory.points.split("|").mapNotNull { p ->
            p.split(",").takeIf { it.size == 2 }?.let { LatLng(BadgeHelper.parseDouble(it[0]), BadgeHelper.parseDouble(it[1])) }
        }
        if (points.size < 3) return
        polygons += map.addPolygon(PolygonOptions().addAll(points).fillColor(fill).strokeColor(stroke).clickable(true)).also { it.tag = territory.name }
    }

    fun clear() {
        call?.cancel()
        polygons.forEach { it.remove() }
        polygons.clear()
    }
}

/** The map type the user picked: Google's types 1–4 as they are; 0, OpenStreetMap, as a tile layer over an empty map. */
object MapLayerHelper {
    fun applyMapType(map: GoogleMap, type: Int, overlay: TileOverlay?): TileOverlay? {
        overlay?.remove()
        if (type != 0) {
            map.mapType = type
            return null
        }
        map.mapType = GoogleMap.MAP_TYPE_NONE
        return map.addTileOverlay(TileOverlayOptions().tileProvider(object : UrlTileProvider(256, 256) {
            override fun getTileUrl(x: Int, y: Int, zoom: Int) = URL("https://tile.openstreetmap.org/$zoom/$x/$y.png")
        }))
    }
}

/** The car detail screen's analytics events. */
class CarViewAnalytics {
    fun logDeviceCommandsClick() = App.getInstance().logEvent("CarView", "device_commands")
    fun logTrackingLinkClick() = App.getInstance().logEvent("CarView", "tracking_link")
    fun logContactClick() = App.getInstance().logEvent("CarView", "contact")
}

/** Logs [AnalyticsEvent]s to Firebase Analytics. */
class AnalyticsTracker(private val analytics: FirebaseAnalytics) {
    fun track(event: AnalyticsEvent) = analytics.logEvent(event.name.lowercase(), Bundle())
}

/** The text of translation [key] (StringResources.translate). */
fun translate(key: String): String = StringResources.translate(key)
