/*
 * Reads and writes SocketMessage.Response as a JSON object with the keys "_", "data" and "event".
 * fromJson matches names by their index in options and skips unknown keys. It tracks which keys
 * appeared in a bit mask, so keys left out still get their Kotlin defaults. toJson always writes
 * all three keys.
 */
package com.lanmenia.backend_api.socket

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SocketMessage_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocketMessage.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_", "data", "event")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "callbackId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * Looked up on the first use of the defaults path and reused afterwards.
   */
  @Volatile
  private var cachedConstructor: Constructor<SocketMessage.Response>? = null

  override fun fromJson(reader: JsonReader): SocketMessage.Response {
    var callbackId: Int? = 0
    var data: String? = null
    var event: String? = null
    // Starts with all bits set; reading callbackId, data and event clears bits 0, 1 and 2 in turn,
    // so 0xfffffff8 means all three keys were present.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "_" throws rather than falling back to -1.
          callbackId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("callbackId", "_", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          data = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          event = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SocketMessage.Response(
          callbackId = callbackId!!,
          data = data,
          event = event)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SocketMessage.Response> = this.cachedConstructor
          ?: SocketMessage.Response::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // The mask tells this constructor which arguments to replace with defaults. For
      // {"data":"x"}, bit 0 stays set, so callbackId becomes -1 even though the local still holds
      // 0.
      return localConstructor.newInstance(
          callbackId,
          data,
          event,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SocketMessage.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_")
    intAdapter.toJson(writer, value_.callbackId)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SocketMessage.Response)"
}
