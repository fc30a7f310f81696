/*
 * One month's grade and value from the grade_history list, mapped by Gson.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/**
 * Class to keep API response data
 */


class GradeHistory : Serializable {

    @SerializedName("grade")
    @Expose
    var grade: String? = null
    @SerializedName("value")
    @Expose
    var value: Double? = null
    @SerializedName("month")
    @Expose
    var month: String? = null

    /**
     * Concatenates grade, value and month with no separators; a null field prints as the text
     * null.
     */
    override fun toString(): String {
        return "$grade$value$month"
    }


}
