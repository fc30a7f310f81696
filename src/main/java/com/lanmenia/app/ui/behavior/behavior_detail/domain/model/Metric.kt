package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import unnamed.LA0
import unnamed.jG

/**
 * Class to keep API response data
 */


class Metric : Serializable {

    @LA0("id")
    @jG
    var id: String? = null
    @LA0("title")
    @jG
    var title: String? = null
    @LA0("description")
    @jG
    var description: String? = null
    @LA0("grade")
    @jG
    var grade: String? = null
    /**
     * The numeric value and its unit are separate fields, and either may be null on its own.
     */
    @LA0("value")
    @jG
    var value: Double? = null
    @LA0("unit_of_measurement")
    @jG
    var unit: String? = null

}
