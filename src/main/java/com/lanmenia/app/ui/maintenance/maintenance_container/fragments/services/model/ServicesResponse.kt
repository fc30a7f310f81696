/*
 * Gson-mapped reply holding service entries under the "data" key, with an empty list as the
 * default; it also inherits whatever RetrofitError declares.
 */
package com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class ServicesResponse : RetrofitError(), Serializable {
    @SerializedName("data")
    @Expose
    var data: MutableList<Service>? = mutableListOf()
}
