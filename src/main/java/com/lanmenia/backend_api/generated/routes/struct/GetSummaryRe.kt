package com.lanmenia.backend_api.generated.routes.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

class GetSummaryRe(json: JSONObject = JSONObject()) : Serializable {
    val totalRoutes: Int = json.int("totalRoutes") ?: 0
}
