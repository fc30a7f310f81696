package unnamed

import com.lanmenia.backend_api.ApiResult

/** A camera's live stream: which camera, when it started, its channel and its quality ("sd", "hd"). */
object LiveStream {
    class LiveStreamParams(val cameraId: Int, val start: String?, val channel: Int, val qualityBackend: String)
}

/** Where live streams are stopped. */
interface LiveStreamRepository {
    suspend fun stopLiveStream(cameraId: Int, start: String?, channel: Int, qualityBackend: String): ApiResult<*>
}
