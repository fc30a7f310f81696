/*
 * A single stop of a reservation, with nullable coordinates and an address string; the order of
 * the fields has no effect on Gson mapping.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Destination: Serializable {

    @SerializedName("lng")
    @Expose
    var lng: Double? = null

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("lat")
    @Expose
    var lat: Double? = null
}
