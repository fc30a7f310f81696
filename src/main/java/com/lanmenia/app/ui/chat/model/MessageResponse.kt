package com.lanmenia.app.ui.chat.model

import unnamed.Expose
import unnamed.SerializedName
import com.lanmenia.app.network.api.model.RetrofitError

class MessageResponse : RetrofitError() {

    @SerializedName("id")
    @Expose
    val id: Int? = 0
}
