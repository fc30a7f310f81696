package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import unnamed.jG
import unnamed.LA0

/**
 * Every flag starts false and each nested group starts as a new instance, so an unset field reads
 * as no access instead of null.
 */
class Access : Serializable {
    @LA0("alerts")
    @jG
    var alerts = false

    @LA0("settingsAlerts")
    @jG
    var alertsSettings = false

    @LA0("behaviorAnalysis")
    @jG
    var behaviorAnalysis = false

    @LA0("fuel")
    @jG
    var fuel = false

    @LA0("maintenance")
    @jG
    var maintenance = false

    @LA0("messaging")
    @jG
    var messages = false

    @LA0("online")
    @jG
    var online = false

    @LA0("settingsRelays")
    @jG
    var relays = false

    @LA0("reports")
    @jG
    var reports = ReportsAccess()

    @LA0("routeHistory")
    @jG
    var routeHistory = false

    @LA0("settingsObjects")
    @jG
    var territories = false

    @LA0("vehicle_booking")
    @jG
    var booking = ReservationAccess()

    @LA0("settingsVehicleGroups")
    @jG
    var vehGroupSettings = false

    @LA0("fuel_summary")
    @jG
    var fuelSummary = FuelSummaryAccess()
}
