/*
 * Repeatedly fetches with params, maps the result and passes it to onResult in the caller's
 * coroutine, pausing repeatDelay ms between passes.
 */
package com.lanmenia.app.base.usecase

import com.lanmenia.backend_api.ApiResult
import kotlinx.coroutines.delay

abstract class BaseUpdaterUseCase {
    abstract suspend fun fetch(params: Any?): ApiResult<*>
    abstract fun mapResult(result: ApiResult<*>): ApiResult<*>

    suspend operator fun invoke(
        params: Any?,
        repeatDelay: Long,
        oneShot: Boolean = false,
        onResult: (ApiResult<*>) -> Unit = {},
    ) {
        while (true) {
            onResult(mapResult(fetch(params)))
            // oneShot exits before any delay, so a single fetch returns as soon as onResult
            // finishes.
            if (oneShot) break
            delay(repeatDelay)
        }
    }

}
