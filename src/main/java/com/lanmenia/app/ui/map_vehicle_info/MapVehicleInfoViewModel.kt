/*
 * Keeps the sheet's state for one car: setCarId stores the id and starts a fetch, and the result
 * either fills in details or only ends loading.
 */
package com.lanmenia.app.ui.map_vehicle_info

import com.lanmenia.app.base.BaseViewModel
import unnamed.GetCarWindowInfoUseCase
import unnamed.VehicleAdditionalInfo

class MapVehicleInfoViewModel(
        private val getCarWindowInfo: GetCarWindowInfoUseCase
) : BaseViewModel<MapVehicleInfoViewModel.State>(State()) {

    /**
     * Stays -1 until setCarId is called; getCarId returns that value before then.
     */
    private var carId: Int = -1

    fun getCarId(): Int {
        return carId
    }

    fun setCarId(id: Int) {
        this.carId = id
        fetchData()
    }

    private fun fetchData() {
        // On failure the message is ignored, so any details already in state stay in place.
        launchJob {
            getCarWindowInfo(
                    GetCarWindowInfoUseCase.Params(carId),
                    3000L,
            ) { it.fold(::onCarDetailSuccess, ::stopLoading) }
        }
    }

    private fun stopLoading(message: String) {
        setState(state.copy(isLoading = false))
    }

    fun onCarDetailSuccess(details: VehicleAdditionalInfo) {
        val state = this.state
        setState(
                state.copy(
                        isLoading = false,
                        details = details
                )
        )

    }

    /**
     * isLoading starts as true, so the progress layout is visible before the first result arrives.
     */
    data class State(
            val isLoading: Boolean = true,
            val details: VehicleAdditionalInfo? = null,
    ) : BaseViewModel.ViewState()
}
