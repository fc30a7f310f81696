/*
 * A car's location as nullable latitude and longitude plus an integer direction, each left null
 * when its key is missing.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Position: Serializable {

    @SerializedName("lat")
    @Expose
    var lat: Double? = null

    @SerializedName("lng")
    @Expose
    var lng: Double? = null

    @SerializedName("direction")
    @Expose
    var direction: Int? = null
}
