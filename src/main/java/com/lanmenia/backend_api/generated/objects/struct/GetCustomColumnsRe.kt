/*
 * Decodes the custom column values as a list of CustomColumn__Value, which is empty when items is
 * missing.
 */
package com.lanmenia.backend_api.generated.objects.struct

import com.lanmenia.backend_api.generated.*
import com.lanmenia.backend_api.generated.g.struct.CustomColumn__Value
import org.json.JSONObject

class GetCustomColumnsRe(json: JSONObject = JSONObject()) {
    val items: List<CustomColumn__Value> = json.list("items", ::CustomColumn__Value) ?: emptyList()
}
