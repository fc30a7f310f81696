/*
 * Decodes a tag's live position: its id, its name, an area of the same Tag__Location kind Tag
 * uses, and the GMT time of its last scan.
 */
package com.lanmenia.backend_api.generated.bletags.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

class TagLiveLocation(json: JSONObject = JSONObject()) {
    /**
     * A missing id reads as 0.
     */
    val id: Long = json.long("id") ?: 0
    val name: String? = json.str("name")
    val location: Tag__Location? = json.obj("location", ::Tag__Location)
    val lastScannedTime: TagLiveLocation__LastScannedTime? =
        json.obj("lastScannedTime", ::TagLiveLocation__LastScannedTime)
}

class TagLiveLocation__LastScannedTime(json: JSONObject = JSONObject()) {
    val gmt: String? = json.str("gmt")
}
