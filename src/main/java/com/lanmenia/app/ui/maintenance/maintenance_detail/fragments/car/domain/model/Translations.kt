/*
 * Uses the same snake_case keys as Car except number and is read from the translations object of
 * Data, but every field here is a String?. Absent keys keep the empty-string default, and explicit
 * JSON null sets the field to null.
 */
package com.lanmenia.app.ui.maintenance.maintenance_detail.fragments.car.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Translations : Serializable {
    @SerializedName("make_model")
    @Expose
    var makeModel: String? = ""

    /**
     * A String here while Car.year is Int?, so the two year fields cannot be assigned to each
     * other without conversion.
     */
    @SerializedName("year")
    @Expose
    var year: String? = ""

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
