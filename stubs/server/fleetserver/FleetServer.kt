/*
 * Stand-in for the fleet server (it commands vehicle trackers and can't be had here): serves the app's REST
 * calls, its RPC calls (POST api/rpc.json) and its live socket on localhost, from the data in
 * stubs/server/fleet-data.json, and keeps what the app sends. Each area's calls are answered by the
 * handlers in the files beside this one, joined in the maps below.
 */
package fleetserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

/** One REST or RPC call: its path or method, and its parameters (query, form or JSON body). */
class Call(val name: String, val params: JSONObject, val request: RecordedRequest?, val peer: SocketPeer? = null) {
    fun str(key: String): String? = if (params.isNull(key)) null else params.opt(key)?.toString()
    fun int(key: String): Int? = str(key)?.toIntOrNull()
}

typealias Handler = FleetServer.(Call) -> Any?

class FleetServer(dataFile: File = defaultDataFile()) : Closeable {
    private val server = MockWebServer()
    private val gson = Gson()

    /** The server's state: the seed data, changed by what the app sends. */
    val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** Every REST/RPC call and every socket message the app sent, in order. */
    val received = CopyOnWriteArrayList<Call>()
    val sockets = CopyOnWriteArrayList<SocketPeer>()

    /** REST calls by path (no leading slash, no query), RPC and socket methods by name. */
    private val rest: Map<String, Handler> = sessionRest + carRest + featureRest + messagingRest + menuRest
    private val rpc: Map<String, Handler> = sessionRpc + carRpc + featureRpc + messagingRpc + menuRpc
    val socketMethods: Map<String, Handler> = sessionSocket + carSocket + featureSocket + messagingSocket + menuSocket

    fun start(port: Int = PORT): FleetServer {
        server.dispatcher = object : Dispatcher() {
            // One call at a time, as the server's data is shared by every connection.
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@FleetServer) { answer(request) }
        }
        server.start(InetAddress.getByName("localhost"), port)
        return this
    }

    fun url(path: String = ""): String = server.url("/$path").toString()

    fun wsUrl(): String = url("ws").replaceFirst("http", "ws")

    override fun close() {
        sockets.forEach { it.close() }
        server.shutdown()
    }

    /** The calls the app made under this name, oldest first. */
    fun calls(name: String): List<Call> = received.filter { it.name == name }

    /** Sends an event to every open socket, as the server does when something happens. */
    fun push(event: JSONObject) = sockets.forEach { it.sendEvent(event) }

    fun json(value: Any?): JsonElement = gson.toJsonTree(value)

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/")
        if (path == "ws") return MockResponse().withWebSocketUpgrade(SocketPeer(this))
        val bytes = request.body.readByteArray()
        val body = String(bytes)
        if (path == "api/rpc.json") return rpcAnswer(request, body)
        val params = JSONObject()
        request.requestUrl!!.queryParameterNames.forEach { params.put(it, request.requestUrl!!.queryParameter(it)) }
        if (request.getHeader("Content-Type").orEmpty().startsWith("multipart/")) readMultipart(request, bytes, params)
        else if (body.startsWith("{")) JSONObject(body).let { b -> b.keys().forEach { params.put(it, b.get(it)) } }
        else if (body.contains("=")) body.split("&").map { it.split("=", limit = 2) }
            .forEach { params.put(URLDecoder.decode(it[0], "UTF-8"), URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8")) }
        val call = Call(path, params, request).also { received += it }
        val handler = rest[path] ?: return MockResponse().setResponseCode(404)
        return respond(handler(call))
    }

    private fun rpcAnswer(request: RecordedRequest, body: String): MockResponse {
        val requests = JSONArray(body)
        val answers = JSONArray()
        for (i in 0 until requests.length()) {
            val requestJson = requests.getJSONObject(i)
            val params = requestJson.optJSONObject("data") ?: JSONObject()
            request.requestUrl!!.queryParameterNames.forEach { if (!params.has(it)) params.put(it, request.requestUrl!!.queryParameter(it)) }
            val call = Call(requestJson.getString("method"), params, request).also { received += it }
            val handler = rpc[call.name]
            answers.put(if (handler == null) JSONObject().put("error", "unknown method ${call.name}") else toJson(handler(call)))
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(answers.toString())
    }

    private fun respond(result: Any?): MockResponse = when (result) {
        is MockResponse -> result
        else -> MockResponse().setHeader("Content-Type", "application/json").setBody(toJson(result).toString())
    }

    /** Handlers answer with org.json, Gson trees or plain objects (written by Gson). */
    fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is JSONObject, is JSONArray -> value
        is JsonElement -> if (value.isJsonArray) JSONArray(value.toString()) else JSONObject(value.toString())
        else -> JSONObject(gson.toJson(value))
    }

    /** The signed-in user of a call, by its API key; null for a wrong or missing key. */
    fun user(call: Call): JsonObject? = data.getAsJsonArray("users").map { it.asJsonObject }
        .firstOrNull { it.get("key").asString.isNotEmpty() && it.get("key").asString == (call.str("key") ?: call.str("loginKey")) }

    companion object {
        /** The port of the app's default server URL (res/values/strings.xml server_url). */
        const val PORT = 8090

        fun defaultDataFile() = File(System.getProperty("fleet.data", "stubs/server/fleet-data.json"))
    }
}
