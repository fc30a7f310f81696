/*
 * Holds the vehicle fields of the JSON object read into Data.car, each mapped by Gson from its
 * snake_case key. Gson builds the class through its no-argument constructor, so a key absent from
 * the JSON keeps the empty-string or zero default. A key sent as explicit null leaves the field
 * null, so readers still need null checks.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Car : Serializable {
    @SerializedName("number")
    @Expose
    var number: String? = ""

    @SerializedName("make_model")
    @Expose
    var makeModel: String? = ""

    /**
     * Typed Int? unlike its String neighbours, so a year value Gson cannot read as an integer
     * makes parsing of the whole response fail.
     */
    @SerializedName("year")
    @Expose
    var year: Int? = 0

    @SerializedName("power")
    @Expose
    var power: String? = ""

    @SerializedName("cubic_capacity")
    @Expose
    var cubicCapacity: String? = ""

    @SerializedName("fuel_type")
    @Expose
    var fuelType: String? = ""

    @SerializedName("fuel_tank")
    @Expose
    var fuelTank: String? = ""

    @SerializedName("weight")
    @Expose
    var weight: String? = ""

    @SerializedName("emission_class")
    @Expose
    var emissionClass: String? = ""

    @SerializedName("co2_emissions")
    @Expose
    var co2Emissions: String? = ""

    @SerializedName("vin")
    @Expose
    var vin: String? = ""

    @SerializedName("reg_cert_no")
    @Expose
    var regCertNo: String? = ""

    @SerializedName("mileage")
    @Expose
    var mileage: String? = ""

    @SerializedName("engine_hours")
    @Expose
    var engineHours: String? = ""

    @SerializedName("driver")
    @Expose
    var driver: String? = ""

    @SerializedName("current_fuel")
    @Expose
    var currentFuel: String? = ""
}
