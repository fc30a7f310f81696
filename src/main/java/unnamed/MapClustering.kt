package unnamed

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail

/*
 * Marker clustering for the live map, in the roles of maps-utils' MarkerManager, ClusterManager and
 * DefaultClusterRenderer. Written here rather than taken from maps-utils: that library is built on the whole
 * Play-services map (info windows, drag, ground overlays, its own animations), which the map stand-in doesn't have.
 */

/** The map's marker groups (maps-utils' MarkerManager): a tap on a marker goes to the group that drew it. */
class MarkerCollection(private val map: GoogleMap) : GoogleMap.OnMarkerClickListener {
    private val groups = mutableListOf<Group>()

    fun newGroup(): Group = Group().also { groups += it }

    override fun onMarkerClick(marker: Marker): Boolean =
        groups.firstOrNull { marker in it.markers }?.listener?.onMarkerClick(marker) ?: false

    inner class Group {
        val markers = mutableSetOf<Marker>()
        var listener: GoogleMap.OnMarkerClickListener? = null

        fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener) {
            this.listener = listener
        }

        fun addMarker(options: MarkerOptions): Marker = map.addMarker(options).also { markers += it }

        fun remove(marker: Marker) {
            markers.remove(marker)
            marker.remove()
        }
    }
}

/** Items drawn as one marker: their common place is the first item's. */
class MarkerCluster(val position: LatLng, private val items: List<MapClusterItem>) {
    fun getItems(): List<MapClusterItem> = items
    val size get() = items.size
}

/** Draws the clusters a [MarkerClusterManager] made: single items and groups each as one marker. */
abstract class ClusterRenderer<T : MapClusterItem>(val context: Context, val map: GoogleMap, private val manager: MarkerClusterManager<T>) {
    private val itemMarkers = HashMap<T, Marker>()
    private val clusterMarkers = HashMap<Marker, MarkerCluster>()
    var clusteringEnabled = true

    abstract fun itemOptions(item: T): MarkerOptions

    abstract fun clusterOptions(cluster: MarkerCluster): MarkerOptions

    open fun minClusterSize() = 2

    @Suppress("UNCHECKED_CAST")
    fun render(clusters: List<MarkerCluster>) {
        itemMarkers.values.forEach { manager.getMarkers().remove(it) }
        clusterMarkers.keys.forEach { manager.clusterMarkers.remove(it) }
        itemMarkers.clear()
        clusterMarkers.clear()
        for (cluster in clusters) {
            if (clusteringEnabled && cluster.size >= minClusterSize()) {
                clusterMarkers[manager.clusterMarkers.addMarker(clusterOptions(cluster).position(cluster.position))] = cluster
            } else cluster.getItems().forEach { item ->
                itemMarkers[item as T] = manager.getMarkers().addMarker(itemOptions(item).position(item.position))
            }
        }
    }

    fun getClusterItem(marker: Marker): T? = itemMarkers.entries.firstOrNull { it.value == marker }?.key

    fun getMarker(item: T): Marker? = itemMarkers[item]

    fun getCluster(marker: Marker): MarkerCluster? = clusterMarkers[marker]
}

/**
 * Groups the items that lie within [GRID_DP] of each other on screen at the camera's zoom (maps-utils'
 * grid algorithm) and has its renderer draw them; clusters again when the zoom changes.
 */
open class MarkerClusterManager<T : MapClusterItem>(val context: Context, private val map: GoogleMap, collection: MarkerCollection) :
    GoogleMap.OnCameraIdleListener {
    private val items = LinkedHashSet<T>()
    private val itemMarkers = collection.newGroup()
    internal val clusterMarkers = collection.newGroup()
    private var renderer: ClusterRenderer<T>? = null
    private var clusterClickListener: OnClusterClickListener? = null
    private var clusteredZoom = -1f

    fun setRenderer(renderer: ClusterRenderer<T>) {
        this.renderer = renderer
        clusterMarkers.setOnMarkerClickListener { marker -> clusterClickListener?.onClusterClick(renderer.getCluster(marker)) ?: false }
    }

    fun setOnClusterClickListener(listener: OnClusterClickListener) {
        clusterClickListener = listener
    }

    /** The markers of single items. */
    fun getMarkers(): MarkerCollection.Group = itemMarkers

    fun setItems(list: Collection<T>) {
        items.clear()
        items.addAll(list)
    }

    fun getItems(): Collection<T> = items

    fun updateItem(item: T) {
        items.remove(item)
        items.add(item)
    }

    fun cluster() {
        val renderer = renderer ?: return
        val zoom = map.cameraPosition.zoom
        clusteredZoom = zoom
        val cell = GRID_DP * context.resources.displayMetrics.density / (256.0 * Math.pow(2.0, zoom.toDouble()))
        val cells = LinkedHashMap<Pair<Long, Long>, MutableList<MapClusterItem>>()
        for (item in items) {
            val x = (item.position.longitude + 180.0) / 360.0
            val sin = Math.sin(Math.toRadians(item.position.latitude.coerceIn(-85.0, 85.0)))
            val y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)
            cells.getOrPut(Math.floor(x / cell).toLong() to Math.floor(y / cell).toLong()) { mutableListOf() }.add(item)
        }
        renderer.render(cells.values.map { MarkerCluster(it.first().position, it) })
    }

    override fun onCameraIdle() {
        if (map.cameraPosition.zoom != clusteredZoom) cluster()
    }

    interface OnClusterClickListener {
        fun onClusterClick(cluster: MarkerCluster?): Boolean
    }

    companion object {
        const val GRID_DP = 60.0
    }
}

class VehicleClusterManager(context: Context, map: GoogleMap, collection: MarkerCollection) :
    MarkerClusterManager<Detail>(context, map, collection)

class BeaconClusterManager(context: Context, map: GoogleMap, collection: MarkerCollection) :
    MarkerClusterManager<BeaconDetails>(context, map, collection)

/** Hands the vehicles on the map to their cluster manager and knows the area they cover. */
class VehicleFilteringManager {
    private var manager: VehicleClusterManager? = null
    private var vehicles: List<Detail> = emptyList()

    fun setClusterManager(manager: VehicleClusterManager) {
        this.manager = manager
    }

    fun setVehicles(list: List<Detail>) {
        vehicles = list
        manager?.apply { setItems(list); cluster() }
    }

    /** The bounds of the vehicles, or null without any. */
    fun getBounds(): LatLngBounds? =
        if (vehicles.isEmpty()) null else LatLngBounds.builder().apply { vehicles.forEach { include(it.position) } }.build()
}

/** Hands the beacons on the map to their cluster manager. */
class BeaconFilteringManager {
    private var manager: BeaconClusterManager? = null
    /** Off: no beacon is shown. */
    var enabled = true

    fun setClusterManager(manager: BeaconClusterManager) {
        this.manager = manager
    }

    fun setBeacons(list: List<BeaconDetails>) {
        manager?.apply { setItems(if (enabled) list else emptyList()); cluster() }
    }
}
