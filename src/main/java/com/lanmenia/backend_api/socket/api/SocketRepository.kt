package com.lanmenia.backend_api.socket.api

import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.socket.struct.GetLoginDataRe
import org.json.JSONObject
import unnamed.FilterItem

/** The live socket's login data, from the HTTP API: the socket's URL and what the socket login sends. */
class SocketRepository(private val apiBase: ApiBase = ApiBase()) {
    suspend fun fetchLoginData(): ApiResult<*> = when (val result = apiBase.request(LoginDataRequest())) {
        is ApiResult.ApiSuccess -> (result.data[0] as? GetLoginDataRe)?.let { ApiResult.ApiSuccess(it) }
            ?: ApiResult.ApiError("No socket login data")
        is ApiResult.ApiError -> result
    }
}

private class LoginDataRequest : FilterItem() {
    override val method get() = "socket.getLoginData"
    override fun parse(json: JSONObject): Any? = GetLoginDataRe(json)
}
