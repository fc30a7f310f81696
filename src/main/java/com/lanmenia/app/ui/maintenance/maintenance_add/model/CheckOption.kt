/*
 * Gson-mapped, serializable checklist entry holding a submitted value, its display text and
 * whether it is ticked, each defaulting to empty or false.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

//{"value":"","text":"Anti-freeze reagent changing","checked":false}
class CheckOption : Serializable {

    @SerializedName("value")
    @Expose
    var value: String = ""

    @SerializedName("text")
    @Expose
    var text: String = ""

    @SerializedName("checked")
    @Expose
    var checked: Boolean = false

}
