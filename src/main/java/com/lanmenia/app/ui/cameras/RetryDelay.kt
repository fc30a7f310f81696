package com.lanmenia.app.ui.cameras

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class RetryDelay(private val lastEmitTimestamp: Ref.LongRef) {
    suspend operator fun invoke(count: Int) {
        val now = System.currentTimeMillis()
        val spent = now - lastEmitTimestamp.element
        // keep emissions at least a second apart
        if (spent < 1000) {
            // The timestamp is shared between calls, so a call 300 ms after the last emission
            // waits another 700 ms.
            delay(1000 - spent)
        }
        lastEmitTimestamp.element = System.currentTimeMillis()
    }
}
