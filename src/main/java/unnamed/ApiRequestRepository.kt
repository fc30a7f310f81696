/*
 * Runs the main screen's two blocking REST calls on the IO dispatcher, each with the API key read
 * at call time, and turns every failure into a null result.
 */
package unnamed

import com.lanmenia.app.app.App
import com.lanmenia.app.socket.ApiRequestHandler
import com.lanmenia.backend_api.generated.app.manager.struct.AccessItem
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers

/** The main screen's user calls: the unread messages count and the access items; null when a call fails. */
class ApiRequestRepository(private val handler: ApiRequestHandler) {
    private fun key() = App.getInstance().loginManager.getApiKey()

    /**
     * Null when the body or its count field is absent, and also on any exception, so callers
     * cannot tell a failure from an absent value.
     */
    suspend fun unreadMessagesCount(): Int? = call { handler.apiService.getUnreadMessagesCount(key()).execute().body()?.get("count")?.asInt }

    suspend fun accessItems(): List<AccessItem>? = call {
        handler.apiService.getAccessItems(key()).execute().body()?.getAsJsonArray("items")
            ?.map { AccessItem(JSONObject(it.toString())) }
    }

    private suspend fun <T> call(block: () -> T?): T? = withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: Exception) {
            Logger.warn(e, "main screen data not loaded")
            null
        }
    }
}

