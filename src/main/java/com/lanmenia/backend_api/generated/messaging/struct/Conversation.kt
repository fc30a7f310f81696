package com.lanmenia.backend_api.generated.messaging.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/** A conversation: its title, whether it is individual or a group, and its messages, oldest first. */
class Conversation(json: JSONObject = JSONObject()) {
    val id: Int = json.int("id") ?: 0
    val title: String? = json.str("title")
    val type: String? = json.str("type")
    val messages: List<ConversationMessage> = json.list("messages", ::ConversationMessage).orEmpty()
}

/** One message: its text, its sender and its attachments; isMine when the user sent it. */
class ConversationMessage(json: JSONObject = JSONObject()) {
    val id: Int = json.int("id") ?: 0
    val text: String? = json.str("text")
    val senderId: Int? = json.int("senderId")
    val senderName: String? = json.str("senderName")
    val createdAt: String? = json.str("createdAt")
    val status: String? = json.str("status")
    val isMine: Boolean = json.bool("isMine") ?: false
    val attachments: List<MessageAttachment> = json.list("attachments", ::MessageAttachment).orEmpty()
}

class MessageAttachment(json: JSONObject = JSONObject()) {
    val name: String = json.str("name") ?: ""
    val url: String = json.str("url") ?: ""
    val mime: String = json.str("mime") ?: ""
}

/** Someone the user can write to: a user or a driver. */
class Contact(json: JSONObject = JSONObject()) {
    val id: Int = json.int("id") ?: 0
    val title: String = json.str("title") ?: ""
    val type: String? = json.str("type")
}
