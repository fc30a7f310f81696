package com.lanmenia.backend_api.generated.bletags.struct

import org.json.JSONObject

/**
 * Tags keyed by their id, as the "tags" object holds them.
 */
class GetArrayRe(json: JSONObject = JSONObject()) {
    val tags: Map<String, Tag> = json.optJSONObject("tags")
        ?.let { tagsJson -> tagsJson.keys().asSequence().associateWith { Tag(tagsJson.getJSONObject(it)) } } ?: emptyMap()
}
