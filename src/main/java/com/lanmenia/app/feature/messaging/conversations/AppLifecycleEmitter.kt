package com.lanmenia.app.feature.messaging.conversations

import com.lanmenia.app.utils.AppLifecycleObserver
import unnamed.FlowCollector

class AppLifecycleEmitter(private val model: ConversationsViewModel): FlowCollector<AppLifecycleObserver.AppState?> {

	/**
	 * Null states and background transitions are ignored.
	 */
	override suspend fun emit(value: AppLifecycleObserver.AppState?) {
		onAppLifecycleState(value)
	}

	/**
	 * Only a move to the foreground refreshes, subject to the one-fetch-at-a-time rule.
	 */
	private fun onAppLifecycleState(state: AppLifecycleObserver.AppState?) {
		val appState = state ?: return
		if (!appState.isForeground()) {
			return
		}
		model.fetchConversations()
	}

}
