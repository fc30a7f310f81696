/*
 * A point held as Float values; lat and lng can be changed and default to 0 when missing.
 */
package com.lanmenia.backend_api.generated.socket.routes.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

class Coord(json: JSONObject = JSONObject()) {
    var lat: Float = json.float("lat") ?: 0f
    var lng: Float = json.float("lng") ?: 0f
}
