package unnamed

import com.lanmenia.app.localisation.TranslationsResponse
import com.lanmenia.app.ui.login.domain.model.AuthorizeResponse
import com.lanmenia.app.ui.login.domain.model.LogoutResponse
import com.lanmenia.app.ui.login.domain.model.UserSettings

/** The server's user and session calls. */
interface UserService {
    @cO("api/app/user/authorize.json")
    fun authorize(@qk0("username") username: String, @qk0("password") password: String, @qk0("device_id") deviceId: String): eg<AuthorizeResponse>

    @cO("api/app/user/settings.json")
    fun getUserSettings(@qk0("key") key: String): eg<UserSettings>

    @cO("api/app/user/logout.json")
    fun logout(@qk0("key") key: String): eg<LogoutResponse>

    @cO("api/app/translations.json")
    fun getTranslations(@qk0("key") key: String, @qk0("api_lang") lang: String): eg<TranslationsResponse>

    @cO("api/app/alerts/feed.json")
    fun getAlerts(@qk0("key") key: String, @qk0("limit") limit: Int, @qk0("last_id") lastId: Int, @qk0("api_lang") lang: String): eg<GroupSettingResponse>

    @cO("api/app/alerts/unread.json")
    fun getUnreadCount(@qk0("key") key: String, @qk0("car_id") carId: String?): eg<GroupSettingResponse>

    @cO("api/app/cars/groupsetting.json")
    fun changeCarGroupSetting(@qk0("key") key: String, @qk0("group_id") groupId: Int, @qk0("setting") setting: String, @qk0("value") value: Int): eg<AlertsResponseWrapper.GroupSettingResponse>
    /** Reports one live-map setting (type, traffic, cluster, territories) of the user. */
    @cO("api/app/user/map_setting.json")
    fun setMapSetting(@qk0("key") key: String, @qk0("option") option: String, @qk0("value") value: String): eg<AlertsResponseWrapper.GroupSettingResponse>
    /** The user's unread messages: {"count": n}. */
    @cO("api/app/messaging/unread_count.json")
    fun getUnreadMessagesCount(@qk0("key") key: String): eg<com.google.gson.JsonObject>
    /** The user's access items: {"items": [{"key", "enabled"}]}. */
    @cO("api/app/manager/access_items.json")
    fun getAccessItems(@qk0("key") key: String): eg<com.google.gson.JsonObject>
}
