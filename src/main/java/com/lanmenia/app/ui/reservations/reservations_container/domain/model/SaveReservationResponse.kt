/*
 * Reply to saving a reservation, adding a status string and an id to the fields inherited from
 * RetrofitError.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import com.lanmenia.app.network.api.model.RetrofitError

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class SaveReservationResponse : RetrofitError() {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null
}
