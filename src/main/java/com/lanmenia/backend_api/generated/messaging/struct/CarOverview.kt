/*
 * Holds whether the car has an account; the value is null when hasAccount is missing.
 */
package com.lanmenia.backend_api.generated.messaging.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

class CarOverview(json: JSONObject = JSONObject()) : Serializable {
    val hasAccount: Boolean? = json.bool("hasAccount")
}
