package com.lanmenia.app.ui.temperature.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import unnamed.LA0

/** One reading: when (epoch seconds) and the sensors' values (-1000 = no data). */
class TemperatureReading(@LA0("time") val time: Long = 0, @LA0("values") val values: DoubleArray = DoubleArray(0))

/** A day's temperature readings of a car: the sensors' labels and tank kinds, and the readings. */
open class TemperatureResponse : RetrofitError() {
    @LA0("labels") var labels: Array<String> = emptyArray()
    @LA0("tanks") var tanks: Array<String> = emptyArray()
    @LA0("readings") var readings: List<TemperatureReading> = emptyList()
}

/** A compartment of a carrier (trailer), by name, with its own sensors' readings. */
class Compartment : TemperatureResponse() {
    @LA0("compartment") var compartment: String = ""
}

/** The same for a carrier, by compartment. */
class CarrierTemperatureResponse : TemperatureResponse() {
    @LA0("compartments") var compartments: List<Compartment> = emptyList()
}
