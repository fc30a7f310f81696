/* Stand-in fleet server (see FleetServer): the fleet's cars, filtered by status. */
package fleetserver

import org.json.JSONArray
import org.json.JSONObject

val carRest: Map<String, Handler> = mapOf()

val carRpc: Map<String, Handler> = mapOf(
    "cars.filterSort" to { call ->
        val cars = data.getAsJsonArray("cars").map { toJson(it) as JSONObject }
        val status = call.str("status")
        val matching = cars.filter { (status == null || it.optString("state") == status) && groupShown(call, it) }
        JSONObject().put("items", JSONArray(matching)).put("total", matching.size)
    },
)

val carSocket: Map<String, Handler> = mapOf()
