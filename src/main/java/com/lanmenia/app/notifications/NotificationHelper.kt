package com.lanmenia.app.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.sipli.R
import dagger.Lazy

/**
 * Shows the notifications of new messages. Each goes out first as the ordered broadcast
 * "createMessagingNotification": an open conversation screen (priority 1) takes and aborts its own;
 * otherwise this helper's receiver (default priority) shows it.
 */
class NotificationHelper(
    private val app: App,
    private val loginManager: LoginManager,
    private val messagingService: Lazy<MessagingService>
) {
    private val manager = NotificationManagerCompat.from(app)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val notification = NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(intent.getStringExtra(TITLE))
                .setContentText(intent.getStringExtra(TEXT))
                .setAutoCancel(true)
                .build()
            manager.notify(intent.getIntExtra(CONVERSATION_ID, 0), notification)
        }
    }

    init {
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_HIGH).setName(app.getString(R.string.app_name)).build()
        )
        ContextCompat.registerReceiver(app, receiver, IntentFilter(ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** A new message of the conversation, unless its screen is open or no one is signed in. */
    fun notifyMessage(conversationId: Int, title: String?, text: String?) {
        if (!loginManager.isLoggedIn()) return
        val intent = Intent(ACTION).setPackage(app.packageName)
            .putExtra(CONVERSATION_ID, conversationId).putExtra(TITLE, title).putExtra(TEXT, text)
        app.sendOrderedBroadcast(intent, null)
    }

    private companion object {
        const val ACTION = "createMessagingNotification"
        const val CONVERSATION_ID = "conversationId"
        const val TITLE = "title"
        const val TEXT = "text"
        const val CHANNEL = "messages"
    }
}
