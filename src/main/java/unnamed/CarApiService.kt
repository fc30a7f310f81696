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

/**
 * Each call takes the relative endpoint path shown in its annotation. All of them take a key
 * parameter.
 */
interface CarApiService {
    @cO ("api/app/car/getbehaviorreport.json")
    /**
     * id is an Int here but a String in getBehaviorEvents, even though both use the parameter name
     * "id".
     */
    fun getBehaviorReport(@qk0("id") id: Int,
                          @qk0("key") key: String,
                          @qk0("start") start: String,
                          @qk0("end") end: String,
                          @qk0("api_lang") api_lang: String
                ): eg<BehaviorDetailResponse>

    //Za metodo getAllDrivers
    @cO ("api/app/drivers/all.json")
    fun getAllDrivers(@qk0("key") key: String): eg<UpdateDriversResponse>

    @cO ("api/app/car/getcarriertemperature.json")
    fun getCarrierTemperature(
            @qk0("key") key: String,
            @qk0("car_id") car_id: String,
            @qk0("start") start: String,
            @qk0("end") end: String,
            @qk0("api_lang") api_lang: String): eg<CarrierTemperatureResponse>

    @cO ("api/app/car/setfavorite.json")
    /**
     * status is passed as an Int.
     */
    fun setFavorite(
            @qk0("key") key: String,
            @qk0("car_id") car_id: String,
            @qk0("status") status: Int): eg<FavouriteResponse>

    @cO ("api/app/car/gettemperature.json")
    fun getTemperature(
            @qk0("key") key: String,
            @qk0("car_id") car_id: String,
            @qk0("start") start: String,
            @qk0("end") end: String,
            @qk0("api_lang") api_lang: String): eg<TemperatureResponse>

    /**
     * Argument order differs from the other calls: car_id comes first and key fourth. The Kotlin
     * names offset and order map to "offset_last_gmt" and "order_desc".
     */
    @cO ("api/app/route/period.json")
    fun getRoutePeriod(
        @qk0("car_id") car_id: String,
        @qk0("start") start: String,
        @qk0("end") end: String,
        @qk0("key") key: String,
        @qk0("limit") limit: Int,
        @qk0("offset_last_gmt") offset: String,
        @qk0("order_desc") order: Boolean): eg<RoutePeriodResponse>

    @cO ("api/app/car/getbehaviorevents.json")
    fun getBehaviorEvents(@qk0("key") key: String,
                          @qk0("id") id: String,
                          @qk0("start") start: String,
                          @qk0("end") end: String,
                          @qk0("api_lang") api_lang: String): eg<BehaviorEventsResponse>

    @cO ("api/app/car/getfueltankschangessummary.json")
    /**
     * Unlike the other dated calls, this one takes no api_lang.
     */
    fun getFuelTanksSummary(@qk0("key") key: String,
                          @qk0("start") start: String,
                          @qk0("end") end: String): eg<FuelTanksSummaryResponse>

    @cO ("api/app/car/getbehaviorsummary.json")
    fun getBehaviourSummary(@qk0("key") key: String,
                             @qk0("start") start: String,
                             @qk0("end") end: String,
                             @qk0("api_lang") api_lang: String): eg<BehaviourResponse>
}
