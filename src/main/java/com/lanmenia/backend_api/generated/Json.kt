package com.lanmenia.backend_api.generated

import org.json.JSONObject

// Readers the generated structs decode the socket's and the API's JSON with. A missing key or a
// JSON null gives null.
internal fun JSONObject.str(key: String): String? = if (isNull(key)) null else optString(key)
internal fun JSONObject.int(key: String): Int? = if (isNull(key)) null else optInt(key)
internal fun JSONObject.long(key: String): Long? = if (isNull(key)) null else optLong(key)
internal fun JSONObject.double(key: String): Double? = if (isNull(key)) null else optDouble(key)
internal fun JSONObject.float(key: String): Float? = double(key)?.toFloat()
internal fun JSONObject.bool(key: String): Boolean? = if (isNull(key)) null else optBoolean(key)
internal fun <T> JSONObject.obj(key: String, make: (JSONObject) -> T): T? = optJSONObject(key)?.let(make)
internal fun <T> JSONObject.list(key: String, make: (JSONObject) -> T): List<T>? =
    optJSONArray(key)?.let { array -> List(array.length()) { make(array.getJSONObject(it)) } }
