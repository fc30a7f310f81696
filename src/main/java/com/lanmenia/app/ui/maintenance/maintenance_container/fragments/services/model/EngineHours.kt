/*
 * Gson-mapped engine-hours reminder with the same keys as Date and Mileage, but its start, current
 * and end readings are Doubles, so fractional hours are kept when the JSON is read.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class EngineHours : Serializable {
    @SerializedName("value")
    @Expose
    var value: String = ""

    @SerializedName("start")
    @Expose
    var start: Double? = 0.0

    @SerializedName("current")
    @Expose
    var current: Double? = 0.0

    @SerializedName("end")
    @Expose
    var end: Double? = 0.0

    @SerializedName("status")
    @Expose
    var status: Int? = 0
}
