/*
 * Publishes as list state the current map vehicles that lie within NEARBY_KM_RADIUS of the vehicle
 * whose id matches the requested one. State starts as loading with an empty list.
 */
package com.lanmenia.app.ui.map_nearby_vehicle_list

import com.lanmenia.app.base.BaseViewModel
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.MapMarkersWrapper
import com.google.maps.android.SphericalUtil

class MapNearbyVehicleListViewModel : BaseViewModel<MapNearbyVehicleListViewModel.State>(MapNearbyVehicleListViewModel.State()) {

    var carId = -1

    fun showNearbyVehicles(id: Int, mapMarkers: MapMarkersWrapper?) {
        carId = id
        mapMarkers?.vehicles?.let { vehicles ->
            val vehicle = vehicles.find { it.id.toInt() == id } ?: return
            val closestVehicles =
                vehicles.filter {
                    SphericalUtil.computeDistanceBetween(
                        vehicle.position,
                        it.position
                    ) <= NEARBY_KM_RADIUS
                }
            setState(
                state.copy(
                    isLoading = false,
                    carList = closestVehicles
                )
            )

        }
    }


    data class State(
        val isLoading: Boolean = true,
        val carList: List<Detail> = emptyList()
    ) : BaseViewModel.ViewState()
}

private const val NEARBY_KM_RADIUS = 30
