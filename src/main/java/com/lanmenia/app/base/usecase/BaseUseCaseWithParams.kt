/*
 * Runs execute on the IO dispatcher in GlobalScope, then on the Main dispatcher awaits that
 * result, passes it through mapResult and hands it to onResult.
 */
package com.lanmenia.app.base.usecase

import com.lanmenia.backend_api.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

abstract class BaseUseCaseWithParams {

    /**
     * Returns the launched Job; neither coroutine is tied to a lifecycle.
     */
    operator fun invoke(params: Any?, onResult: (result: ApiResult<*>) -> Unit) = GlobalScope.async(Dispatchers.IO) {
        execute(params)
    }.let { deferred ->
        GlobalScope.launch(Dispatchers.Main) {
            onResult(mapResult(deferred.await()))
        }
    }

    abstract suspend fun execute(params: Any?): ApiResult<*>

    abstract fun mapResult(result: ApiResult<*>): ApiResult<*>
}
