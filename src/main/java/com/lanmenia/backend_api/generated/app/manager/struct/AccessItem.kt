package com.lanmenia.backend_api.generated.app.manager.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/** One access right of the user: its key (as in the login's access object) and whether it is granted. */
class AccessItem(json: JSONObject = JSONObject()) {
    val key: String? = json.str("key")
    val enabled: Boolean? = json.bool("enabled")
}
