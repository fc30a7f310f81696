/*
 * Decodes the route list as ListItem entries; the list is null when items is missing.
 */
package com.lanmenia.backend_api.generated.socket.routes.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

class GetListRe(json: JSONObject = JSONObject()) {
    val items: List<ListItem>? = json.list("items", ::ListItem)
}
