package com.lanmenia.backend_api.generated.cars.struct

import org.json.JSONObject

class GetGroupArrayGroupedRe(json: JSONObject = JSONObject())
