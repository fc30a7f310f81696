package com.lanmenia.backend_api.generated.cars.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * error is set when the relay command was refused.
 */
class ToggleRelayRe(json: JSONObject = JSONObject()) {
    val error: String? = json.str("error")
    val message: String? = json.str("message")
}
