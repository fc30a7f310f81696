/*
 * Carries distributor details parsed by Gson from JSON. Every field defaults to an empty string
 * except logoUrl, which stays null when its key is absent, so callers must check it before use.
 */
package com.lanmenia.app.ui.login.domain.model

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Distributor : Serializable {
    @SerializedName("logoUrl")
    @Expose
    var logoUrl: String? = null

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""

    @SerializedName("supportPhone")
    @Expose
    var supportPhone: String = ""

    @SerializedName("email")
    @Expose
    var email: String = ""

    @SerializedName("domain")
    @Expose
    var domain: String = ""

    @SerializedName("sysurl")
    @Expose
    var sysurl: String = ""
}
