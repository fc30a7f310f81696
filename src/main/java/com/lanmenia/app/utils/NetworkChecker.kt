package com.lanmenia.app.utils

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device is online now. */
object NetworkChecker {
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
