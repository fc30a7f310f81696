/*
 * Stand-in for the fleet server's live socket (see FleetServer): binary frames of 8 header bytes and a JSON
 * message {"_", "method", "data"}; a method's handler answers with {"_", "data"}, events go out as {"event"}.
 */
package fleetserver

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer
import okio.ByteString
import org.json.JSONObject

class SocketPeer(private val server: FleetServer) : WebSocketListener() {
    private var socket: WebSocket? = null

    /** Whether the app has logged in on this socket. */
    @Volatile var loggedIn = false

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socket = webSocket
        server.sockets += this
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        val message = JSONObject(bytes.substring(HEADER_SIZE).utf8())
        val call = Call(message.getString("method"), message.optJSONObject("data") ?: JSONObject(), null, this)
        server.received += call
        call.params.put("_", message.opt("_"))
        val answer = synchronized(server) { server.socketMethods[call.name]?.invoke(server, call) } ?: return
        send(JSONObject().put("_", message.opt("_") ?: -1).put("data", server.toJson(answer)))
    }

    /** The app closes its socket: the server answers with its own close, which ends the connection. */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(1000, null)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        server.sockets -= this
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        server.sockets -= this
    }

    fun sendEvent(event: JSONObject) = send(JSONObject().put("event", event))

    fun send(message: JSONObject) {
        socket?.send(Buffer().write(ByteArray(HEADER_SIZE)).writeUtf8(message.toString()).readByteString())
    }

    fun close() {
        socket?.close(1000, null)
    }

    private companion object {
        const val HEADER_SIZE = 8
    }
}
