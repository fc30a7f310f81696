package com.lanmenia.app.ui.menu.menu_fuel.domain.model

import com.lanmenia.app.network.api.model.RetrofitError

/** The fleet's fuel tank changes summed over a period (the server's answer; CarApiService). */
class FuelTanksSummaryResponse : RetrofitError()
