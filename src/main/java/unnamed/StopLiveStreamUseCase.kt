/*
 * Stops a camera live stream through LiveStreamRepository and reduces the raw API result to a
 * single success value or an error. execute casts its params and calls stopLiveStream, and
 * mapResult then unpacks the returned result.
 */
package unnamed

import com.lanmenia.app.base.usecase.BaseUseCaseWithParams
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.cameras.struct.StopLiveStreamRe

class StopLiveStreamUseCase(
    val repository: LiveStreamRepository
) : BaseUseCaseWithParams() {

    suspend fun stopLiveStream(params: LiveStream.LiveStreamParams) =
        repository.stopLiveStream(
            params.cameraId,
            params.start,
            params.channel,
            params.qualityBackend
        )

    /**
     * params must be a LiveStream.LiveStreamParams, or the cast throws ClassCastException.
     */
    override suspend fun execute(params: Any?) = stopLiveStream(params as LiveStream.LiveStreamParams)

    override fun mapResult(result: ApiResult<*>): ApiResult<*> {
        return when (result) {
            is ApiResult.ApiSuccess<*> -> {
                // Success data must be a List, and only its first element is checked. An empty
                // list throws, and an element of any other type becomes an error with an empty
                // message.
                when (val content = (result.data as List<*>)[0]) {
                    is StopLiveStreamRe -> ApiResult.ApiSuccess(content)
                    is RpcMethodError -> ApiResult.ApiError(content.message)
                    else -> ApiResult.ApiError("")
                }
            }
            is ApiResult.ApiError -> ApiResult.ApiError(result.message)
        }
    }
}
