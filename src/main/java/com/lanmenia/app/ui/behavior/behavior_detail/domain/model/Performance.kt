/*
 * Driving figures for a period, mapped by Gson. Distance, fuel consumption, idling consumption and
 * average speed are held as strings. Driving time and stops are Int, and both CO2 figures are
 * Double.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Class to keep API response data
 */


class Performance : Serializable {

    @SerializedName("total_distance")
    @Expose
    var totalDistance: String? = null
    @SerializedName("driving_time")
    @Expose
    var drivingTime: Int? = null
    @SerializedName("co2")
    @Expose
    var co2: Double? = null
    @SerializedName("avg_co2")
    @Expose
    var avgCo2: Double? = null
    @SerializedName("fuel_consumed")
    @Expose
    var fuelConsumed: String? = null
    @SerializedName("avg_fuel_consumption")
    @Expose
    var avgFuelConsumption: String? = null
    @SerializedName("excessive_idling_consumption")
    @Expose
    var excessiveIdlingConsumption: String? = null
    @SerializedName("avg_speed")
    @Expose
    var avgSpeed: String? = null
    @SerializedName("stops")
    @Expose
    var stops: Int? = null

    /**
     * Joins all nine fields without separators, with stops placed before avgSpeed, unlike the
     * declaration order; null fields appear as the text null.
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
