/*
 * Adds a key string to the fields of RetrofitError; it stays empty when the JSON has no key.
 */
package com.lanmenia.app.ui.login.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthorizeResponse : RetrofitError(), Serializable {
    @SerializedName("key")
    @Expose
    var key: String = ""
}
