package com.lanmenia.backend_api.generated.g.struct

import com.lanmenia.backend_api.generated.str
import org.json.JSONObject

/**
 * One custom column's value; type tells how it reads, e.g. "text" or "date".
 */
class CustomColumn__Value(json: JSONObject = JSONObject()) {
    val type: String = json.str("type") ?: ""
    val name: String? = json.str("name")
    val value: String? = json.str("value")
}
