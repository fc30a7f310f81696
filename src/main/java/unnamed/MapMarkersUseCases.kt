/*
 * Builds the live map's marker data from two server calls. Three FilterItem requests each name an
 * RPC method and parse its JSON reply; BeaconRepository sends two of them through ApiBase and
 * turns an RpcMethodError found as the first reply item into an ApiError. GetAllMarkersUseCase
 * fetches cars first and beacon locations second, returning the first failure unchanged, so
 * beacons are not requested after a failed car call.
 */
package unnamed

import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.usecase.BaseUpdaterUseCaseWithInitialDelay
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.MapMarkersWrapper
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.bletags.struct.GetArrayRe
import com.lanmenia.backend_api.generated.bletags.struct.TagLiveLocation
import com.lanmenia.backend_api.generated.objects.struct.GetCustomColumnsRe
import io.realm.Realm
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The live locations of the company's BLE beacons, those whose name holds [query] when it is set. */
class BeaconLocationsRequest(var companyId: Int? = null, var query: String? = null) : FilterItem() {
    override val method get() = "bletags.getLiveLocations"
    /**
     * A reply without an "items" array parses to an empty list, not null; each array element
     * becomes one TagLiveLocation, in order.
     */
    override fun parse(json: JSONObject): Any? =
        json.optJSONArray("items")?.let { a -> (0 until a.length()).map { TagLiveLocation(a.getJSONObject(it)) } } ?: emptyList<TagLiveLocation>()
}

/** The details of the beacons [ids]. */
class BeaconArrayRequest(var ids: List<Int>? = null) : FilterItem() {
    override val method get() = "bletags.getArray"
    override fun parse(json: JSONObject): Any? = GetArrayRe(json)
}

/** The custom columns of territory (object) [id]. */
class CustomColumnsRequest(var id: Int? = null) : FilterItem() {
    override val method get() = "objects.getCustomColumns"
    override fun parse(json: JSONObject): Any? = GetCustomColumnsRe(json)
}

/** The beacons as the server has them. */
class BeaconRepository(private val apiBase: ApiBase = ApiBase()) {
    /**
     * On success the first data item is checked for an RpcMethodError, whose message becomes an
     * ApiError; otherwise only the GetArrayRe items are kept.
     */
    suspend fun fetchBeacons(ids: List<Int>): ApiResult<List<GetArrayRe>> = when (val r = apiBase.request(BeaconArrayRequest(ids))) {
        is ApiResult.ApiSuccess -> (r.data.firstOrNull() as? RpcMethodError)?.let { ApiResult.ApiError(it.message) }
            ?: ApiResult.ApiSuccess(r.data.filterIsInstance<GetArrayRe>())
        is ApiResult.ApiError -> r
    }

    /**
     * Unchecked because parse returns Any?: only the List type is tested at run time, and a first
     * item that is no list gives an empty success.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchLocations(companyId: Int?, query: String?): ApiResult<List<TagLiveLocation>> =
        when (val r = apiBase.request(BeaconLocationsRequest(companyId, query))) {
            is ApiResult.ApiSuccess -> (r.data.firstOrNull() as? RpcMethodError)?.let { ApiResult.ApiError(it.message) }
                ?: ApiResult.ApiSuccess(r.data.firstOrNull() as? List<TagLiveLocation> ?: emptyList())
            is ApiResult.ApiError -> r
        }
}

/**
 * The live map's markers: every vehicle of the fleet (of the enabled groups) and the company's beacons, fetched
 * after [initialDelay] and again every repeat delay, until the job is cancelled.
 */
class GetAllMarkersUseCase(private val carService: CarService = CarService(), private val beacons: BeaconRepository = BeaconRepository()) :
    BaseUpdaterUseCaseWithInitialDelay() {
    class Params(val groups: List<Int>?, val companyId: Int?)

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(repeatDelay: Int, initialDelay: Long, params: Params, onResult: (ApiResult<MapMarkersWrapper>) -> Unit): Job =
        invoke(repeatDelay.toLong(), initialDelay, params) { onResult(it as ApiResult<MapMarkersWrapper>) }

    override suspend fun fetch(params: Any?): ApiResult<*> {
        params as Params
        val cars = carService.getAllCars()
        if (cars !is ApiResult.ApiSuccess) return cars
        val tags = beacons.fetchLocations(params.companyId, null)
        if (tags !is ApiResult.ApiSuccess) return tags
        // A null group list keeps every car, and a car with no groups is always kept; otherwise
        // one group string must parse to a listed id. With groups [3, 7], a car in ["7", "x"] is
        // kept and one in ["x"] dropped.
        val vehicles = cars.data.filter { car -> params.groups == null || car.groups.isEmpty() || car.groups.any { it.toIntOrNull() in params.groups } }
        return ApiResult.ApiSuccess(MapMarkersWrapper(vehicles, tags.data.map { BeaconDetails(it) }, null))
    }

    override fun mapResult(result: ApiResult<*>): ApiResult<*> = result
}

