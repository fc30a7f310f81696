/*
 * Holds a nested State, an address, coordinates kept as strings, an icon string and an integer
 * direction. Absent keys keep the empty or zero defaults, while explicit null gives null.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Location : Serializable {
    @SerializedName("state")
    @Expose
    var state: State? = State()

    @SerializedName("address")
    @Expose
    var address: String? = ""

    @SerializedName("lat")
    @Expose
    var lat: String? = ""

    @SerializedName("lng")
    @Expose
    var lng: String? = ""

    @SerializedName("icon")
    @Expose
    var icon: String? = ""

    @SerializedName("direction")
    @Expose
    var direction: Int? = 0
}
