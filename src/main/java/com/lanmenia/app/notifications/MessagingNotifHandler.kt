package com.lanmenia.app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Takes away the notifications of new messages (NotificationHelper's, one per conversation id) once their list is seen. */
class MessagingNotifHandler(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    /** Every message notification shown, as the top-level list holds each conversation. */
    fun removeNotifForIndividualConversations() =
        manager.activeNotifications.filter { it.notification.channelId == CHANNEL }.forEach { manager.cancel(it.tag, it.id) }

    fun removeNotifForConversations(ids: List<Int>) = ids.forEach(manager::cancel)

    private companion object {
        const val CHANNEL = "messages"
    }
}
