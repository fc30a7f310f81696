/* Stand-in fleet server (see FleetServer): alerts and alert types, the alerts feed, maintenance services, vehicle
 * groups, road routes, fuel changes and summaries, temperatures, behaviour reports, reservations and languages. */
package fleetserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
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
    "api/app/car/gettemperature.json" to { call ->
        signedIn(call) { data.getAsJsonObject("temperature")?.getAsJsonObject(call.str("car_id"))?.let { readings(it, call) } ?: JSONObject() }
    },
    "api/app/car/getcarriertemperature.json" to { call ->
        signedIn(call) {
            val compartments = data.getAsJsonObject("carrierTemperature")?.getAsJsonArray(call.str("car_id"))?.map { it.asJsonObject }.orEmpty()
            JSONObject().put("compartments", JSONArray(compartments.map { readings(it, call).put("compartment", it.get("compartment").asString) }))
        }
    },
    "api/app/car/getbehaviorreport.json" to { call ->
        signedIn(call) {
            val report = data.getAsJsonObject("behaviorReports")?.getAsJsonObject(call.str("id"))?.deepCopy() ?: return@signedIn JSONObject()
            val months = call.str("start").orEmpty().take(7)..call.str("end").orEmpty().take(7)
            report.getAsJsonObject("behavior")?.getAsJsonArray("grade_history")?.removeAll { it.asJsonObject.get("month").asString !in months }
            report
        }
    },
    "api/app/car/getfueltankschangessummary.json" to { call ->
        signedIn(call) {
            val from = seconds(call.str("start")) ?: 0
            val to = seconds(call.str("end")) ?: Long.MAX_VALUE
            val cars = objects("fuelChanges").filter { it.get("startDate").asLong in from..to }.groupBy { it.get("carId").asInt }
            JSONObject().put("data", JSONArray(cars.map { (car, changes) ->
                val litres = changes.map { it.get("fuelChange").asDouble }
                JSONObject().put("car_id", car).put("refills", litres.count { it > 0 }).put("refilled", litres.filter { it > 0 }.sum())
                    .put("drained", -litres.filter { it < 0 }.sum())
            }))
        }
    },
    "api/app/reservations/calendar.json" to { call ->
        signedIn(call) { user ->
            val from = seconds(call.str("start")) ?: 0
            val to = seconds(call.str("end")) ?: Long.MAX_VALUE
            val bookable = array("bookableCars").map { it.asInt }
            val cars = objects("cars").map { car ->
                val id = car.get("id").asInt
                val position = car.getAsJsonObject("position")
                val coords = position.getAsJsonObject("coords")
                val reservations = objects("reservations").map { r -> dated(r, user) }.filter {
                    it.get("car_id").asInt == id && (seconds(it.get("from").asString) ?: 0) <= to && (seconds(it.get("to").asString) ?: 0) >= from
                }
                JSONObject().put("id", id).put("status", if (id in bookable) "active" else "inactive").put("reservations", toJson(json(reservations)))
                    .put("car", JSONObject().put("id", id).put("car_number", car.get("number").asString).put("car_label", car.get("label").asString)
                        .put("state", car.get("state").asString).put("icon", car.get("icon")?.asString)
                        .put("position", JSONObject().put("lat", coords.get("lat").asDouble).put("lng", coords.get("lng").asDouble).put("direction", position.get("direction").asInt)))
            }
            JSONObject().put("status", "ok").put("data", JSONObject().put("active", JSONArray(cars.filter { it.getString("status") == "active" }))
                .put("inactive", JSONArray(cars.filter { it.getString("status") != "active" })))
        }
    },
    "api/app/cars/groupsetting.json" to { call ->
        signedIn(call) {
            val group = objects("carGroups").flatMap { listOf(it) + (it.getAsJsonArray("groups")?.map { g -> g.asJsonObject } ?: emptyList()) }
                .firstOrNull { it.get("id").asString == call.str("group_id") }
            group?.addProperty(call.str("setting") ?: "active", call.int("value") == 1)
            JSONObject().put("status", if (group == null) "error" else "ok")
        }
    },
)

/** A reservation with its times ("fromDay"/"toDay": days from the user's today; "from"/"to": the user's time of day) as UTC dates. */
private fun dated(reservation: JsonObject, user: JsonObject): JsonObject = reservation.deepCopy().apply {
    val zone = java.time.ZoneId.of(user.getAsJsonObject("settings").getAsJsonObject("userdata").get("tz").asString)
    val format = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(java.time.ZoneOffset.UTC)
    for (end in listOf("from", "to")) addProperty(end, format.format(java.time.LocalDate.now(zone).plusDays(get("${end}Day").asLong)
        .atTime(java.time.LocalTime.parse(get(end).asString)).atZone(zone)))
}

/** Epoch seconds of a "yyyy-MM-dd HH:mm:ss" UTC time, as the app sends them. */
private fun seconds(time: String?): Long? = time?.let {
    runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it)!!.time / 1000 }.getOrNull()
}

/**
 * A sensor set's readings every 30 minutes over the call's start..end (none after now): each sensor swings by its
 * "swing" around its "base" through the day.
 */
private fun FleetServer.readings(sensors: JsonObject, call: Call): JSONObject {
    val base = sensors.getAsJsonArray("base").map { it.asDouble }
    val swing = sensors.getAsJsonArray("swing").map { it.asDouble }
    val end = minOf(seconds(call.str("end")) ?: 0, System.currentTimeMillis() / 1000)
    val readings = JSONArray()
    var time = ((seconds(call.str("start")) ?: end) + 1799) / 1800 * 1800
    while (time <= end) {
        val values = base.indices.map { i -> ((base[i] + swing[i] * sin(2 * PI * (time % 86400) / 86400 + i)) * 10).roundToInt() / 10.0 }
        readings.put(JSONObject().put("time", time).put("values", JSONArray(values)))
        time += 1800
    }
    return JSONObject().put("labels", toJson(sensors.get("labels"))).put("tanks", toJson(sensors.get("tanks"))).put("readings", readings)
}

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
