/*
 * Stand-in fleet server (see FleetServer): the main screen's and live map's calls — beacons, territories and their
 * custom columns, the vehicle sheet, car groups and map settings sent by the app, unread messages, access items,
 * overdue maintenance, driving-behaviour events (timed back from now), the behaviour summary of the company's drivers
 * and cars (their reports' period grades, the company's from their average) and the company's drivers.
 */
package fleetserver

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

private fun FleetServer.objects(section: String): List<JsonObject> = data.getAsJsonArray(section)?.map { it.asJsonObject } ?: emptyList()

private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

private fun unauthorized() = MockResponse().setResponseCode(401).setBody("""{"error":"not signed in"}""")

private fun userId(user: JsonObject) = user.get("id").asInt

/** The user's own records of a section: those with the user's userId (or companyId for company data). */
private fun FleetServer.own(section: String, user: JsonObject) = objects(section).filter {
    it.get("userId")?.asInt == userId(user) ||
        it.get("companyId")?.asInt == user.getAsJsonObject("settings").get("company_id")?.asInt
}

/** Whether car [car] is in a group the user shows on the map (cars of no known group always are). */
fun FleetServer.groupShown(call: Call, car: JSONObject): Boolean {
    val user = user(call) ?: return true
    val group = objects("carGroups").flatMap { listOf(it) + (it.getAsJsonArray("groups")?.map { g -> g.asJsonObject } ?: emptyList()) }
        .firstOrNull { it.get("id").asString == car.optString("group") } ?: return true
    return group.get("enabled").asBoolean
}

/** An API date ("yyyy-MM-dd HH:mm:ss", UTC) in epoch seconds. */
private fun apiSeconds(date: String?): Long? =
    date?.let { runCatching { LocalDateTime.parse(it.trim().replace(' ', 'T')).toEpochSecond(ZoneOffset.UTC) }.getOrNull() }

/** The company's drivers by id. */
private fun FleetServer.drivers(user: JsonObject) = own("drivers", user).associateBy { it.get("id").asString }

val menuRest: Map<String, Handler> = mapOf(
    "api/app/car/getbehaviorevents.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        val from = apiSeconds(call.str("start")) ?: 0
        val to = apiSeconds(call.str("end")) ?: Long.MAX_VALUE
        val now = System.currentTimeMillis() / 1000
        val cars = objects("cars").associateBy { it.get("id").asString }
        val drivers = drivers(user)
        JSONObject().put("events", JSONArray(own("behaviorEvents", user)
            .filter { call.str("id").isNullOrEmpty() || it.str("carId") == call.str("id") }
            .map { it to now - it.get("ago").asLong * 60 }
            .filter { (_, start) -> start in from..to }
            .sortedBy { (_, start) -> start }
            .map { (e, start) ->
                val car = cars[e.str("carId")]
                JSONObject().put("id", e.str("id")).put("type", e.str("type")).put("title", e.str("title")).put("car_id", e.str("carId"))
                    .put("car_name", car?.let { "${it.str("number")} ${it.str("label")}" } ?: JSONObject.NULL)
                    .put("driver_id", e.str("driverId") ?: JSONObject.NULL).put("driver_name", drivers[e.str("driverId")]?.str("name") ?: JSONObject.NULL)
                    .put("lat", e.get("lat").asDouble).put("lng", e.get("lng").asDouble)
                    .put("start", start).put("end", start + e.get("duration").asLong).put("value", e.str("value"))
            }))
    },
    "api/app/car/getbehaviorsummary.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        fun of(ids: Collection<String>) = data.getAsJsonObject("behaviorReports").entrySet().filter { it.key in ids }.map { (id, report) ->
            JSONObject().put("id", id.toInt()).put("fullname", report.asJsonObject.str("fullname"))
                .put("behavior", JSONObject().put("period", toJson(report.asJsonObject.getAsJsonObject("behavior").get("period"))))
        }
        val drivers = of(drivers(user).keys)
        val cars = of(objects("cars").map { it.get("id").asString })
        val value = (drivers + cars).map { it.getJSONObject("behavior").getJSONObject("period").getDouble("value") }.average()
        val grade = listOf(90 to "A", 70 to "B", 50 to "C", 30 to "D").firstOrNull { value >= it.first }?.second ?: "E"
        JSONObject().put("company", JSONObject().put("grade", grade).put("value", value)).put("drivers", JSONArray(drivers)).put("cars", JSONArray(cars))
    },
    "api/app/drivers/all.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        JSONObject().put("drivers", JSONArray(drivers(user).values.map { JSONObject().put("id", it.str("id")).put("name", it.str("name")).put("surname", it.str("surname")) }))
    },
    "api/app/user/map_setting.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        val settings = data.getAsJsonArray("mapSettings")
        settings.removeAll { it.asJsonObject.get("userId").asInt == userId(user) && it.asJsonObject.str("option") == call.str("option") }
        settings.add(JsonObject().apply { addProperty("userId", userId(user)); addProperty("option", call.str("option")); addProperty("value", call.str("value")) })
        JSONObject().put("success", true)
    },
    "api/app/map/territories.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        JSONObject().put("items", JSONArray(own("territories", user).map { t ->
            JSONObject(t.toString()).apply { remove("customColumns"); remove("userId") }
        }))
    },
    "api/app/messaging/unread_count.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        JSONObject().put("count", own("unreadMessages", user).sumOf { it.get("count").asInt })
    },
    "api/app/manager/access_items.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        val access = user.getAsJsonObject("settings").getAsJsonObject("access")
        JSONObject().put("items", JSONArray(access.entrySet().filter { it.value.isJsonPrimitive }.map { (key, value) ->
            JSONObject().put("key", key).put("enabled", value.asBoolean)
        }))
    },
    "api/app/maintenance/unread.json" to { call ->
        val user = user(call) ?: return@to unauthorized()
        val maintenance = data.getAsJsonObject("maintenance")
        val today = LocalDate.now()
        fun overdue(section: String, dateKey: String) = maintenance.getAsJsonArray(section).map { it.asJsonObject }
            .count { it.get("userId").asInt == userId(user) && LocalDate.parse(it.str(dateKey)).isBefore(today) }
        JSONObject().put("overdue", JSONObject().put("licences", overdue("licences", "expires")).put("serviceReminders", overdue("serviceReminders", "due")))
    },
)

val menuRpc: Map<String, Handler> = mapOf(
    "bletags.getLiveLocations" to { call ->
        val user = user(call) ?: return@to JSONObject().put("error", "not signed in")
        val query = call.str("query")?.lowercase()
        JSONObject().put("items", JSONArray(own("beacons", user)
            .filter { query == null || it.str("name")?.lowercase()?.contains(query) == true }
            .map { b -> JSONObject().put("id", b.get("id").asLong).put("name", b.str("name")).put("location", toJson(b.get("location")))
                .put("lastScannedTime", toJson(b.get("lastScannedTime"))) }))
    },
    "bletags.getArray" to { call ->
        val user = user(call) ?: return@to JSONObject().put("error", "not signed in")
        val ids = call.params.optJSONArray("ids")?.let { a -> (0 until a.length()).map { a.getLong(it) } } ?: emptyList()
        val tags = JSONObject()
        own("beacons", user).filter { it.get("id").asLong in ids }.forEach { tags.put(it.get("id").asString, toJson(it)) }
        JSONObject().put("tags", tags)
    },
    "objects.getCustomColumns" to { call ->
        val user = user(call) ?: return@to JSONObject().put("error", "not signed in")
        own("territories", user).firstOrNull { it.str("id") == call.str("id") }
            ?.let { JSONObject().put("items", toJson(it.get("customColumns"))) }
            ?: JSONObject().put("error", "no such object")
    },
    "cars.getWindowInfo" to { call ->
        user(call) ?: return@to JSONObject().put("error", "not signed in")
        val car = objects("cars").firstOrNull { it.get("id").asInt == call.int("id") } ?: return@to JSONObject().put("error", "no such car")
        val position = car.getAsJsonObject("position")
        val coords = position.getAsJsonObject("coords")
        val driver = car.getAsJsonObject("driver")
        JSONObject(car.getAsJsonObject("windowInfo")?.toString() ?: "{}")
            .put("lat", coords.get("lat").asDouble).put("lng", coords.get("lng").asDouble)
            .put("number", car.str("number")).put("label", car.str("label")).put("state", car.str("state")).put("icon", car.str("icon"))
            .put("speed", position.get("speed").asDouble).put("lastSeen", car.get("stateUpdateTime").asInt).put("address", car.str("address"))
            .put("driverName", driver?.let { "${it.str("name")} ${it.str("surname")}" } ?: JSONObject.NULL)
    },
)

val menuSocket: Map<String, Handler> = mapOf()
