package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import java.io.Serializable
import unnamed.LA0
import unnamed.SearchText
import unnamed.jG

class Service : Serializable {
    @LA0("id")
    @jG
    var id: Int? = 0

    @LA0("car_id")
    @jG
    var carId: Int? = 0

    @LA0("car_number")
    @jG
    var carNumber: String? = ""

    @LA0("title")
    @jG
    var title: String? = ""

    @LA0("is_done")
    @jG
    var isDone: Int? = 0

    @LA0("status")
    @jG
    var status: Int? = 0

    @LA0("gps_or_can")
    @jG
    var gpsOrCan: String? = ""

    @LA0("reminders")
    @jG
    var reminders: Reminders? = Reminders()

    /**
     * Built once on first read, so later title or carNumber changes are ignored. A null part
     * becomes empty; a null title gives " " plus the number.
     */
    val searchStrings: String by lazy {
        (title?.let { SearchText.normalize(it) } ?: "") + " " +
            (carNumber?.let { SearchText.normalize(it) } ?: "")
    }
}
