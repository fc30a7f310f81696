package unnamed

import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.CarAlertsResponse
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query

/** A request that is one REST call: its answer's body, or an HttpException for an HTTP error. */
abstract class ApiUseCase<Q : RequestExecutor.RequestValues> : RequestExecutor<Q, ApiUseCase.ResponseValue>() {
    abstract fun call(values: Q): Call<*>

    override fun execute(values: Q): ResponseValue {
        val response = call(values).execute()
        if (!response.isSuccessful) throw HttpException(response)
        return ResponseValue(response.body()!!)
    }

    class ResponseValue(private val body: Any) {
        fun getBody(): Any = body
    }
}

interface CarAlertsApi {
    @GET("api/app/car/alerts.json")
    fun getAlerts(
        @Query("key") key: String, @Query("start") start: String, @Query("end") end: String,
        @Query("car_id") carId: String, @Query("api_lang") language: String
    ): Call<CarAlertsResponse>
}

/** The alerts of a car between two dates; answered by a [CarAlertsResponse]. */
class CarAlertsUseCase(private val api: CarAlertsApi) : ApiUseCase<CarAlertsUseCase.Request>() {
    class Request(val key: String, val from: String, val to: String, val carId: String, val language: String) : RequestExecutor.RequestValues

    override fun call(values: Request) = api.getAlerts(values.key, values.from, values.to, values.carId, values.language)
}
