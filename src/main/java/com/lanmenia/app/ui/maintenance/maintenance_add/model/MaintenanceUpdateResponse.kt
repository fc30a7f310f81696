/*
 * Gson-mapped reply to saving a form: a status string plus, when present, validation messages for
 * individual fields.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError

class MaintenanceUpdateResponse : RetrofitError() {

    @SerializedName("status")
    @Expose
    var status: String = ""

    @SerializedName("validation")
    @Expose
    var validation: List<MaintenanceValidationError>? = null

    /**
     * Known values to compare status against; status itself defaults to empty.
     */
    companion object {
        val STATUS_SUCCESS = "success"
        val STATUS_ERROR = "error"
    }
}
