/*
 * Providers for the socket graph: each one wraps a single module method and pulls its inputs from
 * other providers only when get() is called. On the API side the chain runs from the login manager
 * to OkHttpClient, Retrofit, UserService and ApiRequestHandler. On the socket side it runs from
 * LegacySocketManager to Socket, then to SocketRequestHandler and SocketPinger. Several providers
 * take the LegacySocketManager that passes itself to the graph through create(this). Every get()
 * calls the module again, so any sharing of one instance comes from the providers passed in.
 */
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

class SocketApiModule_ProvideOkHttpClientFactory(private val module: SocketApiModule, private val login: Provider<LoginManager>) : Provider<OkHttpClient> {
    /**
     * Calls the module on every get(); this class keeps no instance of its own.
     */
    override fun get() = module.provideOkHttpClient(login.get())
    /**
     * The static create is how the graph makes each factory, and it only stores the module and the
     * providers.
     */
    companion object { @JvmStatic fun create(module: SocketApiModule, login: Provider<LoginManager>) = SocketApiModule_ProvideOkHttpClientFactory(module, login) }
}

class SocketApiModule_ProvideRetrofitFactory(
    private val module: SocketApiModule, private val client: Provider<OkHttpClient>, private val login: Provider<LoginManager>
) : Provider<Retrofit> {
    /**
     * The client and the login manager are resolved only now, at get() time.
     */
    override fun get() = module.provideRetrofit(client.get(), login.get())
    companion object {
        @JvmStatic fun create(module: SocketApiModule, client: Provider<OkHttpClient>, login: Provider<LoginManager>) = SocketApiModule_ProvideRetrofitFactory(module, client, login)
    }
}

class SocketApiModule_ProvideApiServiceFactory(private val module: SocketApiModule, private val retrofit: Provider<Retrofit>) : Provider<UserService> {
    /**
     * The UserService comes from whatever Retrofit the provider returns.
     */
    override fun get() = module.provideApiService(retrofit.get())
    companion object { @JvmStatic fun create(module: SocketApiModule, retrofit: Provider<Retrofit>) = SocketApiModule_ProvideApiServiceFactory(module, retrofit) }
}

class SocketApiModule_ProvideApiRequestHandlerFactory(private val module: SocketApiModule, private val service: Provider<UserService>) :
    Provider<ApiRequestHandler> {
    /**
     * ApiRequestHandler only keeps the UserService it is given.
     */
    override fun get() = module.provideApiRequestHandler(service.get())
    companion object {
        @JvmStatic fun create(module: SocketApiModule, service: Provider<UserService>) = SocketApiModule_ProvideApiRequestHandlerFactory(module, service)
    }
}

class SocketManagerModule_ProvideSocketConnectionHelperFactory(
    private val module: SocketManagerModule, private val login: Provider<LoginManager>, private val app: Provider<App>, private val manager: Provider<LegacySocketManager>
) : Provider<SocketConnectionHelper> {
    /**
     * The connection helper needs the login manager, the app and the legacy manager together, and
     * all three providers are read on each get().
     */
    override fun get() = module.provideSocketConnectionHelper(login.get(), app.get(), manager.get())
    companion object {
        @JvmStatic fun create(module: SocketManagerModule, login: Provider<LoginManager>, app: Provider<App>, manager: Provider<LegacySocketManager>) =
            SocketManagerModule_ProvideSocketConnectionHelperFactory(module, login, app, manager)
    }
}

class SocketManagerModule_ProvideSocketFactory(private val module: SocketManagerModule, private val manager: Provider<LegacySocketManager>) : Provider<Socket> {
    /**
     * Socket only takes the manager, and its send goes to the app-wide socket manager rather than
     * through this argument.
     */
    override fun get() = module.provideSocket(manager.get())
    companion object {
        @JvmStatic fun create(module: SocketManagerModule, manager: Provider<LegacySocketManager>) = SocketManagerModule_ProvideSocketFactory(module, manager)
    }
}

class SocketManagerModule_ProvideSocketRequestHandlerFactory(private val module: SocketManagerModule, private val socket: Provider<Socket>) :
    Provider<SocketRequestHandler> {
    /**
     * The request handler gets whatever Socket the provider returns on this call.
     */
    override fun get() = module.provideSocketRequestHandler(socket.get())
    companion object {
        @JvmStatic fun create(module: SocketManagerModule, socket: Provider<Socket>) = SocketManagerModule_ProvideSocketRequestHandlerFactory(module, socket)
    }
}

class SocketManagerModule_ProvideSocketEventHandlerFactory(
    private val module: SocketManagerModule, private val database: Provider<AppRoomDatabase>, private val login: Provider<LoginManager>,
    private val manager: Provider<LegacySocketManager>
) : Provider<SocketEventHandler> {
    /**
     * The database and login manager are passed through; SocketEventHandler reads its events from
     * the app-wide socket manager.
     */
    override fun get() = module.provideSocketEventHandler(database.get(), login.get(), manager.get())
    companion object {
        @JvmStatic fun create(module: SocketManagerModule, database: Provider<AppRoomDatabase>, login: Provider<LoginManager>, manager: Provider<LegacySocketManager>) =
            SocketManagerModule_ProvideSocketEventHandlerFactory(module, database, login, manager)
    }
}

class SocketManagerModule_ProvideSocketPingerFactory(
    private val module: SocketManagerModule, private val connection: Provider<SocketConnectionHelper>, private val socket: Provider<Socket>
) : Provider<SocketPinger> {
    /**
     * The pinger is given both the connection helper and the Socket, each read from its provider
     * at this point.
     */
    override fun get() = module.provideSocketPinger(connection.get(), socket.get())
    companion object {
        @JvmStatic fun create(module: SocketManagerModule, connection: Provider<SocketConnectionHelper>, socket: Provider<Socket>) =
            SocketManagerModule_ProvideSocketPingerFactory(module, connection, socket)
    }
}
