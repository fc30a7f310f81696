package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import unnamed.LA0
import unnamed.jG

/**
 * Class to keep API response data
 */


class Overall : Serializable {

    @LA0("grade")
    @jG
    var grade: String? = null
    @LA0("value")
    @jG
    var value: Double? = null
    /**
     * Place and the counts are nullable Ints, so a missing value is distinct from zero.
     */
    @LA0("place")
    @jG
    var place: Int? = null
    @LA0("vehicle_count")
    @jG
    var vehicleCount: Int? = null
    @LA0("driver_count")
    @jG
    var driverCount: Int? = null

}
