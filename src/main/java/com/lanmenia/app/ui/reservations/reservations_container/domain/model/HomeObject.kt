/*
 * Home object attached to a calendar entry. Unlike the other models, its fields are non-null with
 * defaults, so a missing key keeps the default value instead of null.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class HomeObject: Serializable {

    @SerializedName("id")
    @Expose
    var id: Int = 0

    @SerializedName("name")
    @Expose
    var name: String = ""

    /**
     * The Kotlin names lat and lng map to the JSON keys center_lat and center_lng.
     */
    @SerializedName("center_lat")
    @Expose
    var lat: Double = 0.0

    @SerializedName("center_lng")
    @Expose
    var lng: Double = 0.0
}
