package com.lanmenia.backend_api.generated.socket.struct

import com.lanmenia.backend_api.generated.*
import org.json.JSONObject

/**
 * What the socket login needs: the socket's URL (ws) and the data sent in the login request.
 */
class GetLoginDataRe(json: JSONObject = JSONObject()) {
    val ws: String = json.str("ws") ?: ""
    val data: LoginData? = json.obj("data", ::LoginData)
}
