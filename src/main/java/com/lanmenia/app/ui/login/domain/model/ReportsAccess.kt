/*
 * Gson maps the routes key onto one flag, which is false by default.
 */
package com.lanmenia.app.ui.login.domain.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReportsAccess {
    @SerializedName("routes")
    @Expose
    var routes = false
}
