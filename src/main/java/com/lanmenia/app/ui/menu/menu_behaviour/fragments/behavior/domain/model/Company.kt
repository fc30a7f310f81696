/*
 * Gson model for the "company" object: a text grade and a numeric value, both null when absent.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Company : Serializable {
    @SerializedName("grade")
    @Expose
    var grade: String? = null

    @SerializedName("value")
    @Expose
    var value: Double? = null
}
