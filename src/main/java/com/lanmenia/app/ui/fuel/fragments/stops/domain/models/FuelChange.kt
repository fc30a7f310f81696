/*
 * Gson-mapped, serializable record of one fuel level change for a car, with a derived id, a refill
 * check and a map position built from string coordinates.
 */
package com.lanmenia.app.ui.fuel.fragments.stops.domain.models

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import unnamed.BadgeHelper

class FuelChange : Serializable {
    @SerializedName("carId")
    @Expose
    var carId: Int? = null

    @SerializedName("fuel_before")
    @Expose
    var fuelBefore: Int = 0

    @SerializedName("fuel_change")
    @Expose
    var fuelChange: Int = 0

    @SerializedName("gmt")
    @Expose
    var gmt: String = ""

    @SerializedName("lat")
    @Expose
    var lat: String = ""

    @SerializedName("lng")
    @Expose
    var lng: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""

    @SerializedName("address")
    @Expose
    var address: String = ""

    @SerializedName("carLabel")
    @Expose
    var carLabel: String = ""

    @SerializedName("carNumber")
    @Expose
    var carNumber: String = ""

    /**
     * The id joins gmt and carId as text. For example, gmt "a" and carId 7 give "a7". A null carId
     * appends "null".
     */
    fun id(): String {
        return gmt + carId
    }

    fun isRefill() : Boolean {
        // Only a positive change counts as a refill. Zero and negative changes do not.
        return fuelChange > 0
    }

    fun position(): LatLng {
        return LatLng(BadgeHelper.parseDouble(lat), BadgeHelper.parseDouble(lng))
    }
}
