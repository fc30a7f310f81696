package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/**
 * The bounds are Long, so values beyond the Int range fit. Null is allowed.
 */
class Mileage : Serializable {
    @LA0("value")
    @jG
    var value: String = ""

    @LA0("start")
    @jG
    var start: Long? = 0

    @LA0("current")
    @jG
    var current: Long? = 0

    @LA0("end")
    @jG
    var end: Long? = 0

    @LA0("status")
    @jG
    var status: Int? = 0
}
