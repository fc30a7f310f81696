package com.lanmenia.backend_api.generated.cameras.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/** A started live stream: where to play it, when it started and the name of its quality. */
class GetLiveStreamRe(json: JSONObject = JSONObject()) {
    val url: String? = json.str("url")
    val start: String? = json.str("start")
    val qualityTitle: String? = json.str("qualityTitle")
}
