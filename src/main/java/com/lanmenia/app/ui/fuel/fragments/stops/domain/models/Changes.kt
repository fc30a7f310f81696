/*
 * Gson-mapped, serializable pair of fuel change lists, sensor and can. The init block replaces the
 * empty defaults with the constructor's lists, so both are empty unless passed.
 */
package com.lanmenia.app.ui.fuel.fragments.stops.domain.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Changes(sensors: ArrayList<FuelChange> = ArrayList(), cans: ArrayList<FuelChange> = ArrayList()) :
        Serializable {

    @SerializedName("sensor")
    @Expose
    var sensor: List<FuelChange> = ArrayList()

    @SerializedName("can")
    @Expose
    var can: List<FuelChange> = ArrayList()

    init {
        sensor = sensors
        can = cans
    }
}
