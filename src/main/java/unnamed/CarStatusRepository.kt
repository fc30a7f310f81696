/*
 * Fetches cars for one filter key as a batch of six requests sent through apiBase.requestAll. The
 * first request is the caller's filter, carrying the car and user field selection. The next one
 * has no status, and the other four each set one status constant. The result is whatever
 * requestAll returns for that list, and may be null.
 */
package unnamed

import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.generated.g.select.CarSelect
import com.lanmenia.backend_api.generated.g.select.UserSelect

class CarStatusRepository(private val apiBase: ApiBase) {


    suspend fun fetchCarsByStatus(
        baseFilter: FilterItem
    ): AsyncResult<CarsMeta>? {
        val filterKey = baseFilter.key
        val car = CarSelect().id().number().label().state().position().ignition().speed().driver().group().speed().updatedAt()
        val user = UserSelect().id().name()
        // This mutates the caller's FilterItem. Only baseFilter gets the field selection; the five
        // filters built below carry just the key and, for four of them, a status.
        baseFilter.select(car, user)

        // The key is read into filterKey before these builders run, so every filter in the batch
        // shares the caller's key. allFilter sets no status.
        val allFilter = FilterItem().apply {
            this.key = filterKey
        }
        val driverFilter = FilterItem().apply {
            this.key = filterKey
            this.status = CAR_GRPS_STATUS_DRIVING
        }
        val stopFilter = FilterItem().apply {
            this.key = filterKey
            this.status = CAR_GRPS_STATUS_STANDING
        }
        val noIgnitionFilter = FilterItem().apply {
            this.key = filterKey
            this.status = CAR_GRPS_STATUS_IGNITION
        }
        val noSignalFilter = FilterItem().apply {
            this.key = filterKey
            this.status = CAR_GRPS_STATUS_NODATA
        }

        // requestAll receives this order: the caller's filter, then no status, then driving,
        // standing, ignition and nodata.
        val listFilter = listOf(baseFilter, allFilter, driverFilter, stopFilter, noIgnitionFilter, noSignalFilter)
        return apiBase.requestAll(listFilter)
    }

    companion object {
        const val CAR_GRPS_STATUS_DRIVING = "driving"
        const val CAR_GRPS_STATUS_STANDING = "standing"
        const val CAR_GRPS_STATUS_IGNITION = "ignition"
        const val CAR_GRPS_STATUS_NODATA = "nodata"
    }
}
