/*
 * The socket event Base.parse builds for type 1345; conversationId is null when missing or JSON
 * null.
 */
package com.lanmenia.backend_api.generated.socket.event.messaging.struct

import com.lanmenia.backend_api.generated.int
import com.lanmenia.backend_api.generated.socket.event.struct.Base
import org.json.JSONObject

/** The conversation the event is about. */
class MessageNew(json: JSONObject = JSONObject()) : Base() {
    val conversationId: Int? = json.int("conversationId")
}
