/*
 * One key/value entry decoded by Gson, with localized key, value and group name, a gmt integer and
 * a source. Every parameter has a default, so missing keys keep those defaults.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * enabled and gmtString carry no Gson annotations and start as true and an empty string.
 */
data class ExtendedData(
        @SerializedName("key")
        @Expose
        var key: String = "",

        @SerializedName("localized_key")
        @Expose
        var localizedKey: String = "",

        @SerializedName("value")
        @Expose
        var value: String = "",

        @SerializedName("localized_value")
        @Expose
        var localizedValue: String = "",

        @SerializedName("localized_group_name")
        @Expose
        var localizedGroupName: String = "",

        @SerializedName("gmt")
        @Expose
        var gmt: Int = 0,

        @SerializedName("source")
        @Expose
        var source: String = "",

        var enabled: Boolean = true,
        var gmtString: String = "",
) : Serializable
