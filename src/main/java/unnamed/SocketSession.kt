package unnamed

import com.lanmenia.backend_api.socket.SocketManager
import java.util.concurrent.ConcurrentHashMap

/** Sends requests over the live socket and hands each reply to the listener of the request whose "_" it carries. */
class SocketSession(private val client: SocketClient) {
    private val pending = ConcurrentHashMap<Int, FilterItem>()

    fun send(request: FilterItem) {
        if (request.callbackId != -1) pending[request.callbackId] = request
        client.send(request.toJson().toString())
    }

    fun onResponse(callbackId: Int, data: String?) {
        pending.remove(callbackId)?.listener()?.onResponse(data)
    }

    fun reset() = pending.clear()
}

/** Hears the reply to one socket request: logged, unless the request went out silent. */
class SocketListener(
    private val request: FilterItem,
    private val silent: Boolean?,
    socketManager: SocketManager
) {
    fun onResponse(data: String?) {
        if (silent != true) Logger.info("Socket reply to ${request.method}: $data")
    }
}
