/*
 * Gson-mapped driver record of uid, name and phone, serializable, with each field defaulting to
 * empty text; only phone may also be null.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import java.io.Serializable

class DriverData(
    @SerializedName("uid")
    @Expose
    var uid: String = "",
    @SerializedName("name")
    @Expose
    var name: String = "",
    @SerializedName("phone")
    @Expose
    var phone: String? = ""
): Serializable
