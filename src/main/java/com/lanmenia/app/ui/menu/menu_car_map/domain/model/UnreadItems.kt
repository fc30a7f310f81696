/*
 * Holds the vehicle's unread driving-log message count from the server, which stays 0 when the
 * field is missing.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/** The vehicle's unread counts. */
class UnreadItems : Serializable {
    @SerializedName("drivinglog_messages")
    @Expose
    var drivinglogMessages: Int = 0
}
