/*
 * Serializable Gson model of a keyed integer value with localized key, value and group name
 * strings. Only gmt may be null; the other fields keep zero or an empty string when absent.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Common : Serializable {

    @SerializedName("gmt")
    @Expose
    var gmt: Int? = null

    @SerializedName("value")
    @Expose
    var value: Int = 0

    @SerializedName("key")
    @Expose
    var key: String = ""

    @SerializedName("localized_key")
    @Expose
    var localizedKey: String = ""

    @SerializedName("localized_value")
    @Expose
    var localizedValue: String = ""

    @SerializedName("localized_group_name")
    @Expose
    var localizedGroupName: String = ""
}
