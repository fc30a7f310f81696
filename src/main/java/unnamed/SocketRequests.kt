package unnamed

import com.google.gson.Gson
import com.lanmenia.backend_api.generated.Select
import com.lanmenia.backend_api.generated.cars.struct.FilterSortRe
import com.lanmenia.backend_api.generated.g.struct.Point
import com.lanmenia.backend_api.generated.languages.struct.GetArrayClientRe
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import com.lanmenia.backend_api.generated.socket.routes.struct.Coord
import com.lanmenia.backend_api.generated.socket.struct.LoginData
import org.json.JSONObject

/**
 * One call of the server's API, sent over HTTP by ApiBase or over the live socket by SocketSession
 * as `{"_": callbackId, "method": method, "data": {parameters}}`. The parameters are the request's
 * non-null fields (by Gson); `select` names the struct fields wanted back. A plain FilterItem is
 * the car list filter, answered by a FilterSortRe.
 */
open class FilterItem {
    var key: String? = null
    var status: String? = null
    private var select: List<Select>? = null

    /** The socket's "_": a reply carries the "_" of the request it answers; -1 for none. */
    @Transient var callbackId: Int = -1
    @Transient private var callback: Callback? = null
    @Transient private var socketListener: SocketListener? = null

    open val method: String get() = "cars.filterSort"

    /** Decodes this request's result. */
    open fun parse(json: JSONObject): Any? = FilterSortRe(json)

    fun select(vararg selects: Select) {
        select = selects.toList()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setListener(listener: SocketListener) {
        socketListener = listener
    }

    fun listener(): SocketListener? = socketListener

    /** The parameters: the non-null fields. */
    protected open fun params(): JSONObject = JSONObject(gson.toJson(this))

    fun toJson(): JSONObject = JSONObject().put("_", callbackId).put("method", method).put("data", params())

    private companion object {
        val gson = Gson()
    }
}

/** What is told when a request has been handed to the socket. */
interface Callback

/** Logs the live socket in with the login data the HTTP API gave. */
class LoginRequest : FilterItem() {
    var loginData: LoginData? = null
    var enabled: Boolean = false
    var description: String = ""
    override val method get() = "socket.login"

    /** The login data goes back as the server gave it. */
    override fun params(): JSONObject = super.params().put("loginData", loginData?.json)
}

/** Asks the live socket for the status of car `callbackId`: its active route, then its positions as events. */
class StatusRequest : FilterItem() {
    override val method get() = "socket.status"
}

/**
 * A route: over the socket the one car `vehicleId` drove between two dates; over HTTP (origin set)
 * the road route between two points.
 */
class RouteRequest : FilterItem() {
    var vehicleId: Int? = null
    var vehicleTypeId: Int? = null
    var dateFrom: String? = null
    var dateTo: String? = null
    var origin: Point? = null
    var destination: Point? = null
    var flag: Boolean? = null
    override val method get() = if (origin != null) "routes.findRoute" else "socket.routes.getRoute"
    override fun parse(json: JSONObject): Any? = json
}

/** The paths car `callbackId` drove between two dates within the bounds ne/sw; answered by GetInBoundsRe (`_t` 1147). */
class TrackHistoryRequest : FilterItem() {
    var dateFrom: String? = null
    var dateTo: String? = null
    var ne: Coord? = null
    var sw: Coord? = null
    override val method get() = "socket.routes.getInBounds"
}

/** The routes and stops of car `callbackId` between two dates; answered by GetListRe (`_t` 1140). */
class ReportRequest : FilterItem() {
    var dateFrom: String? = null
    var dateTo: String? = null
    override val method get() = "socket.routes.getList"
}

/** The summary of all routes between two dates. */
class RouteSummaryRequest : FilterItem() {
    var rangeFrom: String? = null
    var rangeTo: String? = null
    var summaryType: Int? = null
    override val method get() = "routes.getSummary"
    override fun parse(json: JSONObject): Any? = GetSummaryRe(json)
}

/** The list of the languages the app can be shown in. */
class SelectQueryBuilder : FilterItem() {
    override val method get() = "languages.getArrayClient"
    override fun parse(json: JSONObject): Any? = GetArrayClientRe(json)

    fun addSelect(select: Select) = apply { select(select) }
}

/** A result the server could not give: its error message. */
class RpcMethodError(val message: String)
