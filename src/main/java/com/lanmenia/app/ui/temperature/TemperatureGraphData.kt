package com.lanmenia.app.ui.temperature

/** One point in time of the temperature graph: epoch seconds and each sensor's value (-1000 = none). */
class TemperatureGraphData(val time: Long, val values: DoubleArray)
