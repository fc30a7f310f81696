/*
 * Turns connectivity states into socket actions. An active state asks SocketConnectionHelper to
 * reconnect, an inactive one asks it to disconnect, and a null state does nothing.
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import kotlinx.coroutines.flow.FlowCollector

class ConnectivityStateCollector(private val helper: SocketConnectionHelper) : FlowCollector<ConnectivityHelper.State?> {

    private suspend fun handleConnectivityState(state: ConnectivityHelper.State?) {
        state?.let {
            val active = it.isActive()
            if (active) {
                helper.reconnect()
            } else if (!active) {
                helper.disconnect()
            }
        }
    }

    /**
     * Each value is handled inline, so the collecting flow waits until reconnect or disconnect
     * returns.
     */
    override suspend fun emit(value: ConnectivityHelper.State?) {
        handleConnectivityState(value)
    }
}
