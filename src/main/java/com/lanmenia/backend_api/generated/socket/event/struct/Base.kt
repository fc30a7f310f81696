package com.lanmenia.backend_api.generated.socket.event.struct

import com.lanmenia.backend_api.generated.socket.event.app.manager.struct.AccessItemChanged
import com.lanmenia.backend_api.generated.socket.event.car.struct.DriverChanged
import com.lanmenia.backend_api.generated.socket.event.drivinglog.struct.MenuChanged
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ChannelDeleted
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ConversationCreated
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ConversationMemberAdded
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ConversationUpdated
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageDeleted
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageNew
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageStatusChanged
import org.json.JSONObject

/**
 * Base of the socket events. An event is a JSON object whose "_t" names its type, beside the
 * event's own fields.
 */
open class Base {
    companion object {
        /**
         * The messaging ids are among those the conversation list subscribes to; which id names
         * which event, and the other ids, are this client's table, which the stand-in server
         * shares. Unknown ids give null.
         */
        fun parse(json: JSONObject): Base? = when (json.optInt("_t")) {
            1101 -> Pos(json)
            1102 -> Online(json)
            1103 -> Offline(json)
            1110 -> DriverChanged(json)
            1120 -> MenuChanged(json)
            1130 -> AccessItemChanged(json)
            1345 -> MessageNew(json)
            1347 -> MessageDeleted(json)
            1348 -> MessageStatusChanged(json)
            1349 -> ConversationCreated(json)
            1350 -> ConversationUpdated(json)
            1351 -> ConversationMemberAdded(json)
            1358 -> ChannelDeleted(json)
            else -> null
        }
    }
}
