/*
 * The fuel chart answer over the socket; its JSON is not read.
 */
package com.lanmenia.backend_api.generated.socket.charts.struct

import org.json.JSONObject

class GetFuelRe(json: JSONObject = JSONObject())
