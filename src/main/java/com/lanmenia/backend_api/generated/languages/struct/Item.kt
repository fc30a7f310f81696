package com.lanmenia.backend_api.generated.languages.struct

import org.json.JSONObject

class Item(json: JSONObject = JSONObject())
