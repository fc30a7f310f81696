/*
 * Publishes whether a network is available, fed by the default-network callback that
 * observeNetwork registers. setValue drops a model equal to the current one, so observers see only
 * changes.
 */
package com.lanmenia.app.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import unnamed.EventSubject

class ConnectivityLiveData : EventSubject<ConnectivityLiveData.Model>() {

    private lateinit var manager: ConnectivityManager

    override fun setValue(value: Model) {
        if (value == this.value) return
        super.setValue(value)
    }

    fun observeNetwork(app: Application) {
        // If there is no connectivity service, no callback is registered and manager stays
        // unassigned, so isConnected must not be called in that case.
        manager = app.getSystemService(
                Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager? ?: return

        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                postValue(Model(true))
            }

            override fun onLost(network: Network) {
                postValue(Model(false))
            }
        })
    }

    /**
     * Reads the active network at call time rather than the last posted model.
     */
    fun isConnected(): Boolean = manager.activeNetworkInfo?.isConnected == true

    data class Model(val isConnected: Boolean)

    private fun updateConnectivity() {
        postValue(Model(isConnected()))
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateConnectivity()
        }
    }
}
