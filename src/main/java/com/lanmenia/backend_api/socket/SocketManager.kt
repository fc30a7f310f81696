/*
 * Drives one socket connection: connect fetches login data, stores it and opens the client at the
 * returned address, and onConnectionOpened sends that data as a silent login request. Requests
 * pass through sendRequest, which restarts the pinger, attaches a callback and listener and hands
 * them to the session. Parsed incoming messages go to the event handler and, when they carry a
 * callback id, to the session. resetConnection clears login data, pinger and session for both
 * disconnect and onConnectionClosed, which also asks the helper to reconnect.
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.ApiResult.ApiSuccess
import com.lanmenia.backend_api.generated.socket.routes.select.ListItemSelect
import com.lanmenia.backend_api.generated.socket.routes.struct.Coord
import com.lanmenia.backend_api.generated.socket.struct.GetLoginDataRe
import com.lanmenia.backend_api.generated.socket.struct.LoginData
import com.lanmenia.backend_api.socket.api.SocketRepository
import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiConfiguration
import unnamed.Callback
import unnamed.FilterItem
import unnamed.LoginRequest
import unnamed.Logger
import unnamed.ReportRequest
import unnamed.RouteRequest
import unnamed.SocketClient
import unnamed.SocketListener
import unnamed.SocketSession
import unnamed.StatusRequest
import unnamed.TrackHistoryRequest

class SocketManager {

    /**
     * Set only by connect and cleared by resetConnection; login reads it, so a login after any
     * reset finds null until connect has fetched again.
     */
    private var loginData: LoginData? = null

    /**
     * Construction throws if ApiConfiguration.appContext is still null, because of the !! on it.
     */
    val connectionHelper = SocketConnectionHelper(
        this,
        AppLifecycleObserver(),
        ConnectivityHelper(ApiConfiguration.appContext!!)
    )
    val socketClient: SocketClient = SocketClient(this)
    private val coroutineScope: CoroutineScope = CoroutineScope(CoroutineName("name"))
    private val repository: SocketRepository = SocketRepository()
    private val pinger = SocketPinger(coroutineScope, socketClient)
    val socketSession = SocketSession(socketClient)
    val eventHandler = SocketEventHandler()

    suspend fun connect() {
        Logger.info("Start connecting to the socket")
        connectionHelper.setState(SocketConnectionHelper.State.CONNECTING)
        // The fetch runs in its own coroutine, so connect returns once it is started, not when the
        // socket is open. Unless the result is an ApiSuccess holding a GetLoginDataRe with
        // non-null data, the coroutine ends without connecting and the state stays CONNECTING.
        coroutineScope.launch {
            val loginData = repository.fetchLoginData() as? ApiSuccess<*>
            (loginData?.data as? GetLoginDataRe)?.let {
                val data = it.data ?: return@launch
                this@SocketManager.loginData = data
                socketClient.connect(it.ws)
            }
        }
    }

    fun disconnect() {
        Logger.info("Start disconnecting from the socket")
        connectionHelper.setState(SocketConnectionHelper.State.DISCONNECTING)
        resetConnection()
        socketClient.close()
    }

    fun requestStatus(callbackId: Int) {
        sendRequest(StatusRequest().apply { this.callbackId = callbackId })
    }

    fun requestRoute(
        callbackId: Int,
        vehicleId: Int,
        from: String,
        to: String,
        vehicleTypeId: Int
    ) {
        sendRequest(RouteRequest().apply {
            this.callbackId = callbackId
            this.vehicleId = vehicleId
            this.vehicleTypeId = vehicleTypeId
            dateFrom = from
            dateTo = to
        })
    }

    fun requestTrackHistory(
        callbackId: Int, dateFrom: String, dateTo: String, ne: Coord, sw: Coord
    ) {
        sendRequest(TrackHistoryRequest().apply {
            this.callbackId = callbackId
            this.dateFrom = dateFrom
            this.dateTo = dateTo
            this.ne = ne
            this.sw = sw
        })
    }

    fun requestReport(
        callbackId: Int, dateFrom: String, dateTo: String
    ) {
        sendRequest(ReportRequest().apply {
            this.callbackId = callbackId
            this.dateFrom = dateFrom
            this.dateTo = dateTo
            select(ListItemSelect().build())
        })
    }

    // What the screens reach the socket through.
    val routes get() = eventHandler
    val carDetailEvents get() = eventHandler
    val appManagerEvents get() = eventHandler

    fun messaging() = eventHandler

    fun connection() = connectionHelper

    /** The car's active route, then its positions as events. */
    fun subscribeToCar(carId: Int) = requestStatus(carId)

    /**
     * As in subscribeToCar above and requestPathsInBounds below, the car id is passed on as the
     * callback id, so the session matches replies under the car id.
     */
    fun requestRouteList(carId: Int, from: String, to: String) = requestReport(carId, from, to)

    fun requestPathsInBounds(carId: Int, from: String, to: String, ne: Coord, sw: Coord) =
        requestTrackHistory(carId, from, to, ne, sw)

    /** Sends request of the callback */
    fun sendRequest(request: FilterItem, silent: Boolean? = false) {
        // Each send cancels and restarts the ping loop, so a ping only follows 35 seconds without
        // sends: sends at 0 s and 20 s put the first ping at 55 s.
        pinger.startPinging()
        request.setCallback(SendCallback(request))
        request.setListener(SocketListener(request, silent, this))
        socketSession.send(request)

    }

    class SendCallback(private val request: FilterItem) : Callback {
    }

    /**
     * With no stored login data the call is handled as a closed connection: reset, state
     * DISCONNECTED and a reconnect request.
     */
    fun login() {
        val storedLoginData = loginData
        if (storedLoginData == null) {
            onConnectionClosed()
            return
        }
        val request = LoginRequest().apply {
            this.loginData = storedLoginData
            enabled = true
            description = "Socket login"
        }
        sendRequest(request, true)
    }

    /**
     * Parsing runs in a coroutine on the connection helper; a message that throws while parsing is
     * logged and dropped, and a null result is dropped without a log.
     */
    fun onMessageReceived(message: SocketMessage) {
        val text: String = message.text
          Logger.info("Incoming socket message: $text")
        connectionHelper.launch {
            val parsed = try {
                message.parse(text)
            } catch (e: Exception) {
                Logger.warn(e, "Error in parsing socket-message $message")
                return@launch
            }
            parsed ?: return@launch
            eventHandler.updateOnSocket(parsed)
            // -1 is the Response default when the "_" key is absent, so such messages only reach
            // the event handler and answer no pending request.
            if (parsed.callbackId != -1)
                socketSession.onResponse(parsed.callbackId, parsed.data)
        }
    }

    fun onConnectionClosed(e: Throwable? = null) {
        Logger.error(e, "Socket connection closed")
        resetConnection()
        connectionHelper.setState(SocketConnectionHelper.State.DISCONNECTED)
        connectionHelper.reconnect()
    }

    fun onConnectionOpened() {
        Logger.info("Socket connection opened")
        login()
        connectionHelper.setState(SocketConnectionHelper.State.CONNECTED)
    }

    fun resetConnection() {
        loginData = null
        pinger.stopPinging()
        socketSession.reset()
    }
}
