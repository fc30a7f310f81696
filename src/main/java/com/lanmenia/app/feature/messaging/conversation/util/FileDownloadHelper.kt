/*
 * Starts an attachment download through the system DownloadManager and tells the conversation view
 * model when that download completes. download stores its arguments as pending before the
 * permission check. After the activity asks for the permission with requestPermission,
 * onPermissionResult uses them to replay the same download or report the denial. The completion
 * receiver is registered for each download and removes itself once its own download id arrives.
 */
package com.lanmenia.app.feature.messaging.conversation.util

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanmenia.app.feature.messaging.conversation.ConversationViewModel
import unnamed.PermissionHelper

/**
 * Downloads a message's attachment with the DownloadManager into the app's Downloads folder; a downloaded
 * image is then shown. Before Android 10 it needs the storage permission (request code 100).
 */
class FileDownloadHelper(private val activity: Activity, private val viewModel: ConversationViewModel) {
    private var pending: Array<String>? = null

    fun download(name: String, url: String, mime: String) {
        pending = arrayOf(name, url, mime)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            !PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)) {
            return viewModel.onDownloadPermissionDenied()
        }
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = manager.enqueue(
            DownloadManager.Request(Uri.parse(url)).setTitle(name).setMimeType(mime)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, name)
        )
        // Registered on the application context, so it outlives the activity until its own
        // download finishes.
        val context = activity.applicationContext
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // This broadcast fires for every completed download, so one for another id is
                // ignored and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                context.unregisterReceiver(this)
                viewModel.onFileDownloaded(mime)
            }
        }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
    }

    fun requestPermission() =
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)

    fun onPermissionResult(grantResults: IntArray) {
        // Nothing happens if no download was attempted first.
        val (name, url, mime) = pending ?: return
        // An empty grantResults, as when the request is cancelled, counts as a denial.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) download(name, url, mime)
        else viewModel.onDownloadPermissionDenied()
    }

    companion object {
        const val REQUEST_CODE = 100
    }
}
