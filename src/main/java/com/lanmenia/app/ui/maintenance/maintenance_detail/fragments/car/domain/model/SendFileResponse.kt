/*
 * Response carrying a single src string, extending RetrofitError so any fields declared there are
 * read from the same JSON object.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable

class SendFileResponse : RetrofitError(), Serializable {
    @SerializedName("src")
    @Expose
    var src: String? = ""
}
