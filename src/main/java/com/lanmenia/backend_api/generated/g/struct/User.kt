/*
 * Decodes a user's id, name and surname. Each field is null when missing, and the class is
 * Serializable.
 */
package com.lanmenia.backend_api.generated.g.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

class User(json: JSONObject = JSONObject()) : Serializable {
    val id: Int? = json.int("id")
    val name: String? = json.str("name")
    val surname: String? = json.str("surname")
}
