package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import unnamed.jG
import unnamed.LA0

/**
 * Each density variant starts as an empty string rather than null.
 */
class Abicon : Serializable {
    @LA0("mdpi")
    @jG
    var mdpi: String = ""

    @LA0("hdpi")
    @jG
    var hdpi: String = ""

    @LA0("xhdpi")
    @jG
    var xhdpi: String = ""

    @LA0("xxhdpi")
    @jG
    var xxhdpi: String = ""
}
