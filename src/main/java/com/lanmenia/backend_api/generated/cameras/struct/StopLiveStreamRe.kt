/*
 * The empty answer to stopping a live stream; its JSON is not read.
 */
package com.lanmenia.backend_api.generated.cameras.struct

import org.json.JSONObject

class StopLiveStreamRe(json: JSONObject = JSONObject())
