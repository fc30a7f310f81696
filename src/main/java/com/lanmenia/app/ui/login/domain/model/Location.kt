package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import unnamed.jG
import unnamed.LA0

/**
 * Coordinates start at 0.0, so an unset location looks the same as a real point at 0,0.
 */
class Location : Serializable {
    @LA0("latitude")
    @jG
    var latitude: Double = 0.0

    @LA0("longitude")
    @jG
    var longitude: Double = 0.0

    @LA0("country_code")
    @jG
    var countryCode: String = ""

    @LA0("comments")
    @jG
    var comments: String = ""
}
