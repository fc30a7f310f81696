/*
 * Declares the Retrofit GET calls that list, delete, save and type the user's alerts. Each call
 * sends the key as the "key" query parameter and returns a Call that the caller must execute or
 * enqueue.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.AlertListingResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's alert (notification) settings calls. */
interface NotificationsApi {
    @GET("api/app/alerts/list.json")
    fun getAlerts(@Query("key") key: String, @Query("api_lang") lang: String): Call<AlertListingResponse>

    @GET("api/app/alerts/delete.json")
    fun deleteAlerts(@Query("key") key: String, @Query("ids") ids: String): Call<AlertListingResponse>

    /**
     * A null id drops the "id" parameter from the query, because Retrofit skips null query values.
     */
    @GET("api/app/alerts/save.json")
    fun saveAlert(@Query("key") key: String, @Query("id") id: Int?, @Query("alert_type") type: String): Call<AlertListingResponse>

    @GET("api/app/alerts/types.json")
    fun getAlertTypes(@Query("key") key: String, @Query("api_lang") lang: String): Call<AlertTypesResponse>
}

/** The alert types the user can choose from, by name. */
class AlertTypesResponse {
    /**
     * Stays an empty list when the body has no "types" key, because Gson builds the object through
     * its no-arg constructor.
     */
    @SerializedName("types") var types: MutableList<String> = ArrayList()
}
