package com.lanmenia.app.socket.api.socket.event.messaging.struct

import com.lanmenia.app.socket.api.base.Struct
import org.json.JSONObject

/** An event of a conversation: its medium ("general" or another) and its channel, if any. */
class MessagingBase(json: JSONObject) : Struct(json) {
    val medium: String? = if (json.isNull("medium")) null else json.optString("medium")
    val channelId: Int? = if (json.isNull("channelId")) null else json.optInt("channelId")
}

/** An event of a channel. */
class ChannelBase(json: JSONObject) : Struct(json)
