/*
 * One reservation of a car: its time span as raw strings, an optional route, a list of destination
 * stops, a driver and free-text comments.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Reservation: Serializable {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("from")
    @Expose
    var from: String? = null

    @SerializedName("to")
    @Expose
    var to: String? = null

    @SerializedName("route")
    @Expose
    var route: Route? = null

    /**
     * This list is null rather than empty when the key is absent, so iterating it needs a null
     * check.
     */
    @SerializedName("destinations")
    @Expose
    var destinations: List<Destination>? = null

    @SerializedName("driver")
    @Expose
    var driver: Driver? = null

    @SerializedName("comments")
    @Expose
    var comments: String? = null
}
