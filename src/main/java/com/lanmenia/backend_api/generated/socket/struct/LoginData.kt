package com.lanmenia.backend_api.generated.socket.struct

import org.json.JSONObject

class LoginData(json: JSONObject = JSONObject())
