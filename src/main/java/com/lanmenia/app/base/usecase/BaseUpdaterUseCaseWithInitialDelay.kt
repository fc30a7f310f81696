/*
 * Starts a polling loop in GlobalScope on the Main dispatcher after waiting initialDelay ms; each
 * pass runs fetch on IO, then maps the result and calls onResult back on Main before waiting
 * repeatDelay ms.
 */
package com.lanmenia.app.base.usecase

import com.lanmenia.backend_api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseUpdaterUseCaseWithInitialDelay {
    abstract suspend fun fetch(params: Any?): ApiResult<*>
    abstract fun mapResult(result: ApiResult<*>): ApiResult<*>

    /**
     * Returns the launched Job; the loop has no exit condition, so cancelling that Job is the only
     * way to stop it.
     */
    operator fun invoke(
        repeatDelay: Long,
        initialDelay: Long,
        params: Any?,
        onResult: (ApiResult<*>) -> Unit
    ) =
        GlobalScope.launch(Dispatchers.Main) {
            delay(initialDelay)
            while (true) {
                val result = withContext(Dispatchers.IO) {
                    fetch(params)
                }
                onResult(mapResult(result))
                delay(repeatDelay)
            }
        }
}
