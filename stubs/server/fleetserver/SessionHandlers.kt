/* Stand-in fleet server (see FleetServer): sign-in, the user's settings, sign-out, translations and the socket login. */
package fleetserver

import java.util.UUID
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject

val sessionRest: Map<String, Handler> = mapOf(
    "api/app/user/authorize.json" to { call ->
        val user = data.getAsJsonArray("users").map { it.asJsonObject }
            .firstOrNull { it.get("username").asString == call.str("username") && it.get("password").asString == call.str("password") }
        if (user == null) MockResponse().setResponseCode(401).setBody("""{"error":"Wrong username or password"}""")
        else JSONObject().put("key", UUID.randomUUID().toString().also { user.addProperty("key", it) })
    },
    "api/app/user/settings.json" to { call -> user(call)?.get("settings") ?: MockResponse().setResponseCode(401) },
    "api/app/user/logout.json" to { call ->
        user(call)?.addProperty("key", "")
        JSONObject().put("result", true)
    },
    "api/app/translations.json" to { call ->
        JSONObject().put("translations", toJson(data.getAsJsonObject("translations").get(call.str("api_lang") ?: "en")))
    },
)

val sessionRpc: Map<String, Handler> = mapOf(
    "socket.getLoginData" to { call ->
        user(call)?.let { JSONObject().put("ws", wsUrl()).put("data", JSONObject().put("userId", it.get("id").asInt).put("key", it.get("key").asString)) }
            ?: JSONObject().put("error", "not signed in")
    },
)

val sessionSocket: Map<String, Handler> = mapOf(
    "socket.login" to { call ->
        val key = call.params.optJSONObject("loginData")?.optString("key")
        val ok = data.getAsJsonArray("users").any { it.asJsonObject.get("key").asString == key }
        call.peer?.loggedIn = ok
        JSONObject().put("result", ok)
    },
    "ping" to { null },
)
