/*
 * A function object that accepts any API result and discards it.
 */
package com.lanmenia.app.ui.cameras

import com.lanmenia.backend_api.ApiResult

object ConsumeApiResult : (ApiResult<*>) -> Unit {
    fun consume(result: ApiResult<*>) {}

    override fun invoke(result: ApiResult<*>) {
        return consume(result)
    }
}
