/*
 * Gson maps report_fuel_refill onto summary, which stays false when the key is absent.
 */
package com.lanmenia.app.ui.login.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FuelSummaryAccess {
    @SerializedName("report_fuel_refill")
    @Expose
    var summary = false
}
