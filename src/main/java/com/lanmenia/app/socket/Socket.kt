package com.lanmenia.app.socket

import com.lanmenia.app.app.App
import unnamed.FilterItem
import unnamed.StatusRequest

/** The live socket as the legacy parts see it: the backend SocketManager's connection. */
class Socket(manager: LegacySocketManager) {
    fun send(request: FilterItem) = App.getInstance().socketManager.sendRequest(request)
}

/** Sends the legacy socket's requests. */
class SocketRequestHandler(private val socket: Socket) {
    /** The car's active route, then its positions as events. */
    fun requestStatus(carId: Int) = socket.send(StatusRequest().apply { callbackId = carId })
}
