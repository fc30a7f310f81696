package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import unnamed.LA0
import unnamed.jG

/**
 * Class to keep API response data
 */


class Period : Serializable {

    @LA0("value")
    @jG
    var value: Double? = null
    @LA0("place")
    @jG
    var place: Int? = null
    /**
     * The driver and car lists may be null as well as empty, so check both before display.
     */
    @LA0("driven_drivers")
    @jG
    var drivenDrivers: List<String>? = null
    @LA0("driven_cars")
    @jG
    var drivenCars: List<String>? = null
    @LA0("performance")
    @jG
    var performance: Performance? = null
    @LA0("metrics")
    @jG
    var metrics: List<Metric>? = null
    @LA0("grade")
    @jG
    var grade: String? = null

}
