/*
 * Fetches the user's territories once through Retrofit, keeps them, and draws each one as a
 * clickable polygon on the current map. show may come before the fetch ends: the map is remembered
 * and the answer draws on it. hide forgets the map and removes the polygons, so a late answer
 * draws nothing.
 */
package unnamed

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's map data for the live map. */
interface MapApi {
    /**
     * The relative path resolves against the Retrofit base URL, with the token sent as the key
     * query parameter.
     */
    @GET("api/app/map/territories.json")
    fun getTerritories(@Query("key") key: String): Call<TerritoriesResponse>
}

class TerritoriesResponse(@SerializedName("items") val items: List<Territory> = emptyList())

/** The user's territories drawn on a map as clickable polygons tagged with their Territory; fetched once. */
class TerritoryOverlay(private val token: String, private val api: MapApi, private val fillColor: Int, private val strokeColor: Int) {
    private var territories: List<Territory>? = null
    private var call: Call<TerritoriesResponse>? = null
    private var map: GoogleMap? = null
    private val polygons = mutableListOf<Polygon>()

    fun show(map: GoogleMap) {
        this.map = map
        val loaded = territories
        if (loaded != null) return draw(map, loaded)
        // A fetch is already running; its answer will draw on the map just stored.
        if (call != null) return
        call = api.getTerritories(token).also {
            it.enqueue(object : Callback<TerritoriesResponse> {
                override fun onResponse(c: Call<TerritoriesResponse>, response: Response<TerritoriesResponse>) {
                    call = null
                    // A response without a body leaves territories null, so the next show fetches
                    // again.
                    territories = response.body()?.items ?: return
                    // The map is read when the answer arrives, not taken from the show call, so a
                    // hide in between suppresses drawing.
                    this@TerritoryOverlay.map?.let { m -> draw(m, territories!!) }
                }

                override fun onFailure(c: Call<TerritoriesResponse>, t: Throwable) {
                    // Clearing call lets a later show retry the fetch.
                    call = null
                    Logger.warn(t, "territories not loaded")
                }
            })
        }
    }

    fun hide() {
        map = null
        polygons.forEach { it.remove() }
        polygons.clear()
    }

    /** Stops a fetch still running. */
    fun cancel() {
        call?.cancel()
        call = null
    }

    private fun draw(map: GoogleMap, list: List<Territory>) {
        // Polygons already on the map are kept, so a repeated show does not duplicate them; hide
        // empties the list so the next show redraws.
        if (polygons.isNotEmpty()) return
        // Points come as "lat,lng" pairs joined by "|". For example, "1.0,2.0|1.5,2.0|1.0,3.0"
        // gives three corners. A piece without exactly one comma is skipped.
        list.forEach { territory ->
            val points = territory.points.split("|").mapNotNull { p ->
                p.split(",").takeIf { it.size == 2 }?.let { LatLng(it[0].trim().toDouble(), it[1].trim().toDouble()) }
            }
            // A territory with fewer than three usable points has no area and is left out.
            if (points.size < 3) return@forEach
            // The tag carries the Territory, so a polygon click listener can get it back from the
            // clicked polygon.
            polygons += map.addPolygon(PolygonOptions().addAll(points).fillColor(fillColor).strokeColor(strokeColor).strokeWidth(2f).clickable(true))
                .apply { tag = territory }
        }
    }
}
