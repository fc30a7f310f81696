package com.lanmenia.app.feature.messaging.conversations

import com.lanmenia.app.utils.ConnectivityHelper
import unnamed.FlowCollector

class ConnectivityEmitter(private val model: ConversationsViewModel): FlowCollector<ConnectivityHelper.ConnectionState?> {

	/**
	 * Null states and disconnections are ignored.
	 */
	override suspend fun emit(value: ConnectivityHelper.ConnectionState?) {
		onConnectivityState(value)
	}

	/**
	 * Each connected state refreshes, unless a fetch is already running.
	 */
	private fun onConnectivityState(state: ConnectivityHelper.ConnectionState?) {
		val connectionState = state ?: return
		if (!connectionState.isConnected()) {
			return
		}
		model.fetchConversations()
	}

}
