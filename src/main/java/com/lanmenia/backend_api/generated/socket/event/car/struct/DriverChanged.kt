/*
 * The socket event Base.parse builds for type 1110; it carries no fields.
 */
package com.lanmenia.backend_api.generated.socket.event.car.struct

import com.lanmenia.backend_api.generated.socket.event.struct.Base
import org.json.JSONObject

class DriverChanged(json: JSONObject = JSONObject()) : Base()
