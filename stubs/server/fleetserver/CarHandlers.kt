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
        val status = call.str("status")
        val matching = cars.filter { status == null || it.optString("state") == status }
        JSONObject().put("items", JSONArray(matching)).put("total", matching.size)
    },
)

val carSocket: Map<String, Handler> = carDetailSocket
