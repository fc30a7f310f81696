package unnamed

import com.lanmenia.backend_api.generated.cameras.struct.GetLiveStreamRe
import com.lanmenia.backend_api.generated.cameras.struct.StopLiveStreamRe
import com.lanmenia.backend_api.generated.messaging.conversations.struct.Item
import com.lanmenia.backend_api.generated.messaging.struct.Contact
import com.lanmenia.backend_api.generated.messaging.struct.Conversation
import com.lanmenia.backend_api.generated.messaging.struct.ConversationMessage
import org.json.JSONObject

private fun <T> JSONObject.items(make: (JSONObject) -> T): List<T> =
    optJSONArray("items")?.let { array -> List(array.length()) { make(array.getJSONObject(it)) } }.orEmpty()

/** The user's conversations, of one channel (workspace) when [channelId] is set, whose title or text has [query]. */
class ConversationsRequest(val channelId: Int?, val query: String?) : FilterItem() {
    override val method get() = "messaging.conversations.getArray"
    override fun parse(json: JSONObject): Any? = json.items(::Item)
}

/** One conversation with its messages, oldest first. */
class ConversationRequest(val conversationId: Int) : FilterItem() {
    override val method get() = "messaging.conversations.get"
    override fun parse(json: JSONObject): Any? = Conversation(json)
}

/** Sends a message: its text and images (each {name, mime, data: base64}). */
class SendMessageRequest(val conversationId: Int, val text: String, val attachments: List<Map<String, String>>) : FilterItem() {
    override val method get() = "messaging.messages.send"
    override fun parse(json: JSONObject): Any? = ConversationMessage(json)
}

/** Whom the user can write to (in a workspace when [workspaceId] is set). */
class ContactsRequest(val workspaceId: Int?) : FilterItem() {
    override val method get() = "messaging.contacts.getArray"
    override fun parse(json: JSONObject): Any? = json.items(::Contact)
}

/** The conversation with the contact [memberId]: the one there is, else a new one. */
class CreateConversationRequest(val memberId: Int, val workspaceId: Int?) : FilterItem() {
    override val method get() = "messaging.conversations.create"
    override fun parse(json: JSONObject): Any? = Conversation(json)
}

/** Marks a conversation as a favourite of the user, or no longer one. */
class FavoriteConversationRequest(val conversationId: Int, val isFavorite: Boolean) : FilterItem() {
    override val method get() = "messaging.conversations.setFavorite"
    override fun parse(json: JSONObject): Any? = json
}

/** Starts the live stream of a camera in [qualityBackend] ("hd" or "sd"); answered by its URL. */
class LiveStreamRequest(val cameraId: Int, val channel: Int, val qualityBackend: String) : FilterItem() {
    override val method get() = "cameras.getLiveStream"
    override fun parse(json: JSONObject): Any? = GetLiveStreamRe(json)
}

/** Stops the live stream a camera started at [start]. */
class StopLiveStreamRequest(val cameraId: Int, val start: String?, val channel: Int, val qualityBackend: String) : FilterItem() {
    override val method get() = "cameras.stopLiveStream"
    override fun parse(json: JSONObject): Any? = StopLiveStreamRe(json)
}
