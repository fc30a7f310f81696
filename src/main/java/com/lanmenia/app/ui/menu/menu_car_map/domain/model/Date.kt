/*
 * Serializable Gson model of a labeled period whose start, end and notify numbers may be null,
 * plus a status string.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Date : Serializable {

    @SerializedName("label")
    @Expose
    var label: String = ""

    @SerializedName("start")
    @Expose
    var start: Long? = 0

    @SerializedName("end")
    @Expose
    var end: Long? = 0

    @SerializedName("notify")
    @Expose
    var notify: Long? = 0

    var status: String = ""
}
