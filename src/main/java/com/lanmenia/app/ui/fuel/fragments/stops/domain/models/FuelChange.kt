package com.lanmenia.app.ui.fuel.fragments.stops.domain.models

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import unnamed.LA0
import unnamed.jG
import unnamed.BadgeHelper

class FuelChange : Serializable {
    @LA0("carId")
    @jG
    var carId: Int? = null

    @LA0("fuel_before")
    @jG
    var fuelBefore: Int = 0

    @LA0("fuel_change")
    @jG
    var fuelChange: Int = 0

    @LA0("gmt")
    @jG
    var gmt: String = ""

    @LA0("lat")
    @jG
    var lat: String = ""

    @LA0("lng")
    @jG
    var lng: String = ""

    @LA0("type")
    @jG
    var type: String = ""

    @LA0("address")
    @jG
    var address: String = ""

    @LA0("carLabel")
    @jG
    var carLabel: String = ""

    @LA0("carNumber")
    @jG
    var carNumber: String = ""

    /**
     * Joins gmt and carId, e.g. gmt "g" and carId 5 give "g5". A null carId appends "null".
     */
    fun id(): String {
        return gmt + carId
    }

    fun isRefill() : Boolean {
        // Only a positive change counts as a refill; zero and negative values do not.
        return fuelChange > 0
    }

    /**
     * Coordinates are stored as strings and parsed on each call.
     */
    fun position(): LatLng {
        return LatLng(BadgeHelper.parseDouble(lat), BadgeHelper.parseDouble(lng))
    }
}
