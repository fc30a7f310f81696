/*
 * The socket event Base.parse builds for type 1101: a car's latitude, longitude, speed and
 * direction.
 */
package com.lanmenia.backend_api.generated.socket.event.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * A new position of car cid.
 */
class Pos(json: JSONObject = JSONObject()) : Base() {
    /**
     * Missing values read as 0, so an absent cid looks the same as a real 0.
     */
    val cid: Long = json.long("cid") ?: 0
    val lat: Double = json.double("lat") ?: 0.0
    val lng: Double = json.double("lng") ?: 0.0
    val speed: Double = json.double("speed") ?: 0.0
    val direction: Int = json.int("direction") ?: 0
}
