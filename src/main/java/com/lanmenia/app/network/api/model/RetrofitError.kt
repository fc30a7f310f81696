package com.lanmenia.app.network.api.model

import java.io.Serializable

/** Base of the server's response bodies. */
open class RetrofitError : Serializable
