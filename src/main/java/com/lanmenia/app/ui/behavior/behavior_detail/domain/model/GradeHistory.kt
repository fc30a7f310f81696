package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import unnamed.LA0
import unnamed.jG

/**
 * Class to keep API response data
 */


class GradeHistory : Serializable {

    @LA0("grade")
    @jG
    var grade: String? = null
    @LA0("value")
    @jG
    var value: Double? = null
    @LA0("month")
    @jG
    var month: String? = null

    /**
     * Fields are joined with no separator, and a missing field prints as the text null.
     */
    override fun toString(): String {
        return "$grade$value$month"
    }


}
