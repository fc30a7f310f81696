/*
 * One reporting period's result as Gson maps it: value, place and grade, the driver and car lists,
 * the nested performance figures and the list of metrics.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Class to keep API response data
 */


class Period : Serializable {

    @SerializedName("value")
    @Expose
    var value: Double? = null
    @SerializedName("place")
    @Expose
    var place: Int? = null
    /**
     * Lists stay null, not empty, when the key is missing.
     */
    @SerializedName("driven_drivers")
    @Expose
    var drivenDrivers: List<String>? = null
    @SerializedName("driven_cars")
    @Expose
    var drivenCars: List<String>? = null
    @SerializedName("performance")
    @Expose
    var performance: Performance? = null
    @SerializedName("metrics")
    @Expose
    var metrics: List<Metric>? = null
    @SerializedName("grade")
    @Expose
    var grade: String? = null

}
