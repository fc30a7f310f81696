package com.lanmenia.app.utils.map.beacons

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.custom.ClusterIcon
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.utils.map.vehicles.MarkerIcons
import com.sipli.R
import unnamed.BeaconClusterManager
import unnamed.ClusterRenderer
import androidx.core.content.ContextCompat
import unnamed.MarkerCluster

/** BLE beacons as a beacon disc; a group of them as one disc with its count. */
class BeaconRenderer(context: Context, map: GoogleMap, manager: BeaconClusterManager, private val loginManager: LoginManager) :
    ClusterRenderer<BeaconDetails>(context, map, manager) {

    override fun itemOptions(item: BeaconDetails): MarkerOptions = MarkerOptions().anchor(0.5f, 0.5f)
        .icon(MarkerIcons.disc(context, ContextCompat.getColor(context, R.color.beacon_marker), R.drawable.ic_beacon))

    override fun clusterOptions(cluster: MarkerCluster): MarkerOptions = MarkerOptions().anchor(0.5f, 0.5f)
        .icon(MarkerIcons.pie(context, listOf(ClusterIcon.ClusterSlice(1f, ContextCompat.getColor(context, R.color.beacon_marker))), cluster.size))
}
