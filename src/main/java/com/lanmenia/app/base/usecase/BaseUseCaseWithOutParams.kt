/*
 * Default invoke for implementers: fetch starts at once in an IO coroutine, and a separate Main
 * coroutine awaits that Deferred, maps its value and passes it to onResult.
 */
package com.lanmenia.app.base.usecase

import com.lanmenia.backend_api.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

interface BaseUseCaseWithOutParams {
    suspend fun fetch(): ApiResult<*>
    fun mapResult(result: ApiResult<*>): ApiResult<*>
    operator fun invoke(onResult: (ApiResult<*>) -> Unit) =
        GlobalScope.async(Dispatchers.IO) {
            fetch()
        }.run {
            GlobalScope.launch(Dispatchers.Main) {
                onResult(mapResult(this@run.await()))
            }
        }
}
