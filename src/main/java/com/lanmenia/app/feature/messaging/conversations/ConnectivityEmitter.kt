/*
 * Turns each connectivity state from a collected flow into a conversation reload: null and
 * inactive states are skipped, and only an active state calls fetchConversations on the model.
 */
package com.lanmenia.app.feature.messaging.conversations

import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import kotlinx.coroutines.flow.FlowCollector

class ConnectivityEmitter(private val model: ConversationsViewModel): FlowCollector<ConnectivityHelper.State?> {

	override suspend fun emit(value: ConnectivityHelper.State?) {
		onConnectivityState(value)
	}

	private fun onConnectivityState(state: ConnectivityHelper.State?) {
		val connectionState = state ?: return
		if (!connectionState.isActive()) {
			return
		}
		model.fetchConversations()
	}

}
