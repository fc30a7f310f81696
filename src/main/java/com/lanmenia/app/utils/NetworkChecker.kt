package com.lanmenia.app.utils

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device is online now. */
class NetworkChecker(private val context: Context) {
    fun isConnected(): Boolean = isNetworkAvailable(context)

    companion object {
        fun isNetworkAvailable(context: Context): Boolean {
            @Suppress("DEPRECATION")
            return (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
        }
    }
}
