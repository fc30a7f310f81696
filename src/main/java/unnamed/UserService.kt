/*
 * Declares the server's user, session, alert and setting calls as Retrofit GET endpoints, each
 * sending its arguments as query parameters. Every method returns an unexecuted Call, so the
 * caller picks whether to run it synchronously or asynchronously. authorize comes first: the key
 * in its response is the key parameter that the other calls take, as the test helper signIn does
 * by passing it to getUserSettings and saving it.
 */
package unnamed

import com.lanmenia.app.localisation.TranslationsResponse
import com.lanmenia.app.ui.login.domain.model.AuthorizeResponse
import com.lanmenia.app.ui.login.domain.model.LogoutResponse
import com.lanmenia.app.ui.login.domain.model.UserSettings
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's user and session calls. */
interface UserService {
    /**
     * The response's key is the session key that the other methods here send as "key".
     */
    @GET("api/app/user/authorize.json")
    fun authorize(@Query("username") username: String, @Query("password") password: String, @Query("device_id") deviceId: String): Call<AuthorizeResponse>

    /**
     * Needs the key from authorize; signIn stores these settings together with that key.
     */
    @GET("api/app/user/settings.json")
    fun getUserSettings(@Query("key") key: String): Call<UserSettings>

    @GET("api/app/user/logout.json")
    fun logout(@Query("key") key: String): Call<LogoutResponse>

    /**
     * lang travels as api_lang, the same parameter name the alert feed uses.
     */
    @GET("api/app/translations.json")
    fun getTranslations(@Query("key") key: String, @Query("api_lang") lang: String): Call<TranslationsResponse>

    @GET("api/app/alerts/feed.json")
    fun getAlerts(@Query("key") key: String, @Query("limit") limit: Int, @Query("last_id") lastId: Int, @Query("api_lang") lang: String): Call<GroupSettingResponse>

    @GET("api/app/alerts/unread.json")
    fun getUnreadCount(@Query("key") key: String, @Query("car_id") carId: String?): Call<GroupSettingResponse>

    /**
     * value is sent as an Int here, while setMapSetting sends its value as a String.
     */
    @GET("api/app/cars/groupsetting.json")
    fun changeCarGroupSetting(@Query("key") key: String, @Query("group_id") groupId: Int, @Query("setting") setting: String, @Query("value") value: Int): Call<AlertsResponseWrapper.GroupSettingResponse>
    /** Reports one live-map setting (type, traffic, cluster, territories) of the user. */
    @GET("api/app/user/map_setting.json")
    fun setMapSetting(@Query("key") key: String, @Query("option") option: String, @Query("value") value: String): Call<AlertsResponseWrapper.GroupSettingResponse>
    /** The user's unread messages: {"count": n}. */
    @GET("api/app/messaging/unread_count.json")
    fun getUnreadMessagesCount(@Query("key") key: String): Call<com.google.gson.JsonObject>
    /** The user's access items: {"items": [{"key", "enabled"}]}. */
    @GET("api/app/manager/access_items.json")
    fun getAccessItems(@Query("key") key: String): Call<com.google.gson.JsonObject>
}
