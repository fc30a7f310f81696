/*
 * One car entry in the calendar reply, joining the car details, its home object and its
 * reservations. Being Serializable, the whole object graph can go through Java serialization,
 * which needs the nested CarData, Reservation and HomeObject types to be Serializable too.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class CarCalendarData: Serializable {

    /**
     * The activity bounds are kept as raw strings, and no date parsing happens in this class.
     */
    @SerializedName("active_from_at")
    @Expose
    var activeFromAt: String? = null

    @SerializedName("active_to_at")
    @Expose
    var activeToAt: String? = null

    @SerializedName("car")
    @Expose
    var car: CarData? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("distance_from_home")
    @Expose
    var distanceFromHome: String? = null

    /**
     * Nullable Boolean, so a missing key (null) stays distinct from an explicit false.
     */
    @SerializedName("is_at_home")
    @Expose
    var isAtHome: Boolean? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("reservations")
    @Expose
    var reservations: List<Reservation>? = null

    @SerializedName("object")
    @Expose
    var homeObject: HomeObject? = null
}
