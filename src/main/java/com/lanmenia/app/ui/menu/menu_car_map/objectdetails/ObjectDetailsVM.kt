/*
 * Fetches a territory's custom columns through the repository and publishes only the text and date
 * entries through state, which the details fragment observes.
 */
package com.lanmenia.app.ui.menu.menu_car_map.objectdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.g.struct.CustomColumn__Value
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.EventSubject

class ObjectDetailsVM : BaseViewModel() {

    private val repository = ObjectDetailsRepository()

    /**
     * Written only by the load coroutine below, while state exposes it read-only.
     */
    private val mutableState = EventSubject<List<CustomColumn__Value>>()
    val state: LiveData<List<CustomColumn__Value>> = mutableState

    /**
     * Loads the text and date custom columns of the given territory
     **/
    fun loadObjectInfo(territory: Territory) {
        viewModelScope.launch {
            val result = repository.fetchObjectDetails(territory.id.toInt())

            // An ApiError posts nothing, so observers keep their previous list.
            if (result is ApiResult.ApiSuccess) {
                mutableState.value = (
                    result.data.items.filter {
                        // Columns of any other type are dropped before the list is posted.
                        it.type == "text" || it.type == "date"
                    }
                )
            }
        }
    }
}
