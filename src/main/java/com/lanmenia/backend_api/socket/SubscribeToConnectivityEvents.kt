/*
 * Collects connectivity states into socket actions until the flow ends, resubscribing once if it
 * throws.
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import kotlinx.coroutines.flow.retry

internal suspend fun subscribeToConnectivityEvents(connectivityHelper: ConnectivityHelper, helper: SocketConnectionHelper) {
    connectivityHelper.states().retry(1)
        .collect(ConnectivityStateCollector(helper))
}
