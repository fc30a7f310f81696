/*
 * The socket event Base.parse builds for type 1120; it carries no fields.
 */
package com.lanmenia.backend_api.generated.socket.event.drivinglog.struct

import com.lanmenia.backend_api.generated.socket.event.struct.Base
import org.json.JSONObject

class MenuChanged(json: JSONObject = JSONObject()) : Base()
