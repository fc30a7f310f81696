/*
 * Groups one service's date, mileage and engine-hours reminders under their JSON keys; each starts
 * as an empty instance, so an absent key leaves zero readings.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Reminders : Serializable {
    @SerializedName("date")
    @Expose
    var date: Date = Date()

    @SerializedName("mileage")
    @Expose
    var mileage: Mileage = Mileage()

    @SerializedName("engine_hours")
    @Expose
    var engineHours: EngineHours = EngineHours()
}
