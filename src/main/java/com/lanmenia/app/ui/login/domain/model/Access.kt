/*
 * Gson fills these flags and nested objects from a JSON object. Any key absent from the response
 * leaves its flag false or its nested object default-constructed, so nothing here is null after
 * parsing a response that simply omits keys. Several properties are named differently from their
 * JSON keys, so renaming a property keeps working only while its @SerializedName value stays the
 * same.
 */
package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Access : Serializable {
    @SerializedName("alerts")
    @Expose
    var alerts = false

    @SerializedName("settingsAlerts")
    @Expose
    var alertsSettings = false

    @SerializedName("behaviorAnalysis")
    @Expose
    var behaviorAnalysis = false

    @SerializedName("fuel")
    @Expose
    var fuel = false

    @SerializedName("maintenance")
    @Expose
    var maintenance = false

    @SerializedName("messaging")
    @Expose
    var messages = false

    @SerializedName("online")
    @Expose
    var online = false

    @SerializedName("settingsRelays")
    @Expose
    var relays = false

    @SerializedName("reports")
    @Expose
    var reports = ReportsAccess()

    @SerializedName("routeHistory")
    @Expose
    var routeHistory = false

    @SerializedName("settingsObjects")
    @Expose
    var territories = false

    @SerializedName("vehicle_booking")
    @Expose
    var booking = ReservationAccess()

    @SerializedName("settingsVehicleGroups")
    @Expose
    var vehGroupSettings = false

    @SerializedName("fuel_summary")
    @Expose
    var fuelSummary = FuelSummaryAccess()
}
