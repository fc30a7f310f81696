/*
 * Collects app lifecycle states into socket actions until the flow ends, resubscribing once if it
 * throws.
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import kotlinx.coroutines.flow.retry

internal suspend fun subscribeToAppLifecycleEvents(lifecycleObserver: AppLifecycleObserver, helper: SocketConnectionHelper) {
    lifecycleObserver.states().retry(1)
        .collect(LifecycleStateCollector(helper))
}
