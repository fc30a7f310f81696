package com.lanmenia.backend_api.generated.app.manager.struct

import org.json.JSONObject

class AccessItem(json: JSONObject = JSONObject())
