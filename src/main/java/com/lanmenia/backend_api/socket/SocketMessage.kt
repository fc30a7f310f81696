/*
 * Wraps one received socket frame: text drops the header bytes and decodes the rest, and parse
 * turns that text into a Response with Moshi.
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.socket.utils.ForceToStringJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.ByteString
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.SocketClient

data class SocketMessage(
    private val bytes: ByteString
) {
    companion object

    @JsonClass(generateAdapter = true)
    data class Response(
        @Json(name = "_") val callbackId: Int = -1,
        val data: String? = null,
        val event: String? = null
    )

    val text: String
        get() {
            // A frame no longer than the header gives an empty range, so text is then an empty
            // string.
            val bytes = this.bytes.toByteArray()
            // Skips the first 8 bytes of the frame
            return String(bytes.slice(SocketClient.HEADER_SIZE..bytes.size - 1).toByteArray())
        }

    /**
     * A new Moshi instance is built on each call.
     */
    fun parse(json: String) =
        Moshi.Builder().add(ForceToStringJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
            .adapter(Response::class.java).fromJson(json)
}
