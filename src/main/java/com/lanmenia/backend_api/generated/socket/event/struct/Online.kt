package com.lanmenia.backend_api.generated.socket.event.struct

import org.json.JSONObject

/**
 * The socket event Base.parse builds for type 1102; it carries no fields.
 */
class Online(json: JSONObject = JSONObject()) : Base()
