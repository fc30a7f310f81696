/*
 * Routes a URL fetch result: success goes to onUrl; on failure, once errorCount is above 1 it
 * resets and the error shows, otherwise a retry is scheduled.
 */
package com.lanmenia.app.ui.cameras

import com.lanmenia.backend_api.ApiResult

class FetchUrlCallback(private val model: CameraViewModel) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        result.fold(model::onUrl, this::onFailure)
    }

    private fun onFailure(error: String) {
        if (model.errorCount > 1) {
            model.errorCount = 0
            model.showError(error)
        } else
            model.scheduleRetry()
    }
}
