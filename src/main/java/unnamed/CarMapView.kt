package unnamed

import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory

/** The live map's screen (CarMapFragment) as its presenter sees it. */
interface CarMapView {
    fun attachPresenter(presenter: Any)
    fun finishScreen()
    fun getColor(colorRes: Int): Int
    fun getDimensionFloat(dimenRes: Int): Float
    fun getPixelDimension(dimenRes: Int): Int
    fun hasLocationPermission(): Boolean
    fun isActive(): Boolean
    fun navigateToBeaconsSearch()
    fun onLogoutRequested()
    fun openCarGroups()
    fun openSearch()
    fun refreshCarData()
    fun setAllCarsVisible(show: Boolean)
    fun setProgressVisibility(show: Boolean)
    fun setFilterIndicatorVisible(visible: Boolean)
    fun showBeaconDetails(beacon: BeaconDetails)
    fun showMessage(message: String)
    fun showNearbyVehicles(id: Int)
    fun showTerritory(territory: Territory)
    fun showVehicleInfo(id: Int)
    fun toggleLoader(show: Boolean)

    /** The map has no legend: nothing opens. */
    fun openLegend() = Unit
}

/** What draws over the live map (territories). */
interface MapPresenter
