package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import unnamed.jG
import unnamed.LA0

class Distributor : Serializable {
    /**
     * Only logoUrl is nullable and starts null; every other field starts as an empty string.
     */
    @LA0("logoUrl")
    @jG
    var logoUrl: String? = null

    @LA0("id")
    @jG
    var id: String = ""

    @LA0("name")
    @jG
    var name: String = ""

    @LA0("supportPhone")
    @jG
    var supportPhone: String = ""

    @LA0("email")
    @jG
    var email: String = ""

    @LA0("domain")
    @jG
    var domain: String = ""

    @LA0("sysurl")
    @jG
    var sysurl: String = ""
}
