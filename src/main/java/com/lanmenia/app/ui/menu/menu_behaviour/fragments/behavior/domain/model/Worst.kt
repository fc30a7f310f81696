/*
 * Gson model for the "worst" object of the behavior response: id, name, text grade and numeric
 * value, each null when its key is absent.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Worst : Serializable {
    @SerializedName("fullname")
    @Expose
    var fullname: String? = null

    @SerializedName("grade")
    @Expose
    var grade: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("value")
    @Expose
    var value: Double? = null
}
