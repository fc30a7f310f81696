@file:Suppress("ClassName")

package com.lanmenia.app.socket.dependency

import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.database.AppRoomDatabase
import com.lanmenia.app.socket.ApiRequestHandler
import com.lanmenia.app.socket.LegacySocketManager
import com.lanmenia.app.socket.Socket
import com.lanmenia.app.socket.SocketConnectionHelper
import com.lanmenia.app.socket.SocketEventHandler
import com.lanmenia.app.socket.SocketPinger
import com.lanmenia.app.socket.SocketRequestHandler
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.Tj0
import unnamed.UserService

/* The socket graph's module factories (DaggerAppComponent's SocketManagerComponentImpl), in Dagger's shape. */

class SocketApiModule_ProvideOkHttpClientFactory(private val m: SocketApiModule, private val login: Tj0<LoginManager>) : Tj0<OkHttpClient> {
    override fun get() = m.provideOkHttpClient(login.get())
    companion object { @JvmStatic fun create(m: SocketApiModule, login: Tj0<LoginManager>) = SocketApiModule_ProvideOkHttpClientFactory(m, login) }
}

class SocketApiModule_ProvideRetrofitFactory(
    private val m: SocketApiModule, private val client: Tj0<OkHttpClient>, private val login: Tj0<LoginManager>
) : Tj0<Retrofit> {
    override fun get() = m.provideRetrofit(client.get(), login.get())
    companion object {
        @JvmStatic fun create(m: SocketApiModule, client: Tj0<OkHttpClient>, login: Tj0<LoginManager>) = SocketApiModule_ProvideRetrofitFactory(m, client, login)
    }
}

class SocketApiModule_ProvideApiServiceFactory(private val m: SocketApiModule, private val retrofit: Tj0<Retrofit>) : Tj0<UserService> {
    override fun get() = m.provideApiService(retrofit.get())
    companion object { @JvmStatic fun create(m: SocketApiModule, retrofit: Tj0<Retrofit>) = SocketApiModule_ProvideApiServiceFactory(m, retrofit) }
}

class SocketApiModule_ProvideApiRequestHandlerFactory(private val m: SocketApiModule, private val service: Tj0<UserService>) :
    Tj0<ApiRequestHandler> {
    override fun get() = m.provideApiRequestHandler(service.get())
    companion object {
        @JvmStatic fun create(m: SocketApiModule, service: Tj0<UserService>) = SocketApiModule_ProvideApiRequestHandlerFactory(m, service)
    }
}

class SocketManagerModule_ProvideSocketConnectionHelperFactory(
    private val m: SocketManagerModule, private val login: Tj0<LoginManager>, private val app: Tj0<App>, private val manager: Tj0<LegacySocketManager>
) : Tj0<SocketConnectionHelper> {
    override fun get() = m.provideSocketConnectionHelper(login.get(), app.get(), manager.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, login: Tj0<LoginManager>, app: Tj0<App>, manager: Tj0<LegacySocketManager>) =
            SocketManagerModule_ProvideSocketConnectionHelperFactory(m, login, app, manager)
    }
}

class SocketManagerModule_ProvideSocketFactory(private val m: SocketManagerModule, private val manager: Tj0<LegacySocketManager>) : Tj0<Socket> {
    override fun get() = m.provideSocket(manager.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, manager: Tj0<LegacySocketManager>) = SocketManagerModule_ProvideSocketFactory(m, manager)
    }
}

class SocketManagerModule_ProvideSocketRequestHandlerFactory(private val m: SocketManagerModule, private val socket: Tj0<Socket>) :
    Tj0<SocketRequestHandler> {
    override fun get() = m.provideSocketRequestHandler(socket.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, socket: Tj0<Socket>) = SocketManagerModule_ProvideSocketRequestHandlerFactory(m, socket)
    }
}

class SocketManagerModule_ProvideSocketEventHandlerFactory(
    private val m: SocketManagerModule, private val database: Tj0<AppRoomDatabase>, private val login: Tj0<LoginManager>,
    private val manager: Tj0<LegacySocketManager>
) : Tj0<SocketEventHandler> {
    override fun get() = m.provideSocketEventHandler(database.get(), login.get(), manager.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, database: Tj0<AppRoomDatabase>, login: Tj0<LoginManager>, manager: Tj0<LegacySocketManager>) =
            SocketManagerModule_ProvideSocketEventHandlerFactory(m, database, login, manager)
    }
}

class SocketManagerModule_ProvideSocketPingerFactory(
    private val m: SocketManagerModule, private val connection: Tj0<SocketConnectionHelper>, private val socket: Tj0<Socket>
) : Tj0<SocketPinger> {
    override fun get() = m.provideSocketPinger(connection.get(), socket.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, connection: Tj0<SocketConnectionHelper>, socket: Tj0<Socket>) =
            SocketManagerModule_ProvideSocketPingerFactory(m, connection, socket)
    }
}
