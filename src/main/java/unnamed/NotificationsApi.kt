package unnamed

import com.google.gson.annotations.SerializedName
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.AlertListingResponse

/** The server's alert (notification) settings calls. */
interface NotificationsApi {
    @cO("api/app/alerts/list.json")
    fun getAlerts(@qk0("key") key: String, @qk0("api_lang") lang: String): eg<AlertListingResponse>

    @cO("api/app/alerts/delete.json")
    fun deleteAlerts(@qk0("key") key: String, @qk0("ids") ids: String): eg<AlertListingResponse>

    @cO("api/app/alerts/save.json")
    fun saveAlert(@qk0("key") key: String, @qk0("id") id: Int?, @qk0("alert_type") type: String): eg<AlertListingResponse>

    @cO("api/app/alerts/types.json")
    fun getAlertTypes(@qk0("key") key: String, @qk0("api_lang") lang: String): eg<AlertTypesResponse>
}

/** The alert types the user can choose from, by name. */
class AlertTypesResponse {
    @SerializedName("types") var types: MutableList<String> = ArrayList()
}
