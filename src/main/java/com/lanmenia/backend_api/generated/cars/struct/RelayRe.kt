package com.lanmenia.backend_api.generated.cars.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

/** A relay of a car: its type number, title, whether it is on, and whether switching it asks for a PIN. */
class RelayRe(json: JSONObject = JSONObject()) : Serializable {
    val type: Int = json.int("type") ?: 0
    val title: String? = json.str("title")
    val state: Boolean = json.bool("state") ?: false
    val pin: Boolean = json.bool("pin") ?: false
}
