package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import unnamed.LA0

/** One driving-behaviour event (harsh braking, speeding...): where, when (epoch seconds) and by which car and driver. */
class BehaviorEvent : Serializable {
    @LA0("id") var id: String = ""
    @LA0("type") var type: String = ""
    @LA0("title") var title: String = ""
    @LA0("car_id") var carId: String = ""
    @LA0("car_name") var carName: String? = null
    @LA0("driver_id") var driverId: String? = null
    @LA0("driver_name") var driverName: String? = null
    @LA0("lat") var lat: Double = 0.0
    @LA0("lng") var lng: Double = 0.0
    @LA0("start") var start: Long = 0
    @LA0("end") var end: Long = 0
    @LA0("value") var value: String? = null
}

/** The driving-behaviour events of a period (of one car, or of all cars when no id is given). */
class BehaviorEventsResponse : RetrofitError() {
    @LA0("events") var events: List<BehaviorEvent> = emptyList()
}
