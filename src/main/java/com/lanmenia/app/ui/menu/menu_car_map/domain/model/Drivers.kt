/*
 * Pairs two DriverData records parsed from the driver1 and driver2 JSON keys, each defaulting to
 * an empty DriverData.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import java.io.Serializable

class Drivers(
    @SerializedName("driver1")
    @Expose
    var driverData: DriverData = DriverData(),
    @SerializedName("driver2")
    @Expose
    var driver2: DriverData = DriverData()
): Serializable
