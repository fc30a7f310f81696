package com.lanmenia.app.ui.fuel.fragments.stops.domain.models

/** A fuel level change of a car (refill if positive): litres changed and before, when (epoch seconds), where. */
class FuelStopData(
    val fuelChange: Int,
    val fuelBefore: Int,
    val startDate: Long,
    val lat: Float,
    val lng: Float,
    val type: String?,
    val address: String?
)
