/*
 * The socket event Base.parse builds for type 1351; it carries no fields.
 */
package com.lanmenia.backend_api.generated.socket.event.messaging.struct

import com.lanmenia.backend_api.generated.socket.event.struct.Base
import org.json.JSONObject

class ConversationMemberAdded(json: JSONObject = JSONObject()) : Base()
