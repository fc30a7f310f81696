/*
 * Publishes whether the device has a default network as a StateFlow, fed by a callback the
 * constructor registers with the connectivity service; it stays null until the first callback
 * arrives.
 */
package com.lanmenia.backend_api.socket.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the device has a network, as a flow: null until the system reports. */
class ConnectivityHelper(context: Context) {
    private val state = MutableStateFlow<State?>(null)

    /**
     * When the service is unavailable nothing registers, and the flow stays null for good.
     */
    init {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            ?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    state.value = State(true)
                }

                override fun onLost(network: Network) {
                    state.value = State(false)
                }
            })
    }

    fun states(): StateFlow<State?> = state

    data class State(private val connected: Boolean) {
        fun isActive() = connected
    }
}
