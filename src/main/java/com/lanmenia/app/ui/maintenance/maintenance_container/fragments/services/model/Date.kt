package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * Same shape as Mileage and EngineHours, but the bounds are Int. The fields are nullable despite
 * their zero defaults.
 */
class Date : Serializable {
    @LA0("value")
    @jG
    var value: String = ""

    @LA0("start")
    @jG
    var start: Int? = 0

    @LA0("current")
    @jG
    var current: Int? = 0

    @LA0("end")
    @jG
    var end: Int? = 0

    @LA0("status")
    @jG
    var status: Int? = 0
}
