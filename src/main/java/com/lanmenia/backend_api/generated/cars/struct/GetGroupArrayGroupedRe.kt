/*
 * Decodes the group tree. Each item reads its subgroups from groups with this same class, so the
 * nesting depth follows the JSON, and a missing list gives no children.
 */
package com.lanmenia.backend_api.generated.cars.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/** The user's vehicle groups, top-level ones with their subgroups. */
class GetGroupArrayGroupedRe(json: JSONObject = JSONObject()) {
    val items: List<GetGroupArrayGroupedRe__Item> = json.list("items", ::GetGroupArrayGroupedRe__Item) ?: emptyList()
}

/**
 * Keeps its raw json as a public property.
 */
class GetGroupArrayGroupedRe__Item(val json: JSONObject = JSONObject()) {
    val id: Long = json.long("id") ?: 0
    val name: String? = json.str("name")
    val carCount: Int = json.int("carCount") ?: 0
    /**
     * When missing, active and enabled default to true, while id and carCount default to 0.
     */
    val active: Boolean = json.bool("active") ?: true
    /** Shown on the live map. */
    val enabled: Boolean = json.bool("enabled") ?: true
    val groups: List<GetGroupArrayGroupedRe__Item> = json.list("groups", ::GetGroupArrayGroupedRe__Item) ?: emptyList()
}
