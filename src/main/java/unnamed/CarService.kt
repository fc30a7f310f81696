package unnamed

import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.cars.struct.FilterSortRe
import com.lanmenia.backend_api.generated.cars.struct.GetGroupArrayGroupedRe
import com.lanmenia.backend_api.generated.g.select.CarSelect
import com.lanmenia.backend_api.generated.g.select.UserSelect
import com.lanmenia.backend_api.generated.g.struct.Car

/** The server's calls about the fleet's cars. */
class CarService(private val apiBase: ApiBase = ApiBase()) {
    /** Every car of the user, with what the map and the lists show. */
    suspend fun getAllCars(): ApiResult<List<Detail>> {
        val filter = FilterItem().apply {
            select(CarSelect().id().number().label().state().position().ignition().speed().driver().group().updatedAt(), UserSelect().id().name())
        }
        return when (val result = apiBase.request(filter)) {
            is ApiResult.ApiSuccess -> ApiResult.ApiSuccess(CarListMapper.toDetailList(ArrayList((result.data.firstOrNull() as? FilterSortRe)?.items.orEmpty())))
            is ApiResult.ApiError -> result
        }
    }

    /** Any other call, e.g. a car camera's live stream. */
    suspend fun request(request: FilterItem): ApiResult<List<Any?>> = apiBase.request(request)

    /** The user's vehicle groups, each with its subgroups and whether it is shown. */
    suspend fun getGroupArrayGrouped(): ApiResult<GetGroupArrayGroupedRe> = when (val result = apiBase.request(GroupArrayGroupedRequest())) {
        is ApiResult.ApiSuccess -> (result.data.firstOrNull() as? GetGroupArrayGroupedRe)?.let { ApiResult.ApiSuccess(it) } ?: ApiResult.ApiError("")
        is ApiResult.ApiError -> result
    }
}
