package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * The bounds are Double, so fractional hours are kept. Date uses Int and Mileage uses Long.
 */
class EngineHours : Serializable {
    @LA0("value")
    @jG
    var value: String = ""

    @LA0("start")
    @jG
    var start: Double? = 0.0

    @LA0("current")
    @jG
    var current: Double? = 0.0

    @LA0("end")
    @jG
    var end: Double? = 0.0

    @LA0("status")
    @jG
    var status: Int? = 0
}
