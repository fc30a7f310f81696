/*
 * Holds the one "period" object of a behavior entry; a missing JSON key leaves it null.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Behavior : Serializable {
    @SerializedName("period")
    @Expose
    var period: Period? = null
}
