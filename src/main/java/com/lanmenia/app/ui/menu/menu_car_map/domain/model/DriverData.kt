package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import unnamed.LA0
import unnamed.jG
import java.io.Serializable

/**
 * Phone is nullable, unlike uid and name, so readers must handle null.
 */
class DriverData(
    @LA0("uid")
    @jG
    var uid: String = "",
    @LA0("name")
    @jG
    var name: String = "",
    @LA0("phone")
    @jG
    var phone: String? = ""
): Serializable
