/*
 * Splits the calendar cars into active and inactive lists; either list is null, not empty, when
 * its key is missing.
 */
package com.lanmenia.app.ui.reservations.reservations_container.domain.model

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Data {

    @SerializedName("active")
    @Expose
    var active: List<CarCalendarData>? = null

    @SerializedName("inactive")
    @Expose
    var inactive: List<CarCalendarData>? = null
}
