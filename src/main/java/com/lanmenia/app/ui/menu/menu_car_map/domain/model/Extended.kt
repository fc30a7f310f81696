/*
 * Groups extended data that Gson decodes. It holds fuel changes, ExtendedData lists for fuel
 * tanks, other, temperature and carrier temperature, and a Common list. Each list starts empty, so
 * an absent key leaves an empty list rather than null.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelTanksChangesResponse
import java.io.Serializable
import java.util.ArrayList

class Extended : Serializable {
    @SerializedName("fuel_changes")
    @Expose
    var fuelChanges: FuelTanksChangesResponse? = null

    /**
     * The JSON key has a space and capital letters and must match exactly.
     */
    @SerializedName("Fuel tanks")
    @Expose
    var fuelTanks: ArrayList<ExtendedData> = arrayListOf()

    @SerializedName("other")
    @Expose
    var other: ArrayList<ExtendedData> = arrayListOf()

    @SerializedName("Temperature")
    @Expose
    var temperature: ArrayList<ExtendedData> = arrayListOf()

    @SerializedName("carrier_temperature")
    @Expose
    var carrierTemperature: ArrayList<ExtendedData> = arrayListOf()

    @SerializedName("common")
    @Expose
    var common: ArrayList<Common> = arrayListOf()
}
