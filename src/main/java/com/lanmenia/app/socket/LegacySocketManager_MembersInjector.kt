/*
 * Static setters the socket graph uses to fill LegacySocketManager's lateinit fields.
 * LegacySocketManager's init asks for this injection, and each setter assigns exactly one field.
 */
@file:Suppress("ClassName")

package com.lanmenia.app.socket

/** Sets the legacy socket manager's parts (DaggerAppComponent's socket graph calls it). */
object LegacySocketManager_MembersInjector {
    /**
     * A field is unset until its setter runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic fun injectApiRequestHandler(instance: LegacySocketManager, apiRequestHandler: ApiRequestHandler) { instance.apiRequestHandler = apiRequestHandler }
    @JvmStatic fun injectSocketConnectionHelper(instance: LegacySocketManager, socketConnectionHelper: SocketConnectionHelper) { instance.socketConnectionHelper = socketConnectionHelper }
    @JvmStatic fun injectSocketRequestHandler(instance: LegacySocketManager, socketRequestHandler: SocketRequestHandler) { instance.socketRequestHandler = socketRequestHandler }
    @JvmStatic fun injectSocketEventHandler(instance: LegacySocketManager, socketEventHandler: SocketEventHandler) { instance.socketEventHandler = socketEventHandler }
    @JvmStatic fun injectSocket(instance: LegacySocketManager, socket: Socket) { instance.socket = socket }
    @JvmStatic fun injectPinger(instance: LegacySocketManager, pinger: SocketPinger) { instance.pinger = pinger }
}
