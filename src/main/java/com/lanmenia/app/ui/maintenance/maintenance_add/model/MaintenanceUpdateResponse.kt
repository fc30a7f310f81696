package com.lanmenia.app.ui.maintenance.maintenance_add.model

import unnamed.Expose
import unnamed.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError

class MaintenanceUpdateResponse : RetrofitError() {

    @SerializedName("status")
    @Expose
    var status: String = ""

    /**
     * Null when the response has no validation list; each entry pairs a key with a message.
     */
    @SerializedName("validation")
    @Expose
    var validation: List<MaintenanceValidationError>? = null

    companion object {
        val STATUS_SUCCESS = "success"
        val STATUS_ERROR = "error"
    }
}
