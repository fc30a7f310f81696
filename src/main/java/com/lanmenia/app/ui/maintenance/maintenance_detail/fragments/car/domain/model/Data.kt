/*
 * Groups the car, location, image and translations sections of the payload. Each defaults to an
 * empty instance, so an absent key gives defaults, while explicit JSON null still gives null.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Data : Serializable {
    @SerializedName("car")
    @Expose
    var car: Car? = Car()

    @SerializedName("location")
    @Expose
    var location: Location? = Location()

    @SerializedName("image")
    @Expose
    var image: Image? = Image()

    @SerializedName("translations")
    @Expose
    var translations: Translations? = Translations()
}
