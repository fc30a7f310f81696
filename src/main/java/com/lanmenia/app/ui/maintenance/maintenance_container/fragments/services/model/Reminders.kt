package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * Every field type must stay Serializable, or serializing a Service throws
 * NotSerializableException.
 */
class Reminders : Serializable {
    @LA0("date")
    @jG
    var date: Date = Date()

    @LA0("mileage")
    @jG
    var mileage: Mileage = Mileage()

    @LA0("engine_hours")
    @jG
    var engineHours: EngineHours = EngineHours()
}
