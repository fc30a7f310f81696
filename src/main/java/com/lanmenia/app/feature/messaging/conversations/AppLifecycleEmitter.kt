/*
 * Turns each app lifecycle state from a collected flow into a conversation reload: null and
 * inactive states are skipped, and only an active state calls fetchConversations.
 */
package com.lanmenia.app.feature.messaging.conversations

import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import kotlinx.coroutines.flow.FlowCollector

class AppLifecycleEmitter(private val model: ConversationsViewModel): FlowCollector<AppLifecycleObserver.State?> {

	override suspend fun emit(value: AppLifecycleObserver.State?) {
		onAppLifecycleState(value)
	}

	private fun onAppLifecycleState(state: AppLifecycleObserver.State?) {
		val appState = state ?: return
		if (!appState.isActive()) {
			return
		}
		model.fetchConversations()
	}

}
