/*
 * Adds a nullable result to RetrofitError, where null means the JSON carried no result.
 */
package com.lanmenia.app.ui.login.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LogoutResponse : RetrofitError() {
    @SerializedName("result")
    @Expose
    var result: Boolean? = null
}
