@file:Suppress("ClassName")

package com.lanmenia.app.feature.messaging.conversation

import com.lanmenia.app.feature.messaging.conversation.util.FileDownloadHelper
import dagger.Lazy
import unnamed.ConversationAdapter
import unnamed.MessagesAnalytics
import unnamed.MessagingRepo

/** Sets the conversation screen's members (DaggerAppComponent's conversation graph calls it). */
object ConversationActivity_MembersInjector {
    @JvmStatic fun injectViewModel(instance: ConversationActivity, v: ConversationViewModel) { instance.viewModel = v }
    @JvmStatic fun injectAdapter(instance: ConversationActivity, v: ConversationAdapter) { instance.adapter = v }
    @JvmStatic fun injectNotificationReceiver(instance: ConversationActivity, v: ConversationActivity.NotificationBroadcastReceiver) {
        instance.notificationBroadcastReceiver = v
    }
    @JvmStatic fun injectActionHandler(instance: ConversationActivity, v: Lazy<FileDownloadHelper>) { instance.fileDownloadHelper = v }
    /** The screen logs through its MessagesAnalytics. */
    @JvmStatic fun injectMessagingRepo(instance: ConversationActivity, v: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}
