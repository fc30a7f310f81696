/*
 * Overall standing mapped by Gson: grade, value, place, and the vehicle and driver counts.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Class to keep API response data
 */


class Overall : Serializable {

    @SerializedName("grade")
    @Expose
    var grade: String? = null
    @SerializedName("value")
    @Expose
    var value: Double? = null
    @SerializedName("place")
    @Expose
    var place: Int? = null
    /**
     * The counts are nullable Int; a missing key leaves null, not zero.
     */
    @SerializedName("vehicle_count")
    @Expose
    var vehicleCount: Int? = null
    @SerializedName("driver_count")
    @Expose
    var driverCount: Int? = null

}
