/*
 * Two string fields read from the image object under the value and submit keys, both defaulting to
 * empty.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Image : Serializable {
    @SerializedName("value")
    @Expose
    var value: String? = ""

    @SerializedName("submit")
    @Expose
    var submit: String? = ""
}
