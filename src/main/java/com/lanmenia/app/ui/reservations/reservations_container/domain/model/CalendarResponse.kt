/*
 * Gson model for the calendar reply, holding a nested data object and a status string; both stay
 * null when their key is absent.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import com.lanmenia.app.network.api.model.RetrofitError

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class CalendarResponse : RetrofitError() {

    @SerializedName("data")
    @Expose
    var data: Data? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}
