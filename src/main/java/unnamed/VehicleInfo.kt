/*
 * Fetches and polls the data that the map's vehicle sheet shows for one car over the RPC API.
 * CarWindowInfoRequest names the cars.getWindowInfo method and turns each JSON result into a
 * VehicleAdditionalInfo. GetCarWindowInfoUseCase sends that request on the IO dispatcher and turns
 * the reply into a success or an error. It reports each result and then waits, again and again,
 * until its coroutine is cancelled.
 */
package unnamed

import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers

/** What the map's vehicle sheet shows of one vehicle. lastSeen and duration are in seconds, fuelLeft in %. */
data class VehicleAdditionalInfo(
    val latitude: Double,
    val longitude: Double,
    val label: String?,
    val status: String,
    val icon: String?,
    val title: String,
    val subtitle: String,
    val speed: Double?,
    val lastSeen: Int,
    val address: String?,
    val trailer: String?,
    val driverName: String?,
    val voltage: Double?,
    val fuelLeft: Int?,
    val mileage: Float?,
    val fuelUsed: Float?,
    val duration: Int?,
) {
    /**
     * title comes from "number", while label and subtitle both come from "label". Missing numbers
     * fall back to org.json defaults: lat becomes NaN and lastSeen 0. Nullable fields use str/num,
     * so {"fuelLeft": 42.7, "speed": null} gives fuelLeft 42 and speed null.
     */
    constructor(json: JSONObject) : this(
        json.optDouble("lat"), json.optDouble("lng"), json.str("label"), json.optString("state"), json.str("icon"),
        json.optString("number"), json.optString("label"), json.num("speed"), json.optInt("lastSeen"), json.str("address"), json.str("trailer"),
        json.str("driverName"), json.num("voltage"), json.num("fuelLeft")?.toInt(), json.num("mileage")?.toFloat(), json.num("fuelUsed")?.toFloat(),
        json.num("duration")?.toInt()
    )

    /**
     * isNull is true for both a missing key and JSON null, so either one gives null here instead
     * of "" or NaN.
     */
    private companion object {
        fun JSONObject.str(key: String) = if (isNull(key)) null else optString(key)
        fun JSONObject.num(key: String) = if (isNull(key)) null else optDouble(key)
    }
}

/** The window-info of car [id] (RPC cars.getWindowInfo). */
class CarWindowInfoRequest(var id: Int? = null) : FilterItem() {
    override val method get() = "cars.getWindowInfo"
    override fun parse(json: JSONObject): Any? = VehicleAdditionalInfo(json)
}

/** Polls the vehicle sheet's data of one car every repeat delay until its coroutine is cancelled. */
class GetCarWindowInfoUseCase(private val apiBase: ApiBase = ApiBase()) {
    class Params(val id: Int)

    /**
     * Never returns normally; it ends only when cancellation is thrown at withContext or delay.
     */
    suspend operator fun invoke(params: Params, repeatDelay: Long, onResult: (ApiResult<VehicleAdditionalInfo>) -> Unit) {
        while (true) {
            // onResult runs back on the caller's context, not on IO.
            onResult(withContext(Dispatchers.IO) { fetch(params) })
            // The wait starts after each fetch ends, so the period is the fetch time plus
            // repeatDelay.
            delay(repeatDelay)
        }
    }

    /**
     * Only the first data item counts. If there is none, or it is neither type, the result is an
     * error with an empty message.
     */
    private suspend fun fetch(params: Params): ApiResult<VehicleAdditionalInfo> = when (val r = apiBase.request(CarWindowInfoRequest(params.id))) {
        is ApiResult.ApiSuccess -> when (val info = r.data.firstOrNull()) {
            is VehicleAdditionalInfo -> ApiResult.ApiSuccess(info)
            is RpcMethodError -> ApiResult.ApiError(info.message)
            else -> ApiResult.ApiError("")
        }
        is ApiResult.ApiError -> r
    }
}
