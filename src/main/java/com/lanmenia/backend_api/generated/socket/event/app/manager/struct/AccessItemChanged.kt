/*
 * The socket event Base.parse builds for type 1130, carrying the changed access items; the list is
 * null when accessItems is missing.
 */
package com.lanmenia.backend_api.generated.socket.event.app.manager.struct

import com.lanmenia.backend_api.generated.*
import com.lanmenia.backend_api.generated.app.manager.struct.AccessItem
import com.lanmenia.backend_api.generated.socket.event.struct.Base
import org.json.JSONObject

class AccessItemChanged(json: JSONObject = JSONObject()) : Base() {
    val accessItems: List<AccessItem>? = json.list("accessItems", ::AccessItem)
}
