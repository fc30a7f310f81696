package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps the socket's connection state, and opens or closes the socket as the app comes to the
 * foreground or leaves it and as the network comes and goes. Its coroutines run on the main thread,
 * so they start once the SocketManager that makes this helper is built.
 */
class SocketConnectionHelper(
    private val socketManager: SocketManager,
    lifecycleObserver: AppLifecycleObserver,
    connectivityHelper: ConnectivityHelper
) : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    enum class State { CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED }

    @Volatile private var current = State.DISCONNECTED

    init {
        launch { subscribeToAppLifecycleEvents(lifecycleObserver, this@SocketConnectionHelper) }
        launch { subscribeToConnectivityEvents(connectivityHelper, this@SocketConnectionHelper) }
    }

    fun setState(state: State) {
        current = state
    }

    fun isConnected() = current == State.CONNECTED

    /** Opens the socket unless it is open or opening. */
    fun check() {
        if (current == State.DISCONNECTED) launch { socketManager.connect() }
    }

    /** Closes the socket if it is open or opening, then opens it anew after a pause. */
    fun reconnect() {
        launch {
            disconnect()
            delay(RECONNECT_DELAY)
            check()
        }
    }

    fun disconnect() {
        if (current == State.DISCONNECTED) return
        socketManager.disconnect()
        current = State.DISCONNECTED
    }

    private companion object {
        const val RECONNECT_DELAY = 3000L
    }
}
