package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import java.io.Serializable
import unnamed.Expose
import unnamed.SerializedName

/** A maintenance reminder of the vehicle: what is due, and when (epoch seconds). */
class Reminder : Serializable {
    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("date")
    @Expose
    var date: Long = 0
}
