/*
 * Gson model for one period of a behavior entry: names of driven cars and drivers, grade, metrics,
 * performance, place and value, each null when its key is missing.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import com.lanmenia.app.ui.behavior.behavior_detail.domain.model.Metric

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Period : Serializable {
    /**
     * BehaviorData.searchString appends every name in this list and in drivenDrivers, so these
     * lists feed searching.
     */
    @SerializedName("driven_cars")
    @Expose
    var drivenCars: List<String>? = null

    @SerializedName("driven_drivers")
    @Expose
    var drivenDrivers: List<String>? = null

    @SerializedName("grade")
    @Expose
    var grade: String? = null

    /**
     * Elements use the Metric type from the behavior detail package.
     */
    @SerializedName("metrics")
    @Expose
    var metrics: List<Metric>? = null

    @SerializedName("performance")
    @Expose
    var performance: Performance? = null

    @SerializedName("place")
    @Expose
    var place: Int? = null

    @SerializedName("value")
    @Expose
    var value: Double? = null
}
