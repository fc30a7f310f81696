package com.lanmenia.backend_api.generated.languages.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/** A language the app can be shown in: its code and its name. */
class Item(json: JSONObject = JSONObject()) {
    val code: String? = json.str("code")
    val name: String? = json.str("name")
}
