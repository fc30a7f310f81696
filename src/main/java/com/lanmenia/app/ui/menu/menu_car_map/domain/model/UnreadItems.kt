package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/** The vehicle's unread counts. */
class UnreadItems : Serializable {
    @LA0("drivinglog_messages")
    @jG
    var drivinglogMessages: Int = 0
}
