package com.lanmenia.app.ui.reports.reports_routes.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One vehicle's routes over the report's period: distances in km (total, CAN and GPS), driving and
 * stopped time in seconds, average fuel per 100 km and where it was measured ("can" or "dut").
 */
class ReportRoute : Serializable {
    @SerializedName("car_id") @Expose var carId: Int = 0
    @SerializedName("drivers") @Expose var drivers: List<String> = emptyList()
    @SerializedName("distance") @Expose var distance: Double = 0.0
    @SerializedName("distance_can") @Expose var distanceCAN: Double = 0.0
    @SerializedName("distance_gps") @Expose var distanceGPS: Double = 0.0
    @SerializedName("time_driven") @Expose var timeDriven: Int = 0
    @SerializedName("time_stopped") @Expose var timeStopped: Int = 0
    @SerializedName("avg_fuel") @Expose var avgFuel: Double = 0.0
    @SerializedName("avg_fuel_source") @Expose var avgFuelSource: String = ""
}

class ReportsRoutesResponse : RetrofitError() {
    @SerializedName("data") @Expose var data: List<ReportRoute> = emptyList()
}

/** A report row and the vehicle it belongs to, when the fleet list has it. */
class ReportRouteDetail(val reportRoute: ReportRoute, var detail: Detail?)

/** The report's totals: distance (km), driving time (s), fuel used and the number of rows. */
class SummaryData(val totalDistance: Double, val totalTime: Int, val totalFuel: Double, val count: Int)
