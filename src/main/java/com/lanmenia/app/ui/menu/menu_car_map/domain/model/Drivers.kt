package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import unnamed.LA0
import unnamed.jG
import java.io.Serializable

/**
 * Search text uses only driverData's name. driver2 never feeds it.
 */
class Drivers(
    @LA0("driver1")
    @jG
    var driverData: DriverData = DriverData(),
    @LA0("driver2")
    @jG
    var driver2: DriverData = DriverData()
): Serializable
