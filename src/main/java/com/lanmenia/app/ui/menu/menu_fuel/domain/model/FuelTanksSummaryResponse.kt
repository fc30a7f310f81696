package com.lanmenia.app.ui.menu.menu_fuel.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import unnamed.LA0

/** One car's fuel level changes over a period: how many refills, litres refilled and litres lost. */
class FuelTankSummary(
    @LA0("car_id") val carId: Int = 0,
    @LA0("refills") val refills: Int = 0,
    @LA0("refilled") val refilled: Double = 0.0,
    @LA0("drained") val drained: Double = 0.0
)

/** The fuel level changes of the user's cars over a period, per car. */
class FuelTanksSummaryResponse : RetrofitError() {
    @LA0("data") var data: List<FuelTankSummary> = emptyList()
}
