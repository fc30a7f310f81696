package com.lanmenia.backend_api.generated.routes.struct

import com.lanmenia.backend_api.generated.*
import java.io.Serializable
import org.json.JSONObject

/** The totals of a period's routes: distances in km (GPS and CAN), times in seconds, fuel per 100 km. */
class GetSummaryRe(json: JSONObject = JSONObject()) : Serializable {
    val totalRoutes: Int = json.int("totalRoutes") ?: 0
    val drivenDistance: Double? = json.double("drivenDistance")
    val drivenDistanceCan: Double? = json.double("drivenDistanceCan")
    val drivenTime: Int? = json.int("drivenTime")
    val standingTime: Int? = json.int("standingTime")
    val excessiveIdleTime: Int? = json.int("excessiveIdleTime")
    val avgFuelConsumption: Double? = json.double("avgFuelConsumption")
    val avgFuelConsumptionCan: Double? = json.double("avgFuelConsumptionCan")
    val avgFuelConsumptionNormMeasurement: String? = json.str("avgFuelConsumptionNormMeasurement")
}
