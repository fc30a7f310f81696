/*
 * Decodes a car: its id, number, name, driver, position, favourite flag, state, address, icon,
 * unread alert count and group.
 */
package com.lanmenia.backend_api.generated.g.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * The car's name comes in "label", the field CarSelect.label() asks for.
 */
class Car(json: JSONObject = JSONObject()) {
    val id: Long = json.long("id") ?: 0
    val number: String? = json.str("number")
    val carName: String? = json.str("label")
    val driver: User? = json.obj("driver", ::User)
    /**
     * A missing position becomes an empty Car__Position, whose direction, speed and coords are all
     * null.
     */
    val position: Car__Position = json.obj("position", ::Car__Position) ?: Car__Position()
    val isFavorite: Boolean = json.bool("isFavorite") ?: false
    val stateUpdateTime: Int? = json.int("stateUpdateTime")
    /**
     * state, address and icon read as empty strings when missing, so they are never null.
     */
    val state: String = json.str("state") ?: ""
    val address: String = json.str("address") ?: ""
    val icon: String = json.str("icon") ?: ""
    val alertsUnread: Int = json.int("alertsUnread") ?: 0
    val group: String? = json.str("group")
}

class Car__Position(json: JSONObject = JSONObject()) {
    val direction: Int? = json.int("direction")
    val speed: Double? = json.double("speed")
    val coords: Point? = json.obj("coords", ::Point)
}
