/*
 * Serializable latitude and longitude pair mapped by Gson from lat and lng, each defaulting to
 * 0.0.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Coord(
    @SerializedName("lat")
    @Expose
    var lat: Double = 0.0,

    @SerializedName("lng")
    @Expose
    var lng: Double = 0.0
) : Serializable
