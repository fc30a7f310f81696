/*
 * A flow wrapper that collects its source through NonZeroCollector, so collectors never receive 0.
 */
package com.lanmenia.app.ui.cameras

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonZeroFlow(private val source: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(NonZeroCollector(collector))
    }
}
