/*
 * Fetches beacon locations for the signed-in company on the IO dispatcher, then hands the result
 * to onResult back in the caller's coroutine context.
 */
package com.lanmenia.app.ui.beacons_search

import com.lanmenia.app.app.App
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.bletags.struct.TagLiveLocation
import kotlinx.coroutines.withContext
import unnamed.BeaconRepository
import kotlinx.coroutines.Dispatchers

/** The beacons for the search screen, all or those matching the query. */
class GetBeaconsUseCase(private val repository: BeaconRepository = BeaconRepository()) {
    class SearchParams(val query: String?)

    suspend fun execute(params: SearchParams, onResult: (ApiResult<List<TagLiveLocation>>) -> Unit) {
        /**
         * Read on the calling thread, before the switch to IO.
         */
        val companyId = App.getInstance().loginManager.getCompanyId()
        /**
         * A blank query becomes null, which asks for all beacons; for example "  " gives null, and
         * "ab" stays "ab".
         */
        onResult(withContext(Dispatchers.IO) { repository.fetchLocations(companyId, params.query?.takeIf { it.isNotBlank() }) })
    }
}
