package com.lanmenia.backend_api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import unnamed.ApiConfiguration
import unnamed.FilterItem
import unnamed.RpcMethodError

/**
 * The server's API over HTTP: one POST of `api/rpc.json?key=<login key>` carries a JSON array of
 * requests and is answered by a JSON array of one result per request, in order. Each result is
 * decoded by its request, or is an RpcMethodError when it is `{"error": message}`.
 */
class ApiBase {
    suspend fun request(request: FilterItem): ApiResult<List<Any?>> = requestAll(listOf(request))

    /** The custom columns of territory (object) [id]: a GetCustomColumnsRe, or an RpcMethodError. */
    suspend fun getCustomColumns(id: Int): ApiResult<List<Any?>> = request(unnamed.CustomColumnsRequest(id))

    suspend fun requestAll(requests: List<FilterItem>): ApiResult<List<Any?>> = withContext(Dispatchers.IO) {
        try {
            val url = ApiConfiguration.baseUrl!!.toHttpUrl().newBuilder("api/rpc.json")!!
                .addQueryParameter("key", ApiConfiguration.loginKey).build()
            val body = JSONArray(requests.map { it.toJson() }).toString().toRequestBody(JSON)
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
                if (!response.isSuccessful) return@withContext ApiResult.ApiError("HTTP ${response.code}")
                val results = JSONArray(response.body!!.string())
                ApiResult.ApiSuccess(requests.mapIndexed { i, request ->
                    results.optJSONObject(i)?.let { if (it.has("error")) RpcMethodError(it.getString("error")) else request.parse(it) }
                })
            }
        } catch (e: Exception) {
            ApiResult.ApiError(e.message ?: e.toString())
        }
    }

    private companion object {
        val client = OkHttpClient()
        val JSON = "application/json".toMediaType()
    }
}
