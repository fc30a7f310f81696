/*
 * Runs BeaconDetailUseCase in a coroutine and publishes the resulting Tag through tagLiveData for
 * the detail fragment to observe.
 */
package com.lanmenia.app.ui.map_beacon

import androidx.lifecycle.LiveData
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.bletags.struct.Tag
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.EventSubject

class MapBeaconDetailsViewModel(private val getBeaconDetail: BeaconDetailUseCase) : BaseViewModel() {
    private val tagData = EventSubject<Tag>()
    val tagLiveData: LiveData<Tag> = tagData

    fun fetchBeaconDetails(id: Int) {
        launch {
            // The use case is invoked with its Params and a callback that receives the ApiResult.
            getBeaconDetail(
               BeaconDetailUseCase.Params(id),
                { res: ApiResult<*> ->
                    when (res) {
                        is ApiResult.ApiSuccess -> {
                            val value = res.data
                            // Null data is ignored. Otherwise the data is cast to Tag, the type
                            // BeaconDetailUseCase.mapResult wraps on success.
                            value?.let { tag -> setTag(tag as Tag) }
                        }
                        is ApiResult.ApiError -> {
                            showMessage(res.message)
                        }
                    }
                }
            )
        }
    }

    private fun showMessage(message: String) {
    }


    private fun setTag(value: Tag) {
        tagData.value = value
    }

}
