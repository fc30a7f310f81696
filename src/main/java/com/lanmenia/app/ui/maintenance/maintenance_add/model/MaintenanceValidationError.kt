/*
 * Gson-mapped validation message tied to the key of the form field it concerns; both default to
 * empty strings.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

//{"key":"serviceDueDate","message":"Good"}
class MaintenanceValidationError {

    @SerializedName("key")
    @Expose
    var key: String = ""

    @SerializedName("message")
    @Expose
    var message: String = ""
}
