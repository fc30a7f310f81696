/*
 * Nested under Location.state: a string value plus lastChecked as Int?, which stays 0 when the key
 * is absent.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class State : Serializable {
    @SerializedName("value")
    @Expose
    var value: String? = ""

    @SerializedName("last_checked")
    @Expose
    var lastChecked: Int? = 0
}
