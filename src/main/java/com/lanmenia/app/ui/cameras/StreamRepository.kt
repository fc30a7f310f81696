/*
 * Wraps the car service's live-stream requests. getLiveStream turns the server's list answer into
 * one ApiResult, and stopLiveStream passes its answer on as it comes. CameraRepository only holds
 * the service.
 */
package com.lanmenia.app.ui.cameras

import com.lanmenia.backend_api.ApiResult
import unnamed.CarService
import unnamed.LiveStreamRepository
import unnamed.LiveStreamRequest
import unnamed.RpcMethodError
import unnamed.StopLiveStreamRequest

/** The cameras of the fleet's cars. */
class CameraRepository(private val carService: CarService)

/** Starts a camera's live stream (success: its GetLiveStreamRe) and stops it. */
class StreamRepository(private val carService: CarService) : LiveStreamRepository {
    /**
     * Only the first item of a successful answer counts. An RpcMethodError there becomes an
     * ApiError with its message, an empty list is also an error, and any other item is the
     * success. A failed request comes back unchanged.
     */
    suspend fun getLiveStream(cameraId: Int, channel: Int, qualityBackend: String): ApiResult<*> =
        when (val result = carService.request(LiveStreamRequest(cameraId, channel, qualityBackend))) {
            is ApiResult.ApiError -> result
            is ApiResult.ApiSuccess -> when (val started = result.data.firstOrNull()) {
                is RpcMethodError -> ApiResult.ApiError(started.message)
                null -> ApiResult.ApiError("")
                else -> ApiResult.ApiSuccess(started)
            }
        }

    override suspend fun stopLiveStream(cameraId: Int, start: String?, channel: Int, qualityBackend: String): ApiResult<*> =
        carService.request(StopLiveStreamRequest(cameraId, start, channel, qualityBackend))
}
