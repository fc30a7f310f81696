package unnamed

import com.google.android.gms.maps.model.LatLng

/** Something the live map shows as a marker that can join a cluster: a vehicle or a beacon. */
interface MapClusterItem {
    val position: LatLng
    val title: String?
    val snippet: String?
    val zIndex: Float?
}
