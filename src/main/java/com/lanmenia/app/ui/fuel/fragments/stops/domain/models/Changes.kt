package com.lanmenia.app.ui.fuel.fragments.stops.domain.models

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * The init block replaces the property defaults with the arguments, so both lists start empty when
 * no arguments are given.
 */
class Changes(sensors: ArrayList<FuelChange> = ArrayList(), cans: ArrayList<FuelChange> = ArrayList()) :
        Serializable {

    @LA0("sensor")
    @jG
    var sensor: List<FuelChange> = ArrayList()

    @LA0("can")
    @jG
    var can: List<FuelChange> = ArrayList()

    init {
        sensor = sensors
        can = cans
    }
}
