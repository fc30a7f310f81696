package com.lanmenia.app.ui.login.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import java.io.Serializable
import unnamed.jG
import unnamed.LA0

/**
 * Extends RetrofitError; key is non-null and starts as an empty string.
 */
class AuthorizeResponse : RetrofitError(), Serializable {
    @LA0("key")
    @jG
    var key: String = ""
}
