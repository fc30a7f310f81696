package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/** One driving-behaviour event (harsh braking, speeding...): where, when (epoch seconds) and by which car and driver. */
class BehaviorEvent : Serializable {
    @SerializedName("id") var id: String = ""
    @SerializedName("type") var type: String = ""
    @SerializedName("title") var title: String = ""
    @SerializedName("car_id") var carId: String = ""
    @SerializedName("car_name") var carName: String? = null
    @SerializedName("driver_id") var driverId: String? = null
    @SerializedName("driver_name") var driverName: String? = null
    @SerializedName("lat") var lat: Double = 0.0
    @SerializedName("lng") var lng: Double = 0.0
    @SerializedName("start") var start: Long = 0
    @SerializedName("end") var end: Long = 0
    @SerializedName("value") var value: String? = null
}

/** The driving-behaviour events of a period (of one car, or of all cars when no id is given). */
class BehaviorEventsResponse : RetrofitError() {
    @SerializedName("events") var events: List<BehaviorEvent> = emptyList()
}
