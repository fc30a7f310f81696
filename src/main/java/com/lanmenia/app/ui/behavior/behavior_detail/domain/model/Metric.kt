/*
 * One scored metric of a period as Gson maps it: identifier, title, description, grade, numeric
 * value and unit.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Class to keep API response data
 */


class Metric : Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("title")
    @Expose
    var title: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("grade")
    @Expose
    var grade: String? = null
    @SerializedName("value")
    @Expose
    var value: Double? = null
    @SerializedName("unit_of_measurement")
    @Expose
    var unit: String? = null

}
