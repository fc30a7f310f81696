/*
 * Holds a user profile that Gson parses from JSON. Every field has a default, so keys missing from
 * the response leave empty strings, zero, an empty list or a fresh Location rather than null.
 * Several properties rename their JSON keys, so the @SerializedName values, not the property
 * names, set the wire format.
 */
package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Userdata : Serializable {
    @SerializedName("availableCarCount")
    @Expose
    var availableCarCount: Int = 0

    /**
     * Defaults to 0, so a missing offset looks the same as a zero offset.
     */
    @SerializedName("tzoffset")
    @Expose
    var tzoffset: Int = 0

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("surname")
    @Expose
    var surname: String = ""

    @SerializedName("type")
    @Expose
    var type: String = ""

    @SerializedName("tz")
    @Expose
    var tz: String = ""

    @SerializedName("location")
    @Expose
    var location: Location = Location()

    @SerializedName("lang")
    @Expose
    var lang: String = ""

    @SerializedName("sections")
    @Expose
    var sections: List<String> = emptyList()

    @SerializedName("metric")
    @Expose
    var metric: String = ""

    @SerializedName("dateformat")
    @Expose
    var dateformat: String = ""

    @SerializedName("timeformat")
    @Expose
    var timeformat: String = ""

    @SerializedName("email")
    @Expose
    var email: String = ""

    /**
     * Unlike most strings here, phone and the measure and currency fields below are nullable, so a
     * JSON null is stored as is; both null and empty can mean the value is unset.
     */
    @SerializedName("phone")
    @Expose
    var phone: String? = ""

    @SerializedName("communication_type")
    @Expose
    var communicationType: String = ""

    @SerializedName("online_key")
    @Expose
    var onlineKey: String = ""

    @SerializedName("measures_distance")
    @Expose
    var measuresDistance: String? = ""

    @SerializedName("measures_volume")
    @Expose
    var measuresVolume: String? = ""

    @SerializedName("measures_temperature")
    @Expose
    var measuresTemperature: String? = ""

    @SerializedName("measures_weight")
    @Expose
    var measuresWeight: String? = ""

    @SerializedName("currency")
    @Expose
    var currency: String? = ""

    @SerializedName("currency_symbol")
    @Expose
    var currencySymbol: String? = ""
}
