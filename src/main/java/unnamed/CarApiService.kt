/*
 * Declares the Retrofit GET endpoints for car, driver, route, fuel and behaviour data. Each method
 * returns an unstarted Call, which the caller must execute or enqueue to send the request. Each
 * method sends a key query parameter. All but getAllDrivers and setFavorite also send a start and
 * end pair of strings to bound the period. Kotlin parameter names do not always match the query
 * names, so the annotation value is what reaches the server.
 */
package unnamed

import com.lanmenia.app.ui.behavior.behavior_detail.domain.model.BehaviorDetailResponse
import com.lanmenia.app.ui.car.car_detail.domain.model.FavouriteResponse
import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model.RoutePeriodResponse
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model.BehaviourResponse
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model.BehaviorEventsResponse
import com.lanmenia.app.ui.menu.menu_fuel.domain.model.FuelTanksSummaryResponse
import com.lanmenia.app.ui.menu.menu_messages.fragments.contacts.domain.models.UpdateDriversResponse
import com.lanmenia.app.ui.temperature.domain.model.CarrierTemperatureResponse
import com.lanmenia.app.ui.temperature.domain.model.TemperatureResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CarApiService {
    /**
     * The car id is typed Int here but String in getBehaviorEvents. Both are sent as the same "id"
     * query value.
     */
    @GET ("api/app/car/getbehaviorreport.json")
    fun getBehaviorReport(@Query("id") id: Int,
                          @Query("key") key: String,
                          @Query("start") start: String,
                          @Query("end") end: String,
                          @Query("api_lang") api_lang: String
                ): Call<BehaviorDetailResponse>

    //Za metodo getAllDrivers
    @GET ("api/app/drivers/all.json")
    /**
     * Takes only the key, with no car or period filter.
     */
    fun getAllDrivers(@Query("key") key: String): Call<UpdateDriversResponse>

    @GET ("api/app/car/getcarriertemperature.json")
    fun getCarrierTemperature(
            @Query("key") key: String,
            @Query("car_id") car_id: String,
            @Query("start") start: String,
            @Query("end") end: String,
            @Query("api_lang") api_lang: String): Call<CarrierTemperatureResponse>

    /**
     * Despite the state-like name, this is a GET request. The status Int is sent as its decimal
     * text, for example 1 becomes "status=1".
     */
    @GET ("api/app/car/setfavorite.json")
    fun setFavorite(
            @Query("key") key: String,
            @Query("car_id") car_id: String,
            @Query("status") status: Int): Call<FavouriteResponse>

    @GET ("api/app/car/gettemperature.json")
    fun getTemperature(
            @Query("key") key: String,
            @Query("car_id") car_id: String,
            @Query("start") start: String,
            @Query("end") end: String,
            @Query("api_lang") api_lang: String): Call<TemperatureResponse>

    /**
     * The offset argument goes out as offset_last_gmt and order as order_desc. Retrofit writes the
     * Boolean as "true" or "false", and limit as a number.
     */
    @GET ("api/app/route/period.json")
    fun getRoutePeriod(
        @Query("car_id") car_id: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("key") key: String,
        @Query("limit") limit: Int,
        @Query("offset_last_gmt") offset: String,
        @Query("order_desc") order: Boolean): Call<RoutePeriodResponse>

    @GET ("api/app/car/getbehaviorevents.json")
    fun getBehaviorEvents(@Query("key") key: String,
                          @Query("id") id: String,
                          @Query("start") start: String,
                          @Query("end") end: String,
                          @Query("api_lang") api_lang: String): Call<BehaviorEventsResponse>

    /**
     * Sends no car id and no api_lang, only the key and the period.
     */
    @GET ("api/app/car/getfueltankschangessummary.json")
    fun getFuelTanksSummary(@Query("key") key: String,
                          @Query("start") start: String,
                          @Query("end") end: String): Call<FuelTanksSummaryResponse>

    /**
     * Same query shape as getBehaviorEvents minus the car id, so the summary spans whatever the
     * key covers.
     */
    @GET ("api/app/car/getbehaviorsummary.json")
    fun getBehaviourSummary(@Query("key") key: String,
                             @Query("start") start: String,
                             @Query("end") end: String,
                             @Query("api_lang") api_lang: String): Call<BehaviourResponse>
}
