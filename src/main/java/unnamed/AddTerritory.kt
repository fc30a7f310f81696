/*
 * Declares the territory map and save steps as view and presenter contracts, the server calls
 * behind them, and two geometry helpers. The save presenter registers with its view, loads groups
 * on start and saves through TerritoryService; both replies pass through one callback that runs
 * its handler only when a body arrives. ConvexHull and Simplifier each work on their point inputs
 * alone.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.ui.add_teritory.fragments.save.domain.model.SaveTerritoryResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The territory map step as its presenter drives it. */
interface AddTerritoryMapView {
    fun attachPresenter(presenter: AddTerritoryMapContract)
    fun onDrawingStarted()
    /** The territory's corners, "lat,lng|lat,lng|…". */
    fun returnCoordinates(coordinates: String)
    fun setFinishEnabled(enabled: Boolean)
    fun dimensionPx(dimenRes: Int): Int
    fun showMessage(stringRes: Int)
    fun showDrawingHint()
    fun setControlsVisible(visible: Boolean)
}

/** What the territory map step asks of its presenter. */
interface AddTerritoryMapContract {
    fun startDrawing()
    fun saveState(bundle: Bundle?)
    fun returnResult()
    fun getTouchListener(): View.OnTouchListener
    fun getController(): OnMapReadyCallback
    fun clearAll()
    fun resetToInitialState()
}

/** The territory save step as its presenter drives it. */
interface SaveTerritoryView {
    fun showNames(names: List<String>, selectedPos: Int)
    fun showNameError()
    fun setTerritoryName(name: String)
    fun getTerritoryName(): String
    fun isActive(): Boolean
    fun showSavedAndClose()
    fun setPresenter(presenter: SaveTerritoryPresenter)
}

interface SaveTerritoryPresenter {
    fun getGroupSelectedListener(): AdapterView.OnItemSelectedListener
    /** What the step's save button runs. */
    fun getSaveAction(): () -> Unit
    fun start()
}

class TerritoryGroup(@SerializedName("id") val id: String = "", @SerializedName("name") val name: String = "")

class TerritoryGroupsResponse(@SerializedName("groups") val groups: List<TerritoryGroup> = emptyList())

/** The server's territories (map objects): their groups, and saving one (a new one when id is empty). */
interface TerritoryService {
    @GET("api/app/objects/groups.json")
    fun getGroups(@Query("key") key: String): Call<TerritoryGroupsResponse>

    @FormUrlEncoded
    @POST("api/app/objects/save.json")
    fun save(
        @Field("key") key: String, @Field("id") id: String, @Field("name") name: String,
        @Field("group_id") groupId: String, @Field("points") points: String
    ): Call<SaveTerritoryResponse>
}

/** Names the territory at [points], puts it in a group and saves it; [id] is empty for a new one. */
class SaveTerritoryPresenterImpl(
    private val view: SaveTerritoryView, private val points: String, private val name: String, private var groupId: String,
    private val id: String, private val service: TerritoryService, private val apiKey: String
) : SaveTerritoryPresenter {
    /**
     * Empty until getGroups answers; the selection listener indexes it by position, so it must
     * match the names last shown.
     */
    private var groups: List<TerritoryGroup> = emptyList()

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setTerritoryName(name)
        service.getGroups(apiKey).enqueue(callback { response ->
            groups = response.groups
            // An empty group id takes the first group's id, or stays empty when the server lists
            // no groups.
            if (groupId.isEmpty()) groupId = groups.firstOrNull()?.id ?: ""
            // E.g. groups with ids 5 and 7 and groupId "7" show both names with position 1
            // selected; an unknown id gives -1. Nothing is shown once the view is inactive.
            if (view.isActive()) view.showNames(groups.map { it.name }, groups.indexOfFirst { it.id == groupId })
        })
    }

    override fun getGroupSelectedListener() = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, rowId: Long) {
            groupId = groups[position].id
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun getSaveAction(): () -> Unit = ::save

    private fun save() {
        val name = view.getTerritoryName().trim()
        // A blank or all-space name shows the error and sends nothing; the trimmed name is what
        // gets saved.
        if (name.isEmpty()) return view.showNameError()
        service.save(apiKey, id, name, groupId, points).enqueue(callback { response ->
            if (response.getStatus() == "ok" && view.isActive()) view.showSavedAndClose()
        })
    }

    /**
     * Shared by both calls: onBody runs only with a body, a response without one logs its HTTP
     * code, and a transport failure is logged as a warning, so the view hears of neither.
     */
    private fun <T> callback(onBody: (T) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            response.body()?.let(onBody) ?: Logger.log("territory call failed: HTTP ${response.code()}")
        }

        override fun onFailure(call: Call<T>, t: Throwable) = Logger.warn(t, "territory call failed")
    }
}

class HullPoint(val latitude: Double, val longitude: Double)

/** The convex hull of points (Andrew's monotone chain, longitude as x), counter-clockwise, not closed. */
object ConvexHull {
    fun compute(points: List<HullPoint>): List<HullPoint> {
        // Equal points are dropped, then sorted by longitude and then latitude so both chains
        // sweep left to right.
        val sorted = points.distinctBy { it.longitude to it.latitude }.sortedWith(compareBy({ it.longitude }, { it.latitude }))
        if (sorted.size < 3) return sorted
        fun cross(o: HullPoint, a: HullPoint, b: HullPoint) =
            (a.longitude - o.longitude) * (b.latitude - o.latitude) - (a.latitude - o.latitude) * (b.longitude - o.longitude)
        fun half(list: List<HullPoint>): MutableList<HullPoint> {
            val chain = mutableListOf<HullPoint>()
            for (p in list) {
                // Pops while the last two points and p fail to turn counter-clockwise, so
                // collinear points are dropped too.
                while (chain.size >= 2 && cross(chain[chain.size - 2], chain[chain.size - 1], p) <= 0) chain.removeAt(chain.size - 1)
                chain.add(p)
            }
            // The last point starts the other chain, so it is removed here to keep it from being
            // listed twice.
            return chain.apply { removeAt(size - 1) }
        }
        // E.g. the unit square's corners plus its centre, as longitude and latitude: the lower
        // chain gives (0,0),(1,0), the upper gives (1,1),(0,1), and the centre is dropped.
        return half(sorted) + half(sorted.reversed())
    }
}

/** Reads a point's x and y for the [Simplifier]. */
interface ScaleAxes {
    fun x(point: Any): Double
    fun y(point: Any): Double
}

/**
 * Drops points of a line that lie within a tolerance of it (in [axes]' units): a radial-distance pass
 * first unless [simplify]'s highestQuality, then Douglas-Peucker. [sample] only fixes the point type.
 */
class Simplifier<T : Any>(@Suppress("UNUSED_PARAMETER") sample: Array<T>, private val axes: ScaleAxes) {
    fun simplify(points: Array<T>, tolerance: Double, highestQuality: Boolean): Array<T> {
        if (points.size <= 2) return points
        val kept = mutableListOf(0)
        // Radial pass: e.g. tolerance 1 and x values 0, 0.5, 2, 3 keep indices 0, 2 and 3, since
        // the last index is added regardless. highestQuality keeps every index.
        for (i in 1 until points.lastIndex) if (highestQuality || distance(points[i], points[kept.last()]) > tolerance) kept.add(i)
        kept.add(points.lastIndex)
        // Flags are per entry of kept, not per original index; the two ends are always kept.
        val keep = BooleanArray(kept.size).apply { this[0] = true; this[lastIndex] = true }
        fun douglasPeucker(first: Int, last: Int) {
            var farthest = -1
            // Starting at the tolerance means only a point strictly farther than it splits the
            // range.
            var max = tolerance
            for (i in first + 1 until last) {
                val d = segmentDistance(points[kept[i]], points[kept[first]], points[kept[last]])
                if (d > max) {
                    max = d
                    farthest = i
                }
            }
            // No point lies beyond the tolerance, so every point between first and last is
            // dropped.
            if (farthest < 0) return
            keep[farthest] = true
            douglasPeucker(first, farthest)
            douglasPeucker(farthest, last)
        }
        douglasPeucker(0, kept.lastIndex)
        return points.sliceArray(kept.filterIndexed { i, _ -> keep[i] })
    }

    private fun distance(a: T, b: T) = Math.hypot(axes.x(a) - axes.x(b), axes.y(a) - axes.y(b))

    private fun segmentDistance(p: T, a: T, b: T): Double {
        val dx = axes.x(b) - axes.x(a)
        val dy = axes.y(b) - axes.y(a)
        val length = dx * dx + dy * dy
        if (length == 0.0) return distance(p, a)
        // The projection is clamped so the distance is to the segment: e.g. a (0,0), b (2,0), p
        // (3,1) gives t 1.5 clamped to 1, and a distance of about 1.414.
        val t = (((axes.x(p) - axes.x(a)) * dx + (axes.y(p) - axes.y(a)) * dy) / length).coerceIn(0.0, 1.0)
        return Math.hypot(axes.x(p) - axes.x(a) - t * dx, axes.y(p) - axes.y(a) - t * dy)
    }
}
