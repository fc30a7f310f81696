package com.lanmenia.backend_api.socket.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

/** Reads any JSON value where a String is wanted: a string as it is, anything else as its JSON text. */
class ForceToStringJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): String? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull()
        JsonReader.Token.STRING -> reader.nextString()
        else -> reader.nextSource().use { it.readUtf8() }
    }
}
