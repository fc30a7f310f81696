/*
 * Route snapshot decoded by Gson: an active flag, CAN and GPS distances as doubles defaulting to
 * 0.0, and a list of Coord points that is empty when absent.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class LastRoute : Serializable {
    @SerializedName("active")
    @Expose
    var active: Boolean = false

    @SerializedName("can_distance")
    @Expose
    var distanceCAN: Double = 0.0

    @SerializedName("gps_distance")
    @Expose
    var distanceGPS: Double = 0.0

    @SerializedName("coords")
    @Expose
    var coords: ArrayList<Coord> = arrayListOf()
}
