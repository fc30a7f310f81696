/*
 * Fetches cars by status through the repository and turns a successful list into the filter and
 * sort model, passing an error's message through. The base class drives the calls through fetch
 * and then mapResult.
 */
package unnamed

import com.lanmenia.app.base.usecase.BaseUpdaterUseCase
import com.lanmenia.backend_api.ApiResult

class CarFilterUpdaterUseCase(private val carFilterRepository: CarStatusRepository): BaseUpdaterUseCase() {
    data class Params(
            val method: CarFilterParams
    )

    /**
     * The when has only an else branch, so every method value goes to fetchCarsByStatus.
     */
    suspend fun invoke(params: Params) = when(params.method) {
        else -> carFilterRepository.fetchCarsByStatus(params.method)
    }

    override suspend fun fetch(params: Any?): ApiResult<*> {
        // The params argument must be a Params, otherwise the cast throws ClassCastException.
        return invoke(params as Params) ?: ApiResult.ApiError("")
    }

    override fun mapResult(result: ApiResult<*>): ApiResult<*> {
        return when (result) {
            is ApiResult.ApiSuccess -> {
                // Success data must be a List, otherwise this cast throws.
                val data = result.data as List<*>
                val res = CarListMapper.toFilterSortModel(data)
                return ApiResult.ApiSuccess(res)
            }
            is ApiResult.ApiError -> {
                return ApiResult.ApiError(result.message)
            }
        }
    }
}
