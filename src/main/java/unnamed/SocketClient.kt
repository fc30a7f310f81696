package unnamed

import com.lanmenia.backend_api.socket.SocketManager
import com.lanmenia.backend_api.socket.SocketMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.Buffer
import okio.ByteString
import org.json.JSONObject

/**
 * The live socket: an OkHttp WebSocket of binary frames, each 8 header bytes (zeros when sent)
 * then the message's JSON in UTF-8. Tells the SocketManager when it opens, closes or fails and
 * hands it every message; what a socket already closed or replaced here reports is dropped.
 */
class SocketClient(private val manager: SocketManager) {
    private val client = OkHttpClient()

    @Volatile private var socket: WebSocket? = null

    /** The current socket's listener, set before it connects, as its open may come before newWebSocket returns. */
    @Volatile private var listener: Listener? = null

    /** Opens a socket in place of the one there may be: that one is replaced before it is cancelled, so its end is dropped. */
    fun connect(url: String) {
        val replaced = socket
        val opening = Listener()
        listener = opening
        socket = client.newWebSocket(Request.Builder().url(url).build(), opening)
        replaced?.cancel()
    }

    fun close() {
        listener = null
        socket?.close(1000, null)
        socket = null
    }

    /** OkHttp sends no WebSocket ping on demand, so the ping is a message of its own. */
    fun ping() = send(JSONObject().put("method", "ping").toString())

    fun send(json: String): Boolean =
        socket?.send(Buffer().write(ByteArray(HEADER_SIZE)).writeUtf8(json).readByteString()) ?: false

    private inner class Listener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (this === listener) manager.onConnectionOpened()
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            if (this === listener) manager.onMessageReceived(SocketMessage(bytes))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed(this, null)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed(this, t)
    }

    private fun closed(ended: Listener, e: Throwable?) {
        if (ended !== listener) return
        listener = null
        socket = null
        manager.onConnectionClosed(e)
    }

    companion object {
        const val HEADER_SIZE = 8
    }
}
