/*
 * Decodes one driver's tachograph summary: the driver's id and name, the card state, and counters
 * for today and for the week. Every field is nullable, so a missing key reads as null instead of
 * 0, which keeps an unknown value apart from a real zero.
 */
package com.lanmenia.backend_api.generated.tacho.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

/**
 * One driver's tachograph state; durations are in seconds. state is DRIVING, WORKING, REST or
 * AVAILABLE; nextWeeklyRest is a date.
 */
class SummaryDriver(json: JSONObject = JSONObject()) : Serializable {
    val driverId: Long? = json.long("driverId")
    val driverName: String? = json.str("driverName")
    val isCardInserted: Boolean? = json.bool("isCardInserted")
    val state: String? = json.str("state")
    val drivingNow: Int? = json.int("drivingNow")
    val todayResting: Int? = json.int("todayResting")
    val untilRest: Int? = json.int("untilRest")
    val todayCurrent: Int? = json.int("todayCurrent")
    val todayRemaining: Int? = json.int("todayRemaining")
    /**
     * The number of 10-hour driving extensions used this week, followed by the number allowed.
     */
    val week10hDrivingExtensions: Int? = json.int("week10hDrivingExtensions")
    val week10hDrivingExtensionsMax: Int? = json.int("week10hDrivingExtensionsMax")
    /**
     * The same used-and-allowed pair, for 9-hour rest shortenings.
     */
    val week9hRestShortening: Int? = json.int("week9hRestShortening")
    val week9hRestShorteningMax: Int? = json.int("week9hRestShorteningMax")
    val nextDailyRestRemaining: Int? = json.int("nextDailyRestRemaining")
    val weekCurrent: Int? = json.int("weekCurrent")
    val weekRemaining: Int? = json.int("weekRemaining")
    val nextWeek: Int? = json.int("nextWeek")
    /**
     * Read as a raw string and not parsed here.
     */
    val nextWeeklyRest: String? = json.str("nextWeeklyRest")
}
