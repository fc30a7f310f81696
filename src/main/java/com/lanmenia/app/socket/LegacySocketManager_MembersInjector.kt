@file:Suppress("ClassName")

package com.lanmenia.app.socket

/** Sets the legacy socket manager's parts (DaggerAppComponent's socket graph calls it). */
object LegacySocketManager_MembersInjector {
    @JvmStatic fun injectApiRequestHandler(instance: LegacySocketManager, v: ApiRequestHandler) { instance.apiRequestHandler = v }
    @JvmStatic fun injectSocketConnectionHelper(instance: LegacySocketManager, v: SocketConnectionHelper) { instance.socketConnectionHelper = v }
    @JvmStatic fun injectSocketRequestHandler(instance: LegacySocketManager, v: SocketRequestHandler) { instance.socketRequestHandler = v }
    @JvmStatic fun injectSocketEventHandler(instance: LegacySocketManager, v: SocketEventHandler) { instance.socketEventHandler = v }
    @JvmStatic fun injectSocket(instance: LegacySocketManager, v: Socket) { instance.socket = v }
    @JvmStatic fun injectPinger(instance: LegacySocketManager, v: SocketPinger) { instance.pinger = v }
}
