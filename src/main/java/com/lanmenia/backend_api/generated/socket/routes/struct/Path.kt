package com.lanmenia.backend_api.generated.socket.routes.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * A route (type other than 0) or a stop (type 0); path is the route's encoded polyline.
 */
class Path(json: JSONObject = JSONObject()) {
    val id: Long = json.long("id") ?: 0
    val type: Int? = json.int("type")
    val path: String = json.str("path") ?: ""
    val end: Path__End? = json.obj("end", ::Path__End)
}

class Path__End(json: JSONObject = JSONObject()) {
    val coord: Coord? = json.obj("coord", ::Coord)
}
