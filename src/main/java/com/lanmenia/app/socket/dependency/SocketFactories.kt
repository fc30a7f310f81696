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
import javax.inject.Provider
import unnamed.UserService

/* The socket graph's module factories (DaggerAppComponent's SocketManagerComponentImpl), in Dagger's shape. */

class SocketApiModule_ProvideOkHttpClientFactory(private val m: SocketApiModule, private val login: Provider<LoginManager>) : Provider<OkHttpClient> {
    override fun get() = m.provideOkHttpClient(login.get())
    companion object { @JvmStatic fun create(m: SocketApiModule, login: Provider<LoginManager>) = SocketApiModule_ProvideOkHttpClientFactory(m, login) }
}

class SocketApiModule_ProvideRetrofitFactory(
    private val m: SocketApiModule, private val client: Provider<OkHttpClient>, private val login: Provider<LoginManager>
) : Provider<Retrofit> {
    override fun get() = m.provideRetrofit(client.get(), login.get())
    companion object {
        @JvmStatic fun create(m: SocketApiModule, client: Provider<OkHttpClient>, login: Provider<LoginManager>) = SocketApiModule_ProvideRetrofitFactory(m, client, login)
    }
}

class SocketApiModule_ProvideApiServiceFactory(private val m: SocketApiModule, private val retrofit: Provider<Retrofit>) : Provider<UserService> {
    override fun get() = m.provideApiService(retrofit.get())
    companion object { @JvmStatic fun create(m: SocketApiModule, retrofit: Provider<Retrofit>) = SocketApiModule_ProvideApiServiceFactory(m, retrofit) }
}

class SocketApiModule_ProvideApiRequestHandlerFactory(private val m: SocketApiModule, private val service: Provider<UserService>) :
    Provider<ApiRequestHandler> {
    override fun get() = m.provideApiRequestHandler(service.get())
    companion object {
        @JvmStatic fun create(m: SocketApiModule, service: Provider<UserService>) = SocketApiModule_ProvideApiRequestHandlerFactory(m, service)
    }
}

class SocketManagerModule_ProvideSocketConnectionHelperFactory(
    private val m: SocketManagerModule, private val login: Provider<LoginManager>, private val app: Provider<App>, private val manager: Provider<LegacySocketManager>
) : Provider<SocketConnectionHelper> {
    override fun get() = m.provideSocketConnectionHelper(login.get(), app.get(), manager.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, login: Provider<LoginManager>, app: Provider<App>, manager: Provider<LegacySocketManager>) =
            SocketManagerModule_ProvideSocketConnectionHelperFactory(m, login, app, manager)
    }
}

class SocketManagerModule_ProvideSocketFactory(private val m: SocketManagerModule, private val manager: Provider<LegacySocketManager>) : Provider<Socket> {
    override fun get() = m.provideSocket(manager.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, manager: Provider<LegacySocketManager>) = SocketManagerModule_ProvideSocketFactory(m, manager)
    }
}

class SocketManagerModule_ProvideSocketRequestHandlerFactory(private val m: SocketManagerModule, private val socket: Provider<Socket>) :
    Provider<SocketRequestHandler> {
    override fun get() = m.provideSocketRequestHandler(socket.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, socket: Provider<Socket>) = SocketManagerModule_ProvideSocketRequestHandlerFactory(m, socket)
    }
}

class SocketManagerModule_ProvideSocketEventHandlerFactory(
    private val m: SocketManagerModule, private val database: Provider<AppRoomDatabase>, private val login: Provider<LoginManager>,
    private val manager: Provider<LegacySocketManager>
) : Provider<SocketEventHandler> {
    override fun get() = m.provideSocketEventHandler(database.get(), login.get(), manager.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, database: Provider<AppRoomDatabase>, login: Provider<LoginManager>, manager: Provider<LegacySocketManager>) =
            SocketManagerModule_ProvideSocketEventHandlerFactory(m, database, login, manager)
    }
}

class SocketManagerModule_ProvideSocketPingerFactory(
    private val m: SocketManagerModule, private val connection: Provider<SocketConnectionHelper>, private val socket: Provider<Socket>
) : Provider<SocketPinger> {
    override fun get() = m.provideSocketPinger(connection.get(), socket.get())
    companion object {
        @JvmStatic fun create(m: SocketManagerModule, connection: Provider<SocketConnectionHelper>, socket: Provider<Socket>) =
            SocketManagerModule_ProvideSocketPingerFactory(m, connection, socket)
    }
}
