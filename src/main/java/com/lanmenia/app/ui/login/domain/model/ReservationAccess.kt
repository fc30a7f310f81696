/*
 * Gson maps booking_calendar onto calendar, which stays false when the key is absent.
 */
package com.lanmenia.app.ui.login.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReservationAccess {
    @SerializedName("booking_calendar")
    @Expose
    var calendar = false
}
