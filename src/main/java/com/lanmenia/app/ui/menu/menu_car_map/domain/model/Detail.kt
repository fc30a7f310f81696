/*
 * Holds one vehicle's map state as parsed by Gson from the JSON keys named in @SerializedName,
 * plus extra detail and helper lists that carry no annotations. Instances act as map cluster items
 * placed at lat and lng, sort by nr, and count as equal when their id matches. Sets and maps keyed
 * on Detail therefore merge entries that share an id even when their other fields differ. A lazily
 * built search string and a marker key are derived from the same fields, and the search string
 * keeps the values it saw on its first read.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.android.gms.maps.model.LatLng
import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model.Reminder
import com.lanmenia.backend_api.generated.cars.struct.Accessory
import com.lanmenia.backend_api.generated.cars.struct.ReadableValue
import com.lanmenia.backend_api.generated.cars.struct.RelayRe
import com.lanmenia.backend_api.generated.g.struct.User
import com.lanmenia.backend_api.generated.messaging.struct.CarOverview
import com.lanmenia.backend_api.generated.messaging.struct.DriverOverview
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import com.lanmenia.backend_api.generated.tacho.struct.SummaryDrivers
import com.google.gson.annotations.SerializedName
import unnamed.Logger
import unnamed.SearchText
import com.google.gson.annotations.Expose
import unnamed.MapClusterItem
import java.io.Serializable

class Detail(
    @SerializedName("id")
    @Expose
    var id: String = "",
    @SerializedName("label")
    @Expose
    var label: String = "",
    @SerializedName("nr")
    @Expose
    var nr: String = "",
    @SerializedName("nickname")
    @Expose
    var nickname: String = "",
    @SerializedName("direction")
    @Expose
    var direction: String = "",
    @SerializedName("address")
    @Expose
    var address: String = "",
    @SerializedName("state")
    @Expose
    var state: String = "",
    @SerializedName("car_shortcut")
    @Expose
    var carShortcut: String = "",
    @SerializedName("groups")
    @Expose
    var groups: ArrayList<String> = arrayListOf(),
    @SerializedName("unread_items")
    @Expose
    var unreadItems: UnreadItems = UnreadItems(),
    @SerializedName("alerts_unread")
    @Expose
    var alertsUnread: Int = 0,
    @SerializedName("enabled")
    @Expose
    var enabled: Boolean = false,
    @SerializedName("extended")
    @Expose
    var extended: Extended = Extended(),
    @SerializedName("lat")
    @Expose
    var lat: Double = 0.0,
    @SerializedName("lng")
    @Expose
    var lng: Double = 0.0,
    @SerializedName("speed")
    @Expose
    var speed: Int = 0,
    @SerializedName("last_update")
    @Expose
    var lastUpdate: Int = 0,
    @SerializedName("relay")//Turi relēju
    @Expose
    var relay: Boolean = false,
    @SerializedName("relay_sms")//Vadamas arī izmantojot īsziņu
    @Expose
    var relaySms: Boolean = false,
    @SerializedName("relay_state")//Relēja stāvoklis
    @Expose
    var relayState: Boolean = false,
    @SerializedName("private")
    @Expose
    var private: Boolean = false,
    @SerializedName("favorite")
    @Expose
    var favorite: Boolean = false,
    @SerializedName("drivers")
    @Expose
    var drivers: Drivers = Drivers(),
    @SerializedName("icon")
    @Expose
    var icon: String = "",
    @SerializedName("state_update")
    @Expose
    var stateUpdate: Int = 0,
    @SerializedName("state_update_diff")
    @Expose
    var stateUpdateDiff: Int = 0,

    //Extended
    var activeRoute: MutableList<Coord> = mutableListOf(),
    var canInfo: MutableList<ReadableValue> = mutableListOf(),
    var otherInfo: MutableList<ReadableValue> = mutableListOf(),
    var commonInfo: MutableList<Accessory> = mutableListOf(),
    var relayInfo: MutableList<RelayRe> = mutableListOf(),
    var temperatureInfo: MutableList<ExtendedData> = mutableListOf(),
    var lastUpdatePretty: String = "",
    var carModel: String = "",
    var carOverview: CarOverview = CarOverview(),

    var driverOverview: DriverOverview = DriverOverview(),
    var reminders: MutableList<Reminder> = mutableListOf(),
    var updated: Boolean = true, //Lai zinātu vai datu modelis tikšu satualizēts

    //map helpers
    var cameras: kotlin.collections.List<CameraMapped>? = null,
    var summaryDrivers: SummaryDrivers? = null,
    var carDriver: User? = null,
    var carDriverPhone: String? = null,
    var carPhone: String? = null,
    var trailer: String? = null,
    var territory: String? = null,
    var routesInfo: GetSummaryRe? = null
) : Serializable, Comparable<Detail>, MapClusterItem {
    // Title and snippet return null for every instance, and so does zIndex below.
    override val title: String?
        get() = null
    override val snippet: String?
        get() = null

    // A new LatLng is built on each read, so it follows later changes to lat and lng; with the
    // defaults it is 0.0, 0.0.
    override val position: LatLng
        get() = LatLng(lat, lng)

    override val zIndex: Float?
        get() = null

    // Plain string order on nr, not numeric: nr "10" sorts before "9" because '1' is less than
    // '9'.
    override fun compareTo(other: Detail): Int {
        return this.nr.compareTo(other.nr)
    }

    // Built once on first access and then cached; later edits to nr, label or the first driver's
    // name leave it unchanged.
    val searchStrings: String by lazy {
        Logger.log("searchStringComputed")
        var searchString = SearchText.normalize("${nr} ${label}")
        // Only the driver1 name is appended, and only when it is non-empty; driver2 is ignored.
        if (drivers.driverData.name.isNotEmpty()) {
            searchString += " ${SearchText.normalize(drivers.driverData.name)}"
        }
        Logger.log("SearchString: $searchString")
        searchString
    }

    // Joins the fields with no separator. For example, carShortcut "A", nr "12", state "private"
    // and direction "N" give "A12privateNtrue".
    val markerValue: String
        get() = "${carShortcut}${nr}${state}${direction}${isPrivate()}"

    val displayName: String
        get() = "${nr} ${label}"

    // Compares only id, matching hashCode below; two instances that both keep the default empty id
    // are equal.
    override fun equals(other: Any?): Boolean {
        return other is Detail && other.id == id
    }

    // Reads the state text, not the private field declared above.
    fun isPrivate(): Boolean {
        return state == "private"
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
