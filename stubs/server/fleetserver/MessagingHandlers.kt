/*
 * Stand-in fleet server (see FleetServer): messaging (conversations, their messages, contacts, favourites; a
 * sent message goes out as a socket event), the driver chat of a car and its files, and the live streams of
 * the cars' cameras.
 */
package fleetserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/** Socket event type ids ("_t", as Base.parse and the app's Struct read them). */
private const val MESSAGE_NEW = 1345
private const val CONVERSATION_CREATED = 1349
private const val CONVERSATION_UPDATED = 1350

private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

private fun JsonArray.objects() = map { it.asJsonObject }
private fun JsonObject.ints(key: String) = getAsJsonArray(key)?.map { it.asInt }.orEmpty()
private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString
private fun nextId(vararg lists: JsonArray) = (lists.flatMap { l -> l.objects().map { it.get("id").asInt } }.maxOrNull() ?: 0) + 1

private val FleetServer.messaging get() = data.getAsJsonObject("messaging")
private val FleetServer.conversations get() = messaging.getAsJsonArray("conversations")
private fun FleetServer.conversation(id: Int?) = conversations.objects().firstOrNull { it.get("id").asInt == id }
private fun FleetServer.contactName(id: Int) = messaging.getAsJsonArray("contacts").objects().firstOrNull { it.get("id").asInt == id }?.str("title")

/** The title a member sees: a group's own, else the other member's name. */
private fun FleetServer.title(conversation: JsonObject, userId: Int) =
    conversation.str("title") ?: conversation.ints("members").firstOrNull { it != userId }?.let(::contactName)

private fun FleetServer.attachmentsJson(message: JsonObject) = JSONArray(message.getAsJsonArray("attachments").objects().map {
    JSONObject().put("name", it.str("name")).put("mime", it.str("mime")).put("url", url("api/messaging/file.json?id=${it.get("fileId").asInt}"))
})

private fun FleetServer.messageJson(message: JsonObject, userId: Int): JSONObject {
    val sender = message.get("senderId").asInt
    val read = message.ints("readBy")
    return JSONObject().put("id", message.get("id").asInt).put("text", message.str("text")).put("senderId", sender)
        .put("senderName", contactName(sender)).put("createdAt", message.str("createdAt")).put("isMine", sender == userId)
        .put("status", if (read.any { it != sender }) "read" else "delivered").put("attachments", attachmentsJson(message))
}

/** A conversation as the list shows it (messaging.conversations.struct.Item). */
private fun FleetServer.itemJson(conversation: JsonObject, userId: Int): JSONObject {
    val messages = conversation.getAsJsonArray("messages").objects()
    val last = messages.lastOrNull()
    val item = JSONObject().put("id", conversation.get("id").asInt).put("type", conversation.str("type")).put("title", title(conversation, userId))
        .put("lastMessageAt", last?.str("createdAt")).put("isFavorite", userId in conversation.ints("favorites"))
        .put("isMuted", userId in conversation.ints("muted")).put("unreadTotal", messages.count { userId !in it.ints("readBy") })
    if (conversation.str("type") == "individual") {
        conversation.ints("members").firstOrNull { it != userId }?.let { item.put("conversationWith", JSONObject().put("title", contactName(it))) }
    }
    last?.let {
        item.put("lastMessage", JSONObject().put("text", it.str("text")).put("statusCurrentMember", if (userId in it.ints("readBy")) "read" else "unread")
            .put("sender", JSONObject().put("title", contactName(it.get("senderId").asInt))).put("attachments", attachmentsJson(it)))
    }
    return item
}

private fun FleetServer.conversationJson(conversation: JsonObject, userId: Int) = JSONObject()
    .put("id", conversation.get("id").asInt).put("type", conversation.str("type")).put("title", title(conversation, userId))
    .put("messages", JSONArray(conversation.getAsJsonArray("messages").objects().map { messageJson(it, userId) }))

/** An event of a conversation, for every open socket. */
private fun FleetServer.pushEvent(type: Int, conversation: JsonObject, extra: JSONObject = JSONObject()) = push(
    extra.put("_t", type).put("conversationId", conversation.get("id").asInt).put("medium", "general")
        .put("channelId", conversation.get("channelId")?.takeUnless { it.isJsonNull }?.asInt ?: JSONObject.NULL)
)

private fun FleetServer.fileResponse(files: JsonArray, id: Int?): MockResponse {
    val file = files.objects().firstOrNull { it.get("id").asInt == id } ?: return MockResponse().setResponseCode(404)
    return MockResponse().setHeader("Content-Type", file.str("mime")!!).setBody(Buffer().write(Base64.getDecoder().decode(file.str("data"))))
}

private fun storeFile(files: JsonArray, name: String, mime: String, data: String): Int = JsonObject().let {
    val id = nextId(files)
    it.addProperty("id", id); it.addProperty("name", name); it.addProperty("mime", mime); it.addProperty("data", data)
    files.add(it)
    id
}

private fun notSignedIn() = JSONObject().put("error", "not signed in")

val messagingRpc: Map<String, Handler> = mapOf(
    "messaging.conversations.getArray" to { call ->
        val userId = user(call)?.get("id")?.asInt
        if (userId == null) notSignedIn() else {
            val channelId = call.int("channelId")
            val query = call.str("query")?.lowercase()
            val items = conversations.objects()
                .filter { userId in it.ints("members") && it.get("channelId")?.takeUnless { c -> c.isJsonNull }?.asInt == channelId }
                .map { itemJson(it, userId) }
                .filter { query == null || it.optString("title").lowercase().contains(query) ||
                    it.optJSONObject("lastMessage")?.optString("text")?.lowercase()?.contains(query) == true }
                .sortedByDescending { it.optString("lastMessageAt") }
            JSONObject().put("items", JSONArray(items))
        }
    },
    "messaging.conversations.get" to { call ->
        val userId = user(call)?.get("id")?.asInt
        val conversation = conversation(call.int("conversationId"))
        when {
            userId == null -> notSignedIn()
            conversation == null || userId !in conversation.ints("members") -> JSONObject().put("error", "no such conversation")
            else -> {
                conversation.getAsJsonArray("messages").objects().forEach { m ->
                    if (userId !in m.ints("readBy")) m.getAsJsonArray("readBy").add(userId)
                }
                conversationJson(conversation, userId)
            }
        }
    },
    "messaging.messages.send" to { call ->
        val userId = user(call)?.get("id")?.asInt
        val conversation = conversation(call.int("conversationId"))
        if (userId == null || conversation == null) JSONObject().put("error", "no such conversation") else {
            val attachments = JsonArray()
            call.params.optJSONArray("attachments")?.let { list ->
                for (i in 0 until list.length()) {
                    val attachment = list.getJSONObject(i)
                    val fileId = storeFile(messaging.getAsJsonArray("files"), attachment.optString("name"), attachment.optString("mime"), attachment.optString("data"))
                    attachments.add(JsonObject().apply { addProperty("name", attachment.optString("name")); addProperty("mime", attachment.optString("mime")); addProperty("fileId", fileId) })
                }
            }
            val message = JsonObject().apply {
                addProperty("id", nextId(*conversations.objects().map { it.getAsJsonArray("messages") }.toTypedArray()))
                addProperty("senderId", userId); addProperty("text", call.str("text").orEmpty()); addProperty("createdAt", now())
                add("readBy", JsonArray().apply { add(userId) }); add("attachments", attachments)
            }
            conversation.getAsJsonArray("messages").add(message)
            pushEvent(MESSAGE_NEW, conversation, JSONObject().put("messageId", message.get("id").asInt))
            messageJson(message, userId)
        }
    },
    "messaging.contacts.getArray" to { call ->
        val userId = user(call)?.get("id")?.asInt
        if (userId == null) notSignedIn()
        else JSONObject().put("items", JSONArray(messaging.getAsJsonArray("contacts").objects().filter { it.get("id").asInt != userId }.map { toJson(it) }))
    },
    "messaging.conversations.create" to { call ->
        val userId = user(call)?.get("id")?.asInt
        val memberId = call.int("memberId")
        if (userId == null || memberId == null) notSignedIn() else {
            val workspaceId = call.int("workspaceId")
            val existing = conversations.objects().firstOrNull {
                it.str("type") == "individual" && it.ints("members").toSet() == setOf(userId, memberId) &&
                    it.get("channelId")?.takeUnless { c -> c.isJsonNull }?.asInt == workspaceId
            }
            val conversation = existing ?: JsonObject().apply {
                addProperty("id", nextId(conversations)); addProperty("type", "individual"); workspaceId?.let { addProperty("channelId", it) }
                add("members", JsonArray().apply { add(userId); add(memberId) })
                add("favorites", JsonArray()); add("muted", JsonArray()); add("messages", JsonArray())
            }.also {
                conversations.add(it)
                pushEvent(CONVERSATION_CREATED, it)
            }
            conversationJson(conversation, userId)
        }
    },
    "messaging.conversations.setFavorite" to { call ->
        val userId = user(call)?.get("id")?.asInt
        val conversation = conversation(call.int("conversationId"))
        if (userId == null || conversation == null) JSONObject().put("error", "no such conversation") else {
            val favorites = conversation.getAsJsonArray("favorites")
            favorites.indexOfFirst { it.asInt == userId }.takeIf { it >= 0 }?.let(favorites::remove)
            if (call.str("isFavorite") == "true") favorites.add(userId)
            pushEvent(CONVERSATION_UPDATED, conversation)
            JSONObject().put("result", true)
        }
    },
    "cameras.getLiveStream" to { call ->
        val camera = data.getAsJsonArray("cameras").objects().firstOrNull { it.get("id").asInt == call.int("cameraId") }
        if (user(call) == null || camera == null) JSONObject().put("error", "no such camera") else {
            val quality = call.str("qualityBackend") ?: "sd"
            val start = now()
            camera.getAsJsonArray("streams").add(JsonObject().apply { addProperty("start", start); addProperty("quality", quality); addProperty("live", true) })
            JSONObject().put("url", url("streams/${camera.get("id").asInt}/$quality/index.m3u8")).put("start", start)
                .put("qualityTitle", quality.uppercase())
        }
    },
    "cameras.stopLiveStream" to { call ->
        val camera = data.getAsJsonArray("cameras").objects().firstOrNull { it.get("id").asInt == call.int("cameraId") }
        val stream = camera?.getAsJsonArray("streams")?.objects()?.lastOrNull { it.str("start") == call.str("start") && it.get("live").asBoolean }
        stream?.addProperty("live", false)
        JSONObject().put("result", stream != null)
    },
)

private val FleetServer.chat get() = data.getAsJsonObject("chat")

private fun FleetServer.chatMessageJson(message: JsonObject): JSONObject = (toJson(message) as JSONObject).apply {
    val files = optJSONArray("files") ?: JSONArray()
    for (i in 0 until files.length()) files.getJSONObject(i).put("url", url("api/app/chat/file.json?id=${files.getJSONObject(i).getInt("id")}"))
}

val messagingRest: Map<String, Handler> = mapOf(
    "api/messaging/file.json" to { call -> fileResponse(messaging.getAsJsonArray("files"), call.int("id")) },
    "api/app/chat/messages.json" to { call ->
        if (user(call) == null) MockResponse().setResponseCode(401) else {
            val before = call.int("before_id") ?: Int.MAX_VALUE
            val page = chat.getAsJsonArray("messages").objects()
                .filter { it.get("car_id").asInt == call.int("car_id") && it.get("driver_id").asLong == call.str("driver_id")?.toLongOrNull() && it.get("id").asInt < before }
                .sortedByDescending { it.get("id").asInt }.take(call.int("limit") ?: 20)
            JSONObject().put("messages", JSONArray(page.map { chatMessageJson(it) }))
        }
    },
    "api/app/chat/send.json" to { call ->
        val sender = user(call)
        if (sender == null) MockResponse().setResponseCode(401) else {
            val messages = chat.getAsJsonArray("messages")
            val files = call.params.optJSONArray("files[]") ?: JSONArray()
            val stored = JSONArray((0 until files.length()).map { files.getJSONObject(it) }.map { f ->
                val id = storeFile(chat.getAsJsonArray("files"), f.getString("filename"), f.getString("mime"), f.getString("data"))
                JSONObject().put("id", id).put("name", f.getString("filename")).put("url", "").put("mime", f.getString("mime"))
                    .put("size", Base64.getDecoder().decode(f.getString("data")).size).put("thumb", JSONObject.NULL)
            })
            val settings = sender.getAsJsonObject("settings").getAsJsonObject("userdata")
            val message = JSONObject().put("id", nextId(messages)).put("car_id", call.int("car_id")).put("driver_id", call.str("driver_id")?.toLong())
                .put("sender_id", sender.get("id").asInt).put("medium", "app").put("mailbox", "outbox").put("message", call.str("message").orEmpty())
                .put("fields", JSONObject().put("gps", call.str("gps")?.let(::JSONArray) ?: JSONArray())).put("files", stored)
                .put("read", 0).put("delivered", 0).put("created", now()).put("sender_fullname", "${settings.str("name")} ${settings.str("surname")}")
                .put("type", call.str("type"))
            messages.add(JsonParser.parseString(message.toString()))
            JSONObject().put("id", message.getInt("id"))
        }
    },
    "api/app/chat/file.json" to { call -> fileResponse(chat.getAsJsonArray("files"), call.int("id")) },
)

val messagingSocket: Map<String, Handler> = mapOf()

/** Puts a multipart body's parts into [params]: a text part by its name, a file part ({filename, mime, data: base64}) into the array under its name. */
fun readMultipart(request: RecordedRequest, bytes: ByteArray, params: JSONObject) {
    val boundary = "--" + request.getHeader("Content-Type")!!.substringAfter("boundary=").trim('"')
    val text = String(bytes, Charsets.ISO_8859_1)
    text.split(boundary).drop(1).dropLast(1).forEach { part ->
        val headers = part.substringBefore("\r\n\r\n")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@forEach
        val filename = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
        if (filename == null) params.put(name, String(content, Charsets.UTF_8))
        else params.append(name, JSONObject().put("filename", filename).put("data", Base64.getEncoder().encodeToString(content))
            .put("mime", Regex("Content-Type: (\\S+)", RegexOption.IGNORE_CASE).find(headers)?.groupValues?.get(1) ?: "application/octet-stream"))
    }
}
