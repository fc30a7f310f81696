/*
 * Decodes a car group; its id and car count default to 0 when missing.
 */
package com.lanmenia.backend_api.generated.g.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

class CarGroup(json: JSONObject = JSONObject()) {
    val id: Long = json.long("id") ?: 0
    val name: String? = json.str("name")
    val carCount: Int = json.int("carCount") ?: 0
}
