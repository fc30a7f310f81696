package com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG
import unnamed.SortableItem

class Route : SortableItem(), Serializable {

    @LA0("id")
    @jG
    var id: String = ""

    @LA0("start")
    @jG
    var start: Long = 0

    @LA0("end")
    @jG
    var end: Long = 0

    @LA0("can_distance")
    @jG
    var distance_can: Double = 0.toDouble()

    @LA0("gps_distance")
    @jG
    var distance_gps: Double = 0.0

    @LA0("idle_time")
    @jG
    var idleTime: Double = 0.toDouble()

    @LA0("private")
    @jG
    var `private`: Boolean = false

    @LA0("gpoints")
    @jG
    var gpoints: String = ""

    @LA0("distance")
    @jG
    var distance: String = ""

    var isActiveRoute: Boolean = false

    /**
     * The default is a one-element list holding an empty string, so its size is 1, not 0.
     */
    var gpointsList: MutableList<String> = mutableListOf("")

    override fun getStartDate(): Long {
        return start
    }

    override fun getEndDate(): Long {
        return end
    }

    override fun getItemId(): String {
        // Joins id and start as text, so id "12" with start 1000 gives "121000".
        return id + start
    }

    /**
     * Items sort on start, the same value getStartDate returns.
     */
    override fun getSortValue(): Long {
        return start
    }
}
