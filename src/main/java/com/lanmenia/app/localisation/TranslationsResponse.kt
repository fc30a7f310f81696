package com.lanmenia.app.localisation

import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

/** The server's texts of one language, by key. */
class TranslationsResponse : RetrofitError() {
    @SerializedName("translations")
    @Expose
    var translations: Map<String, String> = emptyMap()
}
