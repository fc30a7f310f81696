package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import unnamed.vJ

internal suspend fun subscribeToConnectivityEvents(connectivityHelper: ConnectivityHelper, helper: SocketConnectionHelper) {
    // collect suspends for as long as the state flow runs, so the calling coroutine stays busy
    // here.
    vJ.k(connectivityHelper.states(), 1)
        .collect(ConnectivityStateCollector(helper))
}
