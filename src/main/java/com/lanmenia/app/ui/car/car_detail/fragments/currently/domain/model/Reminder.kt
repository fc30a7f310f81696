package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A maintenance reminder of the vehicle: what is due, and when (epoch seconds). */
class Reminder : Serializable {
    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("date")
    @Expose
    var date: Long = 0
}
