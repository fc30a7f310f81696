/*
 * Keeps a socket alive by calling ping every 35 seconds in a coroutine on the given scope until
 * stopped.
 */
package com.lanmenia.backend_api.socket

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.SocketClient

class SocketPinger(
    private val coroutineScope: CoroutineScope,
    private val socket: SocketClient
) {
    companion object;

    private var pingJob: Job? = null

    fun startPinging() {
        // Cancelling the previous loop first keeps at most one ping loop per pinger.
        pingJob?.cancel()
        pingJob = coroutineScope.launch {
            while (true) {
                val msec = TimeUnit.SECONDS.toMillis(35)
                delay(msec)
                socket.ping()
            }
        }
    }

    fun stopPinging() {
        pingJob?.cancel()
    }
}
