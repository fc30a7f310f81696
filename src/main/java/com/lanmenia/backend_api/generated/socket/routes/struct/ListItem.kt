package com.lanmenia.backend_api.generated.socket.routes.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * A route (type other than 0) or a stop (type 0) of the route list. start and end are epoch
 * seconds; place is a stop's address.
 */
class ListItem(json: JSONObject = JSONObject()) {
    val id: Long = json.long("id") ?: 0
    val type: Int? = json.int("type")
    val start: Long = json.long("start") ?: 0
    val end: Long = json.long("end") ?: 0
    val distance: Double = json.double("distance") ?: 0.0
    val priv: Boolean = json.bool("priv") ?: false
    val place: String? = json.str("place")
}
