package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import unnamed.Expose
import unnamed.SerializedName
import java.io.Serializable

/**
 * Nullable despite the empty-string defaults, so callers should still check for null.
 */
class Image : Serializable {
    @SerializedName("value")
    @Expose
    var value: String? = ""

    @SerializedName("submit")
    @Expose
    var submit: String? = ""
}
