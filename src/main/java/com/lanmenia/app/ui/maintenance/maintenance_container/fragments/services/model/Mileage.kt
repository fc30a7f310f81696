/*
 * Gson-mapped mileage reminder with the same value, start, current, end and status keys as Date;
 * its readings are Long, so counts beyond the Int range still parse.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Mileage : Serializable {
    @SerializedName("value")
    @Expose
    var value: String = ""

    @SerializedName("start")
    @Expose
    var start: Long? = 0

    @SerializedName("current")
    @Expose
    var current: Long? = 0

    @SerializedName("end")
    @Expose
    var end: Long? = 0

    @SerializedName("status")
    @Expose
    var status: Int? = 0
}
