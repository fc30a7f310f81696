package com.lanmenia.app.socket

import android.content.Context
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import javax.inject.Inject
import unnamed.UserService

/**
 * The app's older way onto the live socket, kept for the screens that use it. The object graph
 * sets its parts when it is made; they share the backend SocketManager's one connection.
 */
class LegacySocketManager(context: Context) {
    @Inject lateinit var apiRequestHandler: ApiRequestHandler
    @Inject lateinit var socketConnectionHelper: SocketConnectionHelper
    @Inject lateinit var socketRequestHandler: SocketRequestHandler
    @Inject lateinit var socketEventHandler: SocketEventHandler
    @Inject lateinit var socket: Socket
    @Inject lateinit var pinger: SocketPinger

    init {
        App.getInstance().baseComponent.socketManagerFactory().create(this).inject(this)
    }

    fun requestStatus(carId: Int) = socketRequestHandler.requestStatus(carId)
}

/** The server's user calls, for the screens that go through the legacy socket's parts. */
class ApiRequestHandler(val apiService: UserService)

/** The legacy socket's connection: the backend SocketConnectionHelper keeps it. */
class SocketConnectionHelper(loginManager: LoginManager, app: App, manager: LegacySocketManager)

/** The legacy socket's keep-alive: the backend SocketPinger pings the shared connection. */
class SocketPinger(connectionHelper: SocketConnectionHelper, socket: Socket)
