/*
 * Coordinates and text parsed from JSON. A missing latitude or longitude reads as 0.0, which
 * cannot be told apart from a real zero coordinate.
 */
package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Location : Serializable {
    @SerializedName("latitude")
    @Expose
    var latitude: Double = 0.0

    @SerializedName("longitude")
    @Expose
    var longitude: Double = 0.0

    @SerializedName("country_code")
    @Expose
    var countryCode: String = ""

    @SerializedName("comments")
    @Expose
    var comments: String = ""
}
