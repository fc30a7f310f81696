/*
 * One entry of MaintenanceField.options, pairing the value that is stored with the text that is
 * shown for it.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

//"options":[{"value":"","text":"Daily"
class Option : Serializable {

    @SerializedName("value")
    @Expose
    var value: String = ""

    @SerializedName("text")
    @Expose
    var text: String = ""
}
