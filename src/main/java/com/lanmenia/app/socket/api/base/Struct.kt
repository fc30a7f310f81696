package com.lanmenia.app.socket.api.base

import com.lanmenia.app.socket.api.socket.event.messaging.struct.ChannelBase
import com.lanmenia.app.socket.api.socket.event.messaging.struct.MessagingBase
import org.json.JSONObject

/** A socket event as the app's screens read it; "_t" is its type id. */
open class Struct(json: JSONObject) {
    val type: Int = json.optInt("_t")

    companion object {
        /** Messaging events (1345–1351) and channel events (1357–1361); other types give null. */
        fun parse(json: JSONObject): Struct? = when (json.optInt("_t")) {
            in 1345..1351 -> MessagingBase(json)
            in 1357..1361 -> ChannelBase(json)
            else -> null
        }
    }
}
