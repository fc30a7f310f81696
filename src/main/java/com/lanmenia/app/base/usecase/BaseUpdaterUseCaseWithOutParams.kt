/*
 * Runs fetch once on the IO dispatcher inside a Main-dispatcher coroutine in GlobalScope, then
 * maps the result and delivers it to onResult on Main.
 */
package com.lanmenia.app.base.usecase

import com.lanmenia.backend_api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseUpdaterUseCaseWithOutParams {
    abstract suspend fun fetch(): ApiResult<*>
    abstract fun mapResult(result: ApiResult<*>): ApiResult<*>

    operator fun invoke(
        oneShot: Boolean = true,
        onResult: (ApiResult<*>) -> Unit = {}
    ) =
        GlobalScope.launch(Dispatchers.Main) {
            // withContext suspends until fetch finishes, so mapResult and onResult run on Main
            // only afterward.
            onResult(mapResult(withContext(Dispatchers.IO) { fetch() }))
        }


}
