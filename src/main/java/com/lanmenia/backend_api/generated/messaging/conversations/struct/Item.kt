/*
 * Decodes one row of the conversation list. Each nested object has its own small class, read
 * through obj or list: the group image URL, the last message with its sender, attachment names and
 * GPS addresses, and the title of the other member.
 */
package com.lanmenia.backend_api.generated.messaging.conversations.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * One conversation of the list, with its last message. conversationWith is the other member of an
 * individual conversation.
 */
class Item(json: JSONObject = JSONObject()) {
    val id: Long = json.long("id") ?: 0
    /**
     * type is an empty string when missing, never null.
     */
    val type: String = json.str("type") ?: ""
    val title: String? = json.str("title")
    val groupImage: Item__GroupImage? = json.obj("groupImage", ::Item__GroupImage)
    val iconType: String? = json.str("iconType")
    val iconColor: String? = json.str("iconColor")
    val lastMessageAt: String? = json.str("lastMessageAt")
    val lastMessage: Item__LastMessage? = json.obj("lastMessage", ::Item__LastMessage)
    val conversationWith: Item__Member? = json.obj("conversationWith", ::Item__Member)
    val isFavorite: Boolean = json.bool("isFavorite") ?: false
    val isMuted: Boolean = json.bool("isMuted") ?: false
    /**
     * A missing unread count reads as 0, and isFavorite and isMuted default to false.
     */
    val unreadTotal: Int = json.int("unreadTotal") ?: 0
}

class Item__GroupImage(json: JSONObject = JSONObject()) {
    val url: String? = json.str("url")
}

/**
 * Used both for the last message's sender and for conversationWith; only the title is read.
 */
class Item__Member(json: JSONObject = JSONObject()) {
    val title: String? = json.str("title")
}

/**
 * statusCurrentMember is this member's status of the message, e.g. "read".
 */
class Item__LastMessage(json: JSONObject = JSONObject()) {
    val text: String? = json.str("text")
    val statusCurrentMember: String? = json.str("statusCurrentMember")
    val sender: Item__Member? = json.obj("sender", ::Item__Member)
    /**
     * attachments and gps stay null when missing, not empty, so callers check for null before
     * iterating.
     */
    val attachments: List<Item__Attachment>? = json.list("attachments", ::Item__Attachment)
    val gps: List<Item__Gps>? = json.list("gps", ::Item__Gps)
}

class Item__Attachment(json: JSONObject = JSONObject()) {
    val name: String? = json.str("name")
}

class Item__Gps(json: JSONObject = JSONObject()) {
    val address: String? = json.str("address")
}
