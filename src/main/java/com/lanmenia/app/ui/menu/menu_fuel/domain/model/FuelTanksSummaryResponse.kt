package com.lanmenia.app.ui.menu.menu_fuel.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.SerializedName

/** One car's fuel level changes over a period: how many refills, litres refilled and litres lost. */
class FuelTankSummary(
    @SerializedName("car_id") val carId: Int = 0,
    @SerializedName("refills") val refills: Int = 0,
    @SerializedName("refilled") val refilled: Double = 0.0,
    @SerializedName("drained") val drained: Double = 0.0
)

/** The fuel level changes of the user's cars over a period, per car. */
class FuelTanksSummaryResponse : RetrofitError() {
    @SerializedName("data") var data: List<FuelTankSummary> = emptyList()
}
