/*
 * Decodes the routes as Path items; the list is null, not empty, when items is missing.
 */
package com.lanmenia.backend_api.generated.socket.routes.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

class GetInBoundsRe(json: JSONObject = JSONObject()) {
    val items: List<Path>? = json.list("items", ::Path)
}
