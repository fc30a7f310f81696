/*
 * Decodes one page of fuel changes. Each item holds the change, the level before it, a start time,
 * a Coord location, a type and an address.
 */
package com.lanmenia.backend_api.generated.fuel.struct

import com.lanmenia.backend_api.generated.*
import com.lanmenia.backend_api.generated.socket.routes.struct.Coord
import org.json.JSONObject

/**
 * One page of fuel level changes; next_cursor is null on the last page.
 */
class GetChangesRe(json: JSONObject = JSONObject()) {
    val next_cursor: String? = json.str("next_cursor")
    val items: List<GetChangesRe__Item>? = json.list("items", ::GetChangesRe__Item)
}

class GetChangesRe__Item(json: JSONObject = JSONObject()) {
    /**
     * Missing numbers read as 0, so a missing change looks the same as a zero change.
     */
    val fuelChange: Double = json.double("fuelChange") ?: 0.0
    val fuelBefore: Double = json.double("fuelBefore") ?: 0.0
    val startDate: Long = json.long("startDate") ?: 0
    val location: Coord? = json.obj("location", ::Coord)
    val type: String? = json.str("type")
    val address: String? = json.str("address")
}
