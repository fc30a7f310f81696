/*
 * Gson-mapped maintenance entry; ServicesViewModel orders it by isDone and status and matches
 * search phrases against searchStrings.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import unnamed.SearchText
import com.google.gson.annotations.Expose

class Service : Serializable {
    @SerializedName("id")
    @Expose
    var id: Int? = 0

    @SerializedName("car_id")
    @Expose
    var carId: Int? = 0

    @SerializedName("car_number")
    @Expose
    var carNumber: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("is_done")
    @Expose
    var isDone: Int? = 0

    @SerializedName("status")
    @Expose
    var status: Int? = 0

    @SerializedName("gps_or_can")
    @Expose
    var gpsOrCan: String? = ""

    @SerializedName("reminders")
    @Expose
    var reminders: Reminders? = Reminders()

    /**
     * Built once, on first read, from title and carNumber, each normalized by SearchText and
     * joined by a space; a null field adds an empty part, and later edits to either field leave it
     * unchanged.
     */
    val searchStrings: String by lazy {
        (title?.let { SearchText.normalize(it) } ?: "") + " " +
            (carNumber?.let { SearchText.normalize(it) } ?: "")
    }
}
