/*
 * Keeps the beacon search screen's state for its fragment. Each query is stored and then sent to
 * the use case in a coroutine, and the result is folded into a success or error handler. On
 * success the handler sets the two empty-state flags and then publishes the list. Sort toggling
 * re-sorts whatever list was last published, and selection emits details and then null.
 */
package com.lanmenia.app.ui.beacons_search

import androidx.lifecycle.LiveData
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.generated.bletags.struct.TagLiveLocation
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.EventSubject

class BeaconsSearchViewModel(
    private val getBeacons: GetBeaconsUseCase
) : BaseViewModel(), BeaconsAdapter.BeaconSelectionListener {

    private val mutableBeacons = EventSubject<List<TagLiveLocation>>()
    val beacons: LiveData<List<TagLiveLocation>> = mutableBeacons

    private val mutableNoBeaconsVisible = EventSubject<Boolean>()
    val noBeaconsVisible: LiveData<Boolean> = mutableNoBeaconsVisible

    private val mutableNoSearchResults = EventSubject<Boolean>()
    val noSearchResults: LiveData<Boolean> = mutableNoSearchResults

    private val mutableSortDescending = EventSubject<Boolean>()
    val sortDescending: LiveData<Boolean> = mutableSortDescending

    private val mutableSelectedBeacon = EventSubject<BeaconDetails?>()
    val selectedBeacon: LiveData<BeaconDetails?> = mutableSelectedBeacon

    /**
     * Read by onSearchSuccess to tell an empty full load (null query) from an empty search, so it
     * is assigned before the launch.
     */
    private var searchQuery: String? = null

    fun loadAllBeacons() {
        onSearchQuery(null)
    }

    fun onSearchQuery(query: String?) {
        searchQuery = query
        launch {
            getBeacons.execute(GetBeaconsUseCase.SearchParams(query)) {
                it.fold(::onSearchSuccess, ::onSearchError)
            }
        }
    }

    private fun onSearchSuccess(beacons: List<TagLiveLocation>){
        with(mutableNoBeaconsVisible){
            value = beacons.isEmpty() && searchQuery == null
        }
        with(mutableNoSearchResults){
            value = beacons.isEmpty() && searchQuery != null
        }
        with(mutableBeacons){
            value = beacons
        }
    }

    private fun onSearchError(error: String) {
    }

    fun toggleSortOrder(){
        with(mutableSortDescending){
            // Before the first toggle the value is null and counts as true, so the first press
            // sets false and sorts ascending; the next press sets true and sorts descending.
            val sortDescending = !(value ?: true)
            value = sortDescending
            if (sortDescending) {
                // Sort by last scanned time, newest first, absent values treated as minimal
                val items = mutableBeacons.value
                with(mutableBeacons){
                    // If nothing has been published yet, this publishes an empty list.
                    value = items?.sortedByDescending { it.getLastScannedMillis() }?.toMutableList() ?: mutableListOf()
                }

            } else {
                val items = mutableBeacons.value
                with(mutableBeacons){
                    value = items?.sortedBy { it.getLastScannedMillis() }?.toMutableList() ?: mutableListOf()
                }
            }
        }
    }

    override fun onBeaconSelected(beacon: TagLiveLocation) {
        with(mutableSelectedBeacon){
            value = BeaconDetails(beacon)
            // Reset right after emitting so that later observers only see null, which the
            // fragment's onItemSelected ignores.
            value = null
        }
    }

    /**
     * A missing beacon, time or gmt value yields 0, so such items sort as the oldest.
     */
    private fun TagLiveLocation?.getLastScannedMillis() : Long{
        return this?.lastScannedTime?.gmt?.let { DateUtil.dateToMilliSeconds(it) } ?: 0
    }
}
