/*
 * Bundles vehicle and beacon lists with a replaceable optional error.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

data class MapMarkersWrapper(
    val vehicles: kotlin.collections.List<Detail>,
    val beacons: kotlin.collections.List<BeaconDetails>,
    var throwable: Throwable?
)
