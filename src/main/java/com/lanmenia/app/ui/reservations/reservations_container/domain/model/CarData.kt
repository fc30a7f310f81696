/*
 * Car details nested inside a calendar entry: label, icon, thumbnail, number, state and last
 * position, all nullable, so missing keys stay null.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class CarData: Serializable {

    @SerializedName("car_label")
    @Expose
    var carLabel: String? = null

    @SerializedName("icon")
    @Expose
    var icon: String? = null

    /**
     * The property name differs from the JSON key img_thumb, so renaming it must keep the
     * SerializedName value.
     */
    @SerializedName("img_thumb")
    @Expose
    var imgUrl: String? = null

    /**
     * This id is a Long, while the calendar entry id is an Int.
     */
    @SerializedName("id")
    @Expose
    var id: Long? = null

    @SerializedName("position")
    @Expose
    var position: Position? = null

    @SerializedName("car_number")
    @Expose
    var carNumber: String? = null

    @SerializedName("state")
    @Expose
    var state: String? = null
}
