package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import unnamed.LA0
import unnamed.jG

/** The signed-in user's data and access rights, as the server sends them after login. */
class UserSettings : Serializable {
    @LA0("userdata")
    @jG
    var userdata: Userdata = Userdata()

    @LA0("access")
    @jG
    var access: Access = Access()

    @LA0("company_id")
    @jG
    var companyId: Int? = null
}
