package com.lanmenia.app.ui.car.car_detail.fragments.trackinglink.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.ApiBase
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.TrackingLinkRequest
import unnamed.firstAnswer

/** Makes a link that shows the car's position to anyone who has it, for a period. */
class TrackingLinkViewModel : ViewModel() {
    private var carId = 0
    private val link = MutableLiveData<String>()
    private val error = MutableLiveData<String>()

    fun setCarId(carId: Int) {
        this.carId = carId
    }

    fun trackingLink(): LiveData<String> = link

    fun errorMessage(): LiveData<String> = error

    fun generateLink(from: Calendar, to: Calendar) {
        viewModelScope.launch {
            firstAnswer<String>(ApiBase().request(TrackingLinkRequest(carId, DateUtil.formatForApi(from.time), DateUtil.formatForApi(to.time))))
                .fold({ link.value = it }, { error.value = it })
        }
    }
}
