/*
 * A collector that sends each value plus one into retryFlow, so 2 becomes 3.
 */
package com.lanmenia.app.ui.cameras

import kotlinx.coroutines.flow.FlowCollector

class RetryEmitter(private val model: CameraViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.retryFlow.emit(value + 1)
    }
}
