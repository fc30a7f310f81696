/*
 * Decodes the app's languages as a list of Item, which is empty when items is missing.
 */
package com.lanmenia.backend_api.generated.languages.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

class GetArrayClientRe(json: JSONObject = JSONObject()) {
    val items: List<Item> = json.list("items", ::Item) ?: emptyList()
}
