package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import unnamed.vJ

internal suspend fun subscribeToAppLifecycleEvents(lifecycleObserver: AppLifecycleObserver, helper: SocketConnectionHelper) {
    // collect suspends for as long as the state flow runs, so the calling coroutine stays busy
    // here.
    vJ.k(lifecycleObserver.states(), 1)
        .collect(LifecycleStateCollector(helper))
}
