package com.lanmenia.app.socket

import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.database.AppRoomDatabase
import com.lanmenia.app.socket.api.base.Struct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Hands the live socket's events of the given type ids ("_t") to a subscriber, as Structs, in its scope. */
class SocketEventHandler(database: AppRoomDatabase, loginManager: LoginManager, manager: LegacySocketManager) {
    fun subscribeToEvents(scope: CoroutineScope, ids: List<Int>, onEvent: (Struct) -> Unit): Job = scope.launch {
        App.getInstance().socketManager.eventHandler.events.collect { event ->
            val json = JSONObject(event)
            if (json.optInt("_t") in ids) Struct.parse(json)?.let(onEvent)
        }
    }
}
