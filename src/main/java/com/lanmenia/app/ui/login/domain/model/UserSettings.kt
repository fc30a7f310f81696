package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/** The signed-in user's data and access rights, as the server sends them after login. */
class UserSettings : Serializable {
    @SerializedName("userdata")
    @Expose
    var userdata: Userdata = Userdata()

    @SerializedName("access")
    @Expose
    var access: Access = Access()

    @SerializedName("company_id")
    @Expose
    var companyId: Int? = null
}
