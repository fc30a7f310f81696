/*
 * Static setters that the object graph calls to fill the conversation screen's fields once the
 * activity exists. Each one assigns a single property and does nothing else, so the fields stay
 * unset until the graph has run them.
 */
@file:Suppress("ClassName")

package com.lanmenia.app.feature.messaging.conversation

import com.lanmenia.app.feature.messaging.conversation.util.FileDownloadHelper
import dagger.Lazy
import unnamed.ConversationAdapter
import unnamed.MessagesAnalytics
import unnamed.MessagingRepo

/** Sets the conversation screen's members (DaggerAppComponent's conversation graph calls it). */
object ConversationActivity_MembersInjector {
    @JvmStatic fun injectViewModel(instance: ConversationActivity, viewModel: ConversationViewModel) { instance.viewModel = viewModel }
    @JvmStatic fun injectAdapter(instance: ConversationActivity, adapter: ConversationAdapter) { instance.adapter = adapter }
    @JvmStatic fun injectNotificationReceiver(instance: ConversationActivity, receiver: ConversationActivity.NotificationBroadcastReceiver) {
        instance.notificationBroadcastReceiver = receiver
    }
    /**
     * The helper is stored as a Lazy, so it is built only when the screen first calls get() on it.
     */
    @JvmStatic fun injectActionHandler(instance: ConversationActivity, fileDownloadHelper: Lazy<FileDownloadHelper>) { instance.fileDownloadHelper = fileDownloadHelper }
    /** The screen logs through its MessagesAnalytics. */
    @JvmStatic fun injectMessagingRepo(instance: ConversationActivity, messagingRepo: MessagingRepo) { instance.messagesAnalytics = MessagesAnalytics() }
}
