package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model

import java.io.Serializable

import unnamed.SerializedName
import unnamed.Expose

/**
 * Every field is nullable, so a missing "period" key leaves null.
 */
class Behavior : Serializable {
    @SerializedName("period")
    @Expose
    var period: Period? = null
}
