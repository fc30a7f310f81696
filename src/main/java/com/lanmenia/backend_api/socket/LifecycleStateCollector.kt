/*
 * Maps app lifecycle states onto the socket. An active state calls check on
 * SocketConnectionHelper, an inactive one calls disconnect, and a null emission does nothing.
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import kotlinx.coroutines.flow.FlowCollector

class LifecycleStateCollector(private val helper: SocketConnectionHelper) : FlowCollector<AppLifecycleObserver.State?> {

    private suspend fun handleLifecycleState(state: AppLifecycleObserver.State?) {
        state?.let {
            val active = it.isActive()
            if (active) {
                // Coming back active here calls check, while the connectivity collector calls
                // reconnect.
                helper.check()
            } else if (!active) {
                helper.disconnect()
            }
        }
    }

    override suspend fun emit(value: AppLifecycleObserver.State?) {
        handleLifecycleState(value)
    }
}
