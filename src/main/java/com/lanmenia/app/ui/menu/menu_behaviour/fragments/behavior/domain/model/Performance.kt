/*
 * Gson model for the "performance" object of a period, holding six nullable Double figures that
 * stay null when their JSON keys are missing.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Performance : Serializable {
    @SerializedName("avg_fuel_consumption")
    @Expose
    var avgFuelConsumption: Double? = null

    @SerializedName("driving_time")
    @Expose
    var drivingTime: Double? = null

    @SerializedName("fuel_consumed")
    @Expose
    var fuelConsumed: Double? = null

    /**
     * Read from its own "fuel_consumed_can" key and kept apart from fuelConsumed; nothing here
     * combines the two.
     */
    @SerializedName("fuel_consumed_can")
    @Expose
    var fuelConsumedCan: Double? = null

    @SerializedName("total_distance")
    @Expose
    var totalDistance: Double? = null

    /**
     * Like the fuel pair, read separately from totalDistance and never merged with it.
     */
    @SerializedName("total_distance_can")
    @Expose
    var totalDistanceCan: Double? = null
}
