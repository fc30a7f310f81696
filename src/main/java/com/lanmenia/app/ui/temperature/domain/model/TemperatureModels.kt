package com.lanmenia.app.ui.temperature.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.SerializedName

/** One reading: when (epoch seconds) and the sensors' values (-1000 = no data). */
class TemperatureReading(@SerializedName("time") val time: Long = 0, @SerializedName("values") val values: DoubleArray = DoubleArray(0))

/** A day's temperature readings of a car: the sensors' labels and tank kinds, and the readings. */
open class TemperatureResponse : RetrofitError() {
    @SerializedName("labels") var labels: Array<String> = emptyArray()
    @SerializedName("tanks") var tanks: Array<String> = emptyArray()
    @SerializedName("readings") var readings: List<TemperatureReading> = emptyList()
}

/** A compartment of a carrier (trailer), by name, with its own sensors' readings. */
class Compartment : TemperatureResponse() {
    @SerializedName("compartment") var compartment: String = ""
}

/** The same for a carrier, by compartment. */
class CarrierTemperatureResponse : TemperatureResponse() {
    @SerializedName("compartments") var compartments: List<Compartment> = emptyList()
}
