package unnamed

import com.google.gson.Gson
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CameraMapped
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.bool
import com.lanmenia.backend_api.generated.cars.struct.Accessory
import com.lanmenia.backend_api.generated.cars.struct.ReadableValue
import com.lanmenia.backend_api.generated.cars.struct.RelayRe
import com.lanmenia.backend_api.generated.cars.struct.ToggleRelayRe
import com.lanmenia.backend_api.generated.g.struct.User
import com.lanmenia.backend_api.generated.int
import com.lanmenia.backend_api.generated.list
import com.lanmenia.backend_api.generated.messaging.struct.CarOverview
import com.lanmenia.backend_api.generated.messaging.struct.DriverOverview
import com.lanmenia.backend_api.generated.obj
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import com.lanmenia.backend_api.generated.str
import com.lanmenia.backend_api.generated.tacho.struct.SummaryDrivers
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/** The details of car [carId] as the detail screen shows them; answered by the car's [Detail]. */
class CarDetailsRequest(var carId: Int = 0) : FilterItem() {
    override val method get() = "cars.getDetails"

    /** The plain fields by their JSON names (Gson), the server's structs by theirs. */
    override fun parse(json: JSONObject): Any? = Gson().fromJson(json.toString(), Detail::class.java).apply {
        canInfo = json.list("can_info", ::ReadableValue).orEmpty().toMutableList()
        otherInfo = json.list("other_info", ::ReadableValue).orEmpty().toMutableList()
        commonInfo = json.list("common_info", ::Accessory).orEmpty().toMutableList()
        relayInfo = json.list("relays", ::RelayRe).orEmpty().toMutableList()
        summaryDrivers = json.obj("summary_drivers", ::SummaryDrivers)
        carDriver = json.obj("car_driver", ::User)
        carOverview = json.obj("car_overview", ::CarOverview) ?: CarOverview()
        driverOverview = json.obj("driver_overview", ::DriverOverview) ?: DriverOverview()
        routesInfo = json.obj("routes_info", ::GetSummaryRe)
        cameras = json.list("cameras") { CameraMapped(it.int("id") ?: 0, it.str("name"), it.int("liveStreamLength"), it.bool("changeQuality")) }
    }
}

/** Switches relay [relayType] of car [carId] on or off ([state]), with the [pin] where the car asks for one. */
class ToggleRelayRequest(var carId: Int, var relayType: Int, var pin: String?, var state: Boolean) : FilterItem() {
    override val method get() = "cars.toggleRelay"
    override fun parse(json: JSONObject): Any? = ToggleRelayRe(json)
}

/** The first answer of an RPC call as [T], or the error the server gave for it. */
@Suppress("UNCHECKED_CAST")
fun <T> firstAnswer(result: ApiResult<List<Any?>>): ApiResult<T> = when (result) {
    is ApiResult.ApiError -> result
    is ApiResult.ApiSuccess -> when (val answer = result.data.firstOrNull()) {
        is RpcMethodError -> ApiResult.ApiError(answer.message)
        null -> ApiResult.ApiError("no answer")
        else -> ApiResult.ApiSuccess(answer as T)
    }
}

class CarDetailsRepository(private val api: ApiBase) {
    suspend fun getDetails(carId: Int): ApiResult<Detail> = firstAnswer(api.request(CarDetailsRequest(carId)))
}

class RelayRepository(private val api: ApiBase) {
    suspend fun toggle(params: ToggleRelayUseCase.Params): ApiResult<ToggleRelayRe> =
        firstAnswer(api.request(ToggleRelayRequest(params.carId, params.relayType, params.pin, params.state)))
}

/** Times as the signed-in user reads them: their date format and clock, in their time zone. */
class DateFormatter(private val loginManager: LoginManager) {
    fun format(epochSeconds: Long): String =
        SimpleDateFormat(loginManager.getDateFormat() + if (loginManager.is24HourFormat()) " HH:mm" else " hh:mm a")
            .apply { timeZone = loginManager.getTimeZone() }.format(Date(epochSeconds * 1000))
}

/** Polls a car's details. */
class CarDetailsUpdater(private val repository: CarDetailsRepository, private val dateFormatter: DateFormatter) {
    class Params(val carId: Int)

    /** Fetches now, then every [interval] ms after each answer, until the calling coroutine is cancelled. */
    suspend fun startUpdates(params: Params, interval: Long, onResult: (ApiResult<Detail>) -> Unit) {
        while (true) {
            val result = repository.getDetails(params.carId)
            (result as? ApiResult.ApiSuccess)?.data?.let { it.lastUpdatePretty = dateFormatter.format(it.lastUpdate.toLong()) }
            onResult(result)
            delay(interval)
        }
    }
}

class ToggleRelayUseCase(private val repository: RelayRepository) {
    class Params(val carId: Int, val relayType: Int, val pin: String?, val state: Boolean)

    /** Sends the switch; [onResult] gets the server's answer on the main thread. */
    fun execute(params: Params, onResult: (ApiResult<ToggleRelayRe>) -> Unit): Job =
        GlobalScope.launch(Dispatchers.Main) { onResult(repository.toggle(params)) }
}

/** A link showing car [carId] to anyone from [dateFrom] to [dateTo]; answered by the link. */
class TrackingLinkRequest(var carId: Int, var dateFrom: String, var dateTo: String) : FilterItem() {
    override val method get() = "cars.createTrackingLink"
    override fun parse(json: JSONObject): Any? = json.str("link")
}

/** The commands car [carId]'s tracker takes; answered by their ids and names. */
class DeviceCommandsRequest(var carId: Long) : FilterItem() {
    override val method get() = "cars.getCommands"
    override fun parse(json: JSONObject): Any? = json.list("items") { (it.int("id") ?: 0) to (it.str("name") ?: "") }.orEmpty()
}

/** Sends command [commandId] to car [carId]'s tracker; answered by the command's status. */
class SendCommandRequest(var carId: Long, var commandId: Int) : FilterItem() {
    override val method get() = "cars.sendCommand"
    override fun parse(json: JSONObject): Any? = json.str("status") ?: ""
}
