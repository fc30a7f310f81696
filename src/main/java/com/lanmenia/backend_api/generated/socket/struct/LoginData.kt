package com.lanmenia.backend_api.generated.socket.struct

import org.json.JSONObject

/** What the socket login sends back to the server, kept as the server gave it. */
class LoginData(@Transient val json: JSONObject = JSONObject())
