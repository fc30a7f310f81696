/*
 * A collector wrapper that passes every Int except 0 to the downstream collector.
 */
package com.lanmenia.app.ui.cameras

import kotlinx.coroutines.flow.FlowCollector

class NonZeroCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value != 0) {
            downstream.emit(value)
        }
    }
}
