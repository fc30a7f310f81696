package com.lanmenia.app.localisation

import com.lanmenia.app.network.api.model.RetrofitError
import unnamed.LA0
import unnamed.jG

/** The server's texts of one language, by key. */
class TranslationsResponse : RetrofitError() {
    @LA0("translations")
    @jG
    var translations: Map<String, String> = emptyMap()
}
