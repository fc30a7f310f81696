/*
 * Decodes the active route as a Path; the route is null when the route key is missing.
 */
package com.lanmenia.backend_api.generated.socket.routes.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * The car's route in progress.
 */
class GetActiveRe(json: JSONObject = JSONObject()) {
    val route: Path? = json.obj("route", ::Path)
}
