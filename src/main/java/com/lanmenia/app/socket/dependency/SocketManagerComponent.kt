/*
 * Gives each LegacySocketManager its own Dagger graph. A caller builds the subcomponent through
 * Factory, passing the manager, then calls inject to fill the manager's injected members.
 * SocketApiModule builds the REST side: a Retrofit on the signed-in server's URL, the UserService
 * made from it, and an ApiRequestHandler around that service. SocketManagerModule builds the
 * socket parts, most of them around that same manager. No binding here is scoped, so every request
 * for a type runs its provider again.
 */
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
import dagger.BindsInstance
import dagger.Module
import dagger.Provides
import dagger.Subcomponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.UserService

/** The graph of one LegacySocketManager: sets its parts. */
@Subcomponent(modules = [SocketApiModule::class, SocketManagerModule::class])
interface SocketManagerComponent {
    /**
     * Fills the manager's injected members from the two modules; every provider that takes a
     * LegacySocketManager gets the instance given to create.
     */
    fun inject(manager: LegacySocketManager)

    @Subcomponent.Factory
    interface Factory {
        // @BindsInstance puts the given manager into this graph, so it is the one handed to
        // Socket, SocketConnectionHelper and SocketEventHandler.
        fun create(@BindsInstance manager: LegacySocketManager): SocketManagerComponent
    }
}

/** The legacy socket's REST side, on the server the user is signed in to. */
@Module
class SocketApiModule {
    @Provides
    fun provideOkHttpClient(loginManager: LoginManager): OkHttpClient = OkHttpClient()

    @Provides
    fun provideRetrofit(client: OkHttpClient, loginManager: LoginManager): Retrofit = Retrofit.Builder()
        .baseUrl(loginManager.getServerUrl()).client(client).addConverterFactory(GsonConverterFactory.create()).build()

    @Provides
    fun provideApiService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    @Provides
    fun provideApiRequestHandler(apiService: UserService) = ApiRequestHandler(apiService)
}

@Module
class SocketManagerModule {
    @Provides
    fun provideSocketConnectionHelper(loginManager: LoginManager, app: App, manager: LegacySocketManager) =
        SocketConnectionHelper(loginManager, app, manager)

    @Provides
    fun provideSocket(manager: LegacySocketManager) = Socket(manager)

    @Provides
    fun provideSocketRequestHandler(socket: Socket) = SocketRequestHandler(socket)

    @Provides
    fun provideSocketEventHandler(database: AppRoomDatabase, loginManager: LoginManager, manager: LegacySocketManager) =
        SocketEventHandler(database, loginManager, manager)

    @Provides
    fun provideSocketPinger(connectionHelper: SocketConnectionHelper, socket: Socket) = SocketPinger(connectionHelper, socket)
}
