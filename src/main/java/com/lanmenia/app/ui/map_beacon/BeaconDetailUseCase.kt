package com.lanmenia.app.ui.map_beacon

import com.lanmenia.app.base.usecase.BaseUseCaseWithParams
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.bletags.struct.GetArrayRe
import com.lanmenia.backend_api.generated.bletags.struct.Tag
import unnamed.BeaconRepository

/**
 * Queries the batch beacon endpoint for a single id, using a one-element list as the request.
 */
class BeaconDetailUseCase(private val repository: BeaconRepository) : BaseUseCaseWithParams() {
    /**
     * params must be a Params; any other type throws ClassCastException.
     */
    override suspend fun execute(params: Any?): ApiResult<List<GetArrayRe>> {
        return fetchBeaconDetail(params as Params)
    }

    data class Params(val id: Int)

    suspend fun fetchBeaconDetail(params: Params): ApiResult<List<GetArrayRe>> {
        return repository.fetchBeacons(listOf(params.id))
    }

    override fun mapResult(result: ApiResult<*>): ApiResult<Tag> {
        return when (result) {
            is ApiResult.ApiSuccess -> {
                // Only the first array element and the first tag in its map are used. An empty
                // list, a null element or an empty tag map becomes an ApiError.
                val arrayResult = (result.data as List<*>).firstOrNull()
                arrayResult?.let {
                    val firstTag = (it as GetArrayRe).tags.values.firstOrNull()
                    firstTag?.let { tag -> ApiResult.ApiSuccess(tag) }
                } ?: ApiResult.ApiError("")
            }
            is ApiResult.ApiError -> ApiResult.ApiError(result.message)
        }
    }
}
