package com.lanmenia.backend_api.generated.cars.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

/** A named reading of a car, as shown: its name and its value with the unit. */
class Accessory(json: JSONObject = JSONObject()) : Serializable {
    val name: String? = json.str("name")
    val value: String? = json.str("value")
}
