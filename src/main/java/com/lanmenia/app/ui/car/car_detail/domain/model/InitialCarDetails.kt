package com.lanmenia.app.ui.car.car_detail.domain.model

/** What the car detail screen knows of the car before its details load: enough for its marker. */
class InitialCarDetails(
    val id: Int,
    val label: String,
    val number: String,
    val state: String,
    val direction: String,
    val lat: Double,
    val lng: Double
)
