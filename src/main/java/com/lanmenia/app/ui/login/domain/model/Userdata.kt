package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import unnamed.jG
import unnamed.LA0

/**
 * Numbers start at 0, strings as empty, sections as an empty list and location as a new Location,
 * so none of these start null.
 */
class Userdata : Serializable {
    @LA0("availableCarCount")
    @jG
    var availableCarCount: Int = 0

    @LA0("tzoffset")
    @jG
    var tzoffset: Int = 0

    @LA0("id")
    @jG
    var id: String = ""

    @LA0("name")
    @jG
    var name: String = ""

    @LA0("surname")
    @jG
    var surname: String = ""

    @LA0("type")
    @jG
    var type: String = ""

    @LA0("tz")
    @jG
    var tz: String = ""

    @LA0("location")
    @jG
    var location: Location = Location()

    @LA0("lang")
    @jG
    var lang: String = ""

    @LA0("sections")
    @jG
    var sections: List<String> = emptyList()

    @LA0("metric")
    @jG
    var metric: String = ""

    @LA0("dateformat")
    @jG
    var dateformat: String = ""

    @LA0("timeformat")
    @jG
    var timeformat: String = ""

    @LA0("email")
    @jG
    var email: String = ""

    /**
     * phone and the measures and currency fields are nullable yet start empty, so check them for
     * both null and empty.
     */
    @LA0("phone")
    @jG
    var phone: String? = ""

    @LA0("communication_type")
    @jG
    var communicationType: String = ""

    @LA0("online_key")
    @jG
    var onlineKey: String = ""

    @LA0("measures_distance")
    @jG
    var measuresDistance: String? = ""

    @LA0("measures_volume")
    @jG
    var measuresVolume: String? = ""

    @LA0("measures_temperature")
    @jG
    var measuresTemperature: String? = ""

    @LA0("measures_weight")
    @jG
    var measuresWeight: String? = ""

    @LA0("currency")
    @jG
    var currency: String? = ""

    @LA0("currency_symbol")
    @jG
    var currencySymbol: String? = ""
}
