/*
 * Gson-mapped response whose data array is read as the list of top-level form fields, each of
 * which may hold nested children.
 */
package com.lanmenia.app.ui.maintenance.maintenance_add.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable

class MaintenanceFieldsResponse : RetrofitError(), Serializable {

    @SerializedName("data")
    @Expose
    var serviceFields: List<MaintenanceField> = emptyList()
}
