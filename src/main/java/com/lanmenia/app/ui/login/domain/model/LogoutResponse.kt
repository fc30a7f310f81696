package com.lanmenia.app.ui.login.domain.model

import com.lanmenia.app.network.api.model.RetrofitError
import unnamed.jG
import unnamed.LA0

class LogoutResponse : RetrofitError() {
    /**
     * Nullable Boolean: null means no result was set, which is different from false.
     */
    @LA0("result")
    @jG
    var result: Boolean? = null
}
