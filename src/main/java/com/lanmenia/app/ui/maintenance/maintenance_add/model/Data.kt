/*
 * Gson-mapped key paired with either one untyped value or a list of values; MaintenanceData.toMap
 * turns these into form fields.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Data : Serializable {

    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("value")
    @Expose
    var value: Any? = null

    @SerializedName("values")
    @Expose
    var values: List<Any>? = null
}
