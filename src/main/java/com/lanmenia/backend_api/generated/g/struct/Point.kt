/*
 * A latitude and longitude pair; either one reads as 0.0 when missing.
 */
package com.lanmenia.backend_api.generated.g.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

class Point(json: JSONObject = JSONObject()) {
    val lat: Double = json.double("lat") ?: 0.0
    val lng: Double = json.double("lng") ?: 0.0
}
