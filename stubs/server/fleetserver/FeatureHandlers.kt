/* Stand-in fleet server (see FleetServer): alerts and alert types, the alerts feed, maintenance services, vehicle
 * groups, road routes, fuel changes and languages. */
package fleetserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sqrt
import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

private fun FleetServer.array(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

private fun FleetServer.objects(name: String): List<JsonObject> = array(name).map { it.asJsonObject }

private fun FleetServer.signedIn(call: Call, answer: FleetServer.(JsonObject) -> Any?): Any? =
    user(call)?.let { answer(it) } ?: MockResponse().setResponseCode(401).setBody("""{"error":"not signed in"}""")

val featureRest: Map<String, Handler> = mapOf(
    "api/app/alerts/list.json" to { call -> signedIn(call) { JSONObject().put("status", "ok").put("list", toJson(array("alerts"))) } },
    "api/app/alerts/types.json" to { call -> signedIn(call) { JSONObject().put("types", toJson(array("alertTypes"))) } },
    "api/app/alerts/delete.json" to { call ->
        signedIn(call) {
            val ids = call.str("ids").orEmpty().split(",").filter { it.isNotEmpty() }
            array("alerts").removeAll { it.asJsonObject.get("id").asString in ids }
            ids.forEach { array("deletedAlerts").add(it) }
            JSONObject().put("status", "ok")
        }
    },
    "api/app/alerts/save.json" to { call ->
        signedIn(call) {
            val type = call.str("alert_type").orEmpty()
            val alert = objects("alerts").firstOrNull { it.get("id").asString == call.str("id") }
                ?: JsonObject().also {
                    it.addProperty("id", (objects("alerts").maxOfOrNull { a -> a.get("id").asInt } ?: 0) + 1)
                    array("alerts").add(it)
                }
            alert.addProperty("alert_type", type)
            alert.addProperty("groupname_translated", type)
            JSONObject().put("status", "ok")
        }
    },
    "api/app/alerts/feed.json" to { call ->
        signedIn(call) {
            val lastId = call.int("last_id") ?: -1
            val page = objects("feed").sortedByDescending { it.get("id").asInt }
                .filter { lastId == -1 || it.get("id").asInt < lastId }.take(call.int("limit") ?: 20)
            JSONObject().put("data", JSONObject().put("list", toJson(json(page))))
        }
    },
    "api/app/alerts/unread.json" to { call ->
        signedIn(call) {
            val unread = objects("feed").count { !(it.get("read")?.asBoolean ?: false) }
            objects("feed").forEach { it.addProperty("read", true) }
            JSONObject().put("data", JSONObject().put("list", JSONArray()).put("unread", unread))
        }
    },
    "api/app/maintenance/services.json" to { call -> signedIn(call) { JSONObject().put("data", toJson(array("services"))) } },
    "api/app/cars/groupsetting.json" to { call ->
        signedIn(call) {
            val group = objects("carGroups").flatMap { listOf(it) + (it.getAsJsonArray("groups")?.map { g -> g.asJsonObject } ?: emptyList()) }
                .firstOrNull { it.get("id").asString == call.str("group_id") }
            group?.addProperty(call.str("setting") ?: "active", call.int("value") == 1)
            JSONObject().put("status", if (group == null) "error" else "ok")
        }
    },
)

/** A straight road between two points: about 1.3 times the direct distance, at 50 km/h. */
private fun route(from: JSONObject, to: JSONObject): JSONObject {
    val dLat = (to.getDouble("lat") - from.getDouble("lat")) * 111_320
    val dLng = (to.getDouble("lng") - from.getDouble("lng")) * 111_320 * cos(Math.toRadians(from.getDouble("lat")))
    val meters = sqrt(dLat * dLat + dLng * dLng) * 1.3
    return JSONObject().put("distance", meters.roundToInt()).put("duration", (meters / (50 / 3.6)).roundToInt())
        .put("polyline", encode(listOf(from, to)))
}

/** The encoded polyline format: 5 decimals, zig-zag deltas in 5-bit chunks. */
private fun encode(points: List<JSONObject>): String = buildString {
    var last = intArrayOf(0, 0)
    points.forEach { p ->
        val now = intArrayOf((p.getDouble("lat") * 1e5).roundToInt(), (p.getDouble("lng") * 1e5).roundToInt())
        for (i in 0..1) {
            var v = now[i] - last[i]
            v = if (v < 0) (v shl 1).inv() else v shl 1
            while (v >= 0x20) { append(((0x20 or (v and 0x1f)) + 63).toChar()); v = v shr 5 }
            append((v + 63).toChar())
        }
        last = now
    }
}

val featureRpc: Map<String, Handler> = mapOf(
    "cars.getGroupArrayGrouped" to { _ -> JSONObject().put("items", toJson(array("carGroups"))) },
    "routes.findRoute" to { call -> route(call.params.getJSONObject("origin"), call.params.getJSONObject("destination")) },
    "fuel.getChanges" to { call ->
        val all = objects("fuelChanges").filter { it.get("carId").asInt == call.int("carId") }.sortedByDescending { it.get("startDate").asLong }
        val from = call.int("cursor") ?: 0
        val limit = call.int("limit") ?: 20
        JSONObject().put("items", toJson(json(all.drop(from).take(limit))))
            .put("next_cursor", if (from + limit < all.size) (from + limit).toString() else JSONObject.NULL)
    },
    "languages.getArrayClient" to { _ -> JSONObject().put("items", toJson(array("languages"))) },
)

val featureSocket: Map<String, Handler> = mapOf()
