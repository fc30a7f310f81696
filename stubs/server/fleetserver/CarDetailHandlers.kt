/*
 * Stand-in fleet server (see FleetServer), joined in CarHandlers: a car's details and relays, its routes, stops and
 * alerts and its live positions, route reports and summaries, tracking links, device commands and saving territories.
 * Seed routes are timed back from now ("startAgo" seconds), so a car's day always has some.
 */
package fleetserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.timerTask
import kotlin.math.atan2
import kotlin.math.roundToLong
import okhttp3.mockwebserver.MockResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Epoch seconds, the unit of every time this file stores, compares and sends.
 */
private fun now() = System.currentTimeMillis() / 1000

/** The timer pushing a subscribed car's positions to each socket: one car at a time per socket. */
private val liveTimers = ConcurrentHashMap<SocketPeer, Timer>()

/** "yyyy-MM-dd HH:mm:ss" in UTC (or in [zone]: the route report sends the user's times), to epoch seconds. */
private fun apiTime(text: String?, default: Long, zone: String = "UTC"): Long =
    text?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone(zone) }.parse(it).time / 1000 } ?: default

/**
 * Creates and stores an empty array on first use, so what handlers add to the returned array stays
 * in the data.
 */
private fun FleetServer.list(name: String): JsonArray = data.getAsJsonArray(name) ?: JsonArray().also { data.add(name, it) }

/**
 * Compares the id's string form, so an Int 3 and the text "3" find the same car.
 */
private fun FleetServer.car(id: Any?): JsonObject? = list("cars").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id.toString() }

/**
 * The stored seed itself, so changes to it last; a car without an entry gets a fresh empty object
 * that is not stored.
 */
private fun FleetServer.seed(carId: Any?): JsonObject = data.getAsJsonObject("carDetails").getAsJsonObject(carId.toString()) ?: JsonObject()

/**
 * Answers 401 with a JSON error when user(call) finds no user; otherwise runs answer.
 */
private fun FleetServer.signedIn(call: Call, answer: () -> Any?): Any? =
    if (user(call) == null) MockResponse().setResponseCode(401).setBody("""{"error":"not signed in"}""") else answer()

/** Google's encoded polyline of [[lat, lng], ...]. */
private fun encode(points: JSONArray): String = buildString {
    var lastLat = 0L
    var lastLng = 0L
    fun put(delta: Long) {
        // Bit 0 carries the sign: a negative delta is shifted and then inverted, so -1 gives 1 and
        // 1 gives 2.
        var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
        // Five bits per character, low bits first, with 0x20 on each chunk but the last and 63
        // added to each, so a delta of 16 (v 32) is written "_@".
        while (v >= 0x20) {
            append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        append((v + 63).toInt().toChar())
    }
    for (i in 0 until points.length()) {
        // Kept as whole hundred-thousandths of a degree (52.123456 gives 5212346), and each delta
        // is taken from the previous rounded value, so rounding does not add up along the path.
        val lat = (points.getJSONArray(i).getDouble(0) * 1e5).roundToLong()
        val lng = (points.getJSONArray(i).getDouble(1) * 1e5).roundToLong()
        put(lat - lastLat)
        put(lng - lastLng)
        lastLat = lat
        lastLng = lng
    }
}

/** A car's routes timed from now (end 0 while one still runs) and the stops between and after them. */
private class Timeline(val routes: List<JSONObject>, val stops: List<JSONObject>)

private fun FleetServer.timeline(carId: Any?): Timeline {
    val now = now()
    val routes = data.getAsJsonObject("carRoutes").getAsJsonArray(carId.toString())?.map { seed ->
        val route = toJson(seed) as JSONObject
        // startAgo 3600 and duration 1800 give start now-3600 and end now-1800; startAgo 600 would
        // end 1200 s ahead, so end is stored as 0 for a route still running.
        val start = now - route.getLong("startAgo")
        route.put("start", start).put("end", (start + route.getLong("duration")).takeIf { it <= now } ?: 0L)
    } ?: emptyList()
    /**
     * Each finished route leaves a stop at its last path point, from its end until the next
     * route's start in seed order, or until now after the last; a running route leaves none.
     */
    val stops = routes.mapIndexedNotNull { i, route ->
        if (route.getLong("end") == 0L) return@mapIndexedNotNull null
        val path = route.getJSONArray("path")
        val place = path.getJSONArray(path.length() - 1)
        JSONObject().put("id", route.getLong("id") + 1).put("start", route.getLong("end"))
            .put("end", routes.getOrNull(i + 1)?.getLong("start") ?: now).put("place", route.optString("endAddress"))
            .put("lat", place.getDouble(0)).put("lng", place.getDouble(1)).put("private", route.optBoolean("private"))
    }
    return Timeline(routes, stops)
}

/**
 * An end of 0 marks a running route, which is taken to end now.
 */
private fun JSONObject.end() = getLong("end").takeIf { it != 0L } ?: now()

/**
 * Inclusive overlap: a route from 100 to 200 is within 200 to 300.
 */
private fun JSONObject.within(from: Long, to: Long) = getLong("start") <= to && end() >= from

/** The totals of car [carId]'s routes from [from] to [to]: km, seconds, fuel per 100 km (the seed has metres). */
private fun FleetServer.summary(carId: Any?, from: Long, to: Long): JSONObject {
    val timeline = timeline(carId)
    // Routes are chosen by overlap but counted whole, so a route only partly inside the range adds
    // all its distance, time and fuel.
    val routes = timeline.routes.filter { it.within(from, to) }
    val distance = routes.sumOf { it.getDouble("distance") }
    val can = routes.sumOf { it.getDouble("distanceCan") }
    val fuel = routes.sumOf { it.getDouble("fuel") }
    // Metres become km by /1000; fuel over metres times 100000 is fuel per 100 km, so 6 over
    // 100000 m gives 6; with no distance the GPS average is 0 but the CAN one is JSON null.
    return JSONObject().put("totalRoutes", routes.size).put("drivenDistance", distance / 1000).put("drivenDistanceCan", can / 1000)
        .put("drivenTime", routes.sumOf { it.end() - it.getLong("start") })
        .put("standingTime", timeline.stops.filter { it.within(from, to) }.sumOf { it.end() - it.getLong("start") })
        .put("excessiveIdleTime", 0).put("avgFuelConsumption", if (distance > 0) fuel / distance * 100_000 else 0.0)
        .put("avgFuelConsumptionCan", if (can > 0) fuel / can * 100_000 else JSONObject.NULL).put("avgFuelConsumptionNormMeasurement", "l/100km")
}

val carDetailRpc: Map<String, Handler> = mapOf(
    "cars.getDetails" to { call ->
        val car = car(call.str("carId")) ?: return@to JSONObject().put("error", "no such car")
        val position = car.getAsJsonObject("position")
        val detail = toJson(seed(car.get("id"))) as JSONObject
        // The PINs are dropped from this org.json copy only; the Gson seed keeps them for
        // toggleRelay to check.
        detail.optJSONArray("relays")?.let { relays -> for (i in 0 until relays.length()) relays.getJSONObject(i).remove("code") }
        // Midnight UTC by whole days: now 100000 gives 86400.
        val dayStart = now() / 86_400 * 86_400
        detail.put("id", car.get("id").asString).put("nr", car.get("number").asString).put("label", car.get("label").asString)
            .put("state", car.get("state").asString).put("address", car.get("address").asString).put("icon", car.get("icon").asString)
            .put("direction", position.get("direction").asString).put("speed", position.get("speed").asInt)
            .put("lat", position.getAsJsonObject("coords").get("lat").asDouble).put("lng", position.getAsJsonObject("coords").get("lng").asDouble)
            .put("last_update", now() - car.get("stateUpdateTime").asLong).put("routes_info", summary(car.get("id"), dayStart, now()))
    },
    "cars.toggleRelay" to { call ->
        val relay = seed(call.str("carId")).getAsJsonArray("relays")?.map { it.asJsonObject }?.firstOrNull { it.get("type").asString == call.str("relayType") }
        val code = relay?.get("code")?.asString
        when {
            relay == null -> JSONObject().put("error", "no such relay")
            // A relay without a code needs no PIN.
            code != null && code != call.str("pin") -> JSONObject().put("error", "Wrong PIN")
            else -> {
                // Set on the seed's relay itself, so the next cars.getDetails shows the new state.
                relay.addProperty("state", call.params.getBoolean("state"))
                JSONObject().put("result", true)
            }
        }
    },
    "cars.createTrackingLink" to { call ->
        val link = url("track/" + UUID.randomUUID())
        list("trackingLinks").add(json(mapOf("carId" to call.int("carId"), "from" to call.str("dateFrom"), "to" to call.str("dateTo"), "link" to link)))
        JSONObject().put("link", link)
    },
    "cars.getCommands" to { JSONObject().put("items", toJson(list("deviceCommands"))) },
    "cars.sendCommand" to { call ->
        list("sentCommands").add(json(mapOf("carId" to call.int("carId"), "commandId" to call.int("commandId"), "at" to now())))
        JSONObject().put("status", "sent")
    },
    "routes.getSummary" to { call -> summary(call.str("summaryType"), apiTime(call.str("rangeFrom"), 0), apiTime(call.str("rangeTo"), now())) },
)

val carDetailRest: Map<String, Handler> = mapOf(
    "api/app/car/alerts.json" to { call ->
        signedIn(call) {
            // A missing start reads as the epoch and a missing end as now.
            val from = apiTime(call.str("start"), 0)
            val to = apiTime(call.str("end"), now())
            // carId is matched as text and sent back as car_id; datetime is now minus the seed's
            // ago, so ago 300 places an alert five minutes back before the range filter.
            val alerts = list("carAlerts").map { toJson(it) as JSONObject }.filter { it.optString("carId") == call.str("car_id") }
                .map { it.put("car_id", it.remove("carId").toString()).put("datetime", now() - it.getLong("ago")) }.filter { it.getLong("datetime") in from..to }
            JSONObject().put("list", JSONArray(alerts))
        }
    },
    "api/app/reports/routes.json" to { call ->
        signedIn(call) {
            // start and end are read in the user's tz setting: the same text in a zone two hours
            // east of UTC gives an epoch two hours earlier.
            val zone = user(call)!!.getAsJsonObject("settings").getAsJsonObject("userdata").get("tz").asString
            val from = apiTime(call.str("start"), 0, zone)
            val to = apiTime(call.str("end"), now(), zone)
            // One row per car with a route in range; ifEmpty's return@mapNotNull null drops the
            // others. Car ids must be numeric text for toInt.
            val rows = list("cars").map { it.asJsonObject.get("id").asString }.mapNotNull { carId ->
                val timeline = timeline(carId)
                val routes = timeline.routes.filter { it.within(from, to) }.ifEmpty { return@mapNotNull null }
                val summary = summary(carId, from, to)
                JSONObject().put("car_id", carId.toInt()).put("drivers", JSONArray(routes.map { it.optString("driver") }.filter { it.isNotEmpty() }.distinct()))
                    .put("distance", summary.getDouble("drivenDistance")).put("distance_gps", summary.getDouble("drivenDistance"))
                    .put("distance_can", summary.getDouble("drivenDistanceCan")).put("time_driven", summary.getLong("drivenTime"))
                    .put("time_stopped", summary.getLong("standingTime")).put("avg_fuel", summary.getDouble("avgFuelConsumption")).put("avg_fuel_source", "can")
            }
            JSONObject().put("data", JSONArray(rows))
        }
    },
    "api/app/objects/groups.json" to { call -> signedIn(call) { JSONObject().put("groups", toJson(list("territoryGroups"))) } },
    "api/app/objects/save.json" to { call ->
        signedIn(call) {
            val territories = list("territories")
            // Without an id the next is one past the highest stored: ids "3" and "7" give "8",
            // none gives "1"; getAsInt reads the stored text ids.
            val id = call.str("id")?.takeIf { it.isNotEmpty() } ?: ((territories.maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1).toString()
            // An id not yet stored adds a new territory under that id.
            val territory = territories.map { it.asJsonObject }.firstOrNull { it.get("id").asString == id } ?: JsonObject().also { territories.add(it) }
            territory.addProperty("id", id)
            territory.addProperty("userId", user(call)!!.get("id").asInt)
            // Stored as the call's text; a missing value becomes JSON null.
            listOf("name", "group_id", "points").forEach { territory.addProperty(it, call.str(it)) }
            JSONObject().put("status", "ok").put("territory", JSONObject().put("id", id).put("name", call.str("name")))
        }
    },
)

/**
 * The car id arrives as the "_" parameter, and each reply names its type in "_t".
 */
val carDetailSocket: Map<String, Handler> = mapOf(
    /** The car's route in progress (or its last one), then its positions along it as events, every 2 s. */
    "socket.status" to { call ->
        val carId = call.str("_")
        // The running route, else the last in seed order; with none the path is empty and encodes
        // to "".
        val route = timeline(carId).routes.let { routes -> routes.firstOrNull { it.getLong("end") == 0L } ?: routes.lastOrNull() }
        val path = route?.getJSONArray("path") ?: JSONArray()
        val peer = call.peer
        // Positions go only to a socket peer, and only along a path of two points or more.
        if (peer != null && path.length() > 1) {
            var next = 0
            val timer = Timer(true)
            // put hands back the peer's earlier timer, which is cancelled, so a socket follows
            // only the car it asked for last.
            liveTimers.put(peer, timer)?.cancel()
            timer.schedule(timerTask {
                // The timer stops itself once the peer has left sockets.
                if (peer !in sockets) return@timerTask timer.cancel()
                // On the first tick the previous point is the point itself, so atan2(0, 0) gives
                // direction 0; each wrap back to the start does the same.
                val from = path.getJSONArray(maxOf(next - 1, 0))
                val point = path.getJSONArray(next)
                // A flat compass bearing from the deltas: east gives 90, south 180, west -90,
                // which +360 and % 360 turn into 270.
                val direction = Math.toDegrees(atan2(point.getDouble(1) - from.getDouble(1), point.getDouble(0) - from.getDouble(0))).toInt()
                // The stored car moves too, so other requests see the position the events report.
                car(carId)?.getAsJsonObject("position")?.let {
                    it.getAsJsonObject("coords").addProperty("lat", point.getDouble(0))
                    it.getAsJsonObject("coords").addProperty("lng", point.getDouble(1))
                    it.addProperty("direction", (direction + 360) % 360)
                }
                peer.sendEvent(JSONObject().put("_t", 1101).put("cid", carId?.toLong()).put("lat", point.getDouble(0)).put("lng", point.getDouble(1))
                    .put("speed", 50).put("direction", (direction + 360) % 360))
                next = (next + 1) % path.length()
            }, 2000, 2000)
        }
        // Answered at once with the whole path; the positions follow as events every 2 s.
        JSONObject().put("_t", 1191).put("route", JSONObject().put("path", encode(path)))
    },
    "socket.routes.getList" to { call ->
        val from = apiTime(call.str("dateFrom"), 0)
        val to = apiTime(call.str("dateTo"), now())
        val timeline = timeline(call.str("_"))
        // Routes come first as type 1, then stops as type 0, not merged by time; a running route
        // keeps end 0.
        val items = timeline.routes.filter { it.within(from, to) }.map { route ->
            JSONObject().put("id", route.getLong("id")).put("type", 1).put("start", route.getLong("start")).put("end", route.getLong("end"))
                .put("distance", route.getDouble("distance")).put("priv", route.optBoolean("private"))
        } + timeline.stops.filter { it.within(from, to) }.map { stop ->
            JSONObject().put("id", stop.getLong("id")).put("type", 0).put("start", stop.getLong("start")).put("end", stop.getLong("end"))
                .put("distance", 0).put("priv", stop.optBoolean("private")).put("place", stop.optString("place"))
        }
        JSONObject().put("_t", 1140).put("items", JSONArray(items))
    },
    /** The paths of the period that touch the bounds ne/sw. */
    "socket.routes.getInBounds" to { call ->
        val from = apiTime(call.str("dateFrom"), 0)
        val to = apiTime(call.str("dateTo"), now())
        val ne = call.params.optJSONObject("ne")
        val sw = call.params.optJSONObject("sw")
        // Without both ne and sw every point is inside; points on the box's edges count as inside.
        fun inside(lat: Double, lng: Double) = ne == null || sw == null ||
            (lat <= ne.getDouble("lat") && lat >= sw.getDouble("lat") && lng <= ne.getDouble("lng") && lng >= sw.getDouble("lng"))
        val timeline = timeline(call.str("_"))
        val items = timeline.routes.filter { route ->
            val path = route.getJSONArray("path")
            // A route counts when any of its path points is inside; a segment crossing the box
            // between two outside points does not.
            route.within(from, to) && (0 until path.length()).any { inside(path.getJSONArray(it).getDouble(0), path.getJSONArray(it).getDouble(1)) }
        }.map { JSONObject().put("id", it.getLong("id")).put("type", 1).put("path", encode(it.getJSONArray("path"))) } +
            timeline.stops.filter { it.within(from, to) && inside(it.getDouble("lat"), it.getDouble("lng")) }.map { stop ->
                JSONObject().put("id", stop.getLong("id")).put("type", 0).put("path", "")
                    .put("end", JSONObject().put("coord", JSONObject().put("lat", stop.getDouble("lat")).put("lng", stop.getDouble("lng"))))
            }
        // Stops follow the routes, with an empty path and their place under end.coord.
        JSONObject().put("_t", 1147).put("items", JSONArray(items))
    },
)
