/*
 * Gson-mapped date reminder with a text value, Int start, current and end readings and a status;
 * absent JSON keys keep the zero defaults, while an explicit null gives null.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Date : Serializable {
    @SerializedName("value")
    @Expose
    var value: String = ""

    @SerializedName("start")
    @Expose
    var start: Int? = 0

    @SerializedName("current")
    @Expose
    var current: Int? = 0

    @SerializedName("end")
    @Expose
    var end: Int? = 0

    @SerializedName("status")
    @Expose
    var status: Int? = 0
}
