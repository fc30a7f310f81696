package com.lanmenia.backend_api.generated.cars.struct

import java.io.Serializable
import org.json.JSONObject

class RelayRe(json: JSONObject = JSONObject()) : Serializable
