package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

/** Whether the device is online; [handle] runs the matching branch. */
class NetworkStatus(val isConnected: Boolean) {
    fun handle(onConnected: () -> Unit, onLost: () -> Unit) = if (isConnected) onConnected() else onLost()
}

fun interface NetworkStatusObserver<T> {
    fun onChanged(status: T)
}

/**
 * Tells observers whether the device is online: at once when added, then on each change (on the main
 * thread), while any observer is added.
 */
class NetworkStatusHelper(context: Context) {
    private val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val main = Handler(Looper.getMainLooper())
    private val observers = mutableListOf<NetworkStatusObserver<NetworkStatus>>()

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            publish(true)
        }
        override fun onLost(network: Network) {
            publish(false)
        }
    }

    private fun publish(connected: Boolean) = main.post { observers.toList().forEach { it.onChanged(NetworkStatus(connected)) } }

    fun isConnected(): Boolean = manager.activeNetworkInfo?.isConnected == true

    fun addObserver(observer: NetworkStatusObserver<NetworkStatus>) {
        if (observers.isEmpty()) manager.registerDefaultNetworkCallback(callback)
        observers.add(observer)
        observer.onChanged(NetworkStatus(isConnected()))
    }

    fun removeObserver(observer: NetworkStatusObserver<NetworkStatus>) {
        if (observers.remove(observer) && observers.isEmpty()) manager.unregisterNetworkCallback(callback)
    }
}
