package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import unnamed.LA0
import unnamed.jG

/**
 * Class to keep API response data
 */


class Performance : Serializable {

    /**
     * Distance, fuel and speed figures are strings, while driving time, CO2 and stops are numeric.
     */
    @LA0("total_distance")
    @jG
    var totalDistance: String? = null
    @LA0("driving_time")
    @jG
    var drivingTime: Int? = null
    @LA0("co2")
    @jG
    var co2: Double? = null
    @LA0("avg_co2")
    @jG
    var avgCo2: Double? = null
    @LA0("fuel_consumed")
    @jG
    var fuelConsumed: String? = null
    @LA0("avg_fuel_consumption")
    @jG
    var avgFuelConsumption: String? = null
    @LA0("excessive_idling_consumption")
    @jG
    var excessiveIdlingConsumption: String? = null
    @LA0("avg_speed")
    @jG
    var avgSpeed: String? = null
    @LA0("stops")
    @jG
    var stops: Int? = null

    /**
     * Joins fields with no separators and puts stops before avgSpeed, unlike the declaration
     * order. Nulls print as null.
     */
    override fun toString(): String {
        return "$totalDistance" +
                "$drivingTime" +
                "$co2" +
                "$avgCo2" +
                "$fuelConsumed" +
                "$avgFuelConsumption" +
                "$excessiveIdlingConsumption" +
                "$stops" +
                "$avgSpeed"
    }
}
