/*
 * Gson target for a response that carries a single nullable id, defaulting to 0.
 */
package com.lanmenia.app.ui.chat.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError

class MessageResponse : RetrofitError() {

    @SerializedName("id")
    @Expose
    val id: Int? = 0
}
