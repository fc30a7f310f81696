/*
 * Holds four strings keyed by screen density, filled from JSON by Gson; each starts empty, so a
 * key missing from the response stays blank.
 */
package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Abicon : Serializable {
    @SerializedName("mdpi")
    @Expose
    var mdpi: String = ""

    @SerializedName("hdpi")
    @Expose
    var hdpi: String = ""

    @SerializedName("xhdpi")
    @Expose
    var xhdpi: String = ""

    @SerializedName("xxhdpi")
    @Expose
    var xxhdpi: String = ""
}
