/*
 * Stand-in fleet server (see FleetServer): the fleet's cars, filtered by status; a car's details, relays, routes, stops,
 * alerts and live positions, route reports and summaries, tracking links, device commands and territories.
 */
package fleetserver

import org.json.JSONArray
import org.json.JSONObject

val carRest: Map<String, Handler> = carDetailRest

val carRpc: Map<String, Handler> = carDetailRpc + mapOf<String, Handler>(
    "cars.filterSort" to { call ->
        val cars = data.getAsJsonArray("cars").map { toJson(it) as JSONObject }
        val status = call.str("status") ?: call.str("state")
        val phrase = call.str("searchPhrase").orEmpty().lowercase()
        val matching = cars.filter { (status == null || it.optString("state") == status) && groupShown(call, it) && (it.optString("number") + " " + it.optString("label")).lowercase().contains(phrase) }
            .sortedBy { it.optString(if (call.str("sortBy") == "car_number") "number" else "id") }
        JSONObject().put("items", JSONArray(matching.take(call.int("limit") ?: matching.size))).put("total", matching.size)
    },
)

val carSocket: Map<String, Handler> = carDetailSocket
