/*
 * Route of a reservation: a polyline string, a distance kept as text and an integer duration, all
 * nullable.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Route: Serializable {

    @SerializedName("polyline")
    @Expose
    var polyline: String? = null

    @SerializedName("distance")
    @Expose
    var distance: String? = null

    /**
     * Duration is numeric while distance stays a string, so the two are handled differently.
     */
    @SerializedName("duration")
    @Expose
    var duration: Int? = null
}
