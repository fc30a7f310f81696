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
import unnamed.LA0
import unnamed.Logger
import unnamed.SearchText
import unnamed.jG
import unnamed.MapClusterItem
import java.io.Serializable

/**
 * Equality and hashing use only id, but sorting uses nr, so the two can disagree.
 */
class Detail(
    @LA0("id")
    @jG
    var id: String = "",
    @LA0("label")
    @jG
    var label: String = "",
    @LA0("nr")
    @jG
    var nr: String = "",
    @LA0("nickname")
    @jG
    var nickname: String = "",
    @LA0("direction")
    @jG
    var direction: String = "",
    @LA0("address")
    @jG
    var address: String = "",
    @LA0("state")
    @jG
    var state: String = "",
    @LA0("car_shortcut")
    @jG
    var carShortcut: String = "",
    @LA0("groups")
    @jG
    var groups: ArrayList<String> = arrayListOf(),
    @LA0("unread_items")
    @jG
    var unreadItems: UnreadItems = UnreadItems(),
    @LA0("alerts_unread")
    @jG
    var alertsUnread: Int = 0,
    @LA0("enabled")
    @jG
    var enabled: Boolean = false,
    @LA0("extended")
    @jG
    var extended: Extended = Extended(),
    @LA0("lat")
    @jG
    var lat: Double = 0.0,
    @LA0("lng")
    @jG
    var lng: Double = 0.0,
    @LA0("speed")
    @jG
    var speed: Int = 0,
    @LA0("last_update")
    @jG
    var lastUpdate: Int = 0,
    @LA0("relay")//Turi relēju
    @jG
    var relay: Boolean = false,
    @LA0("relay_sms")//Vadamas arī izmantojot īsziņu
    @jG
    var relaySms: Boolean = false,
    @LA0("relay_state")//Relēja stāvoklis
    @jG
    var relayState: Boolean = false,
    @LA0("private")
    @jG
    var private: Boolean = false,
    @LA0("favorite")
    @jG
    var favorite: Boolean = false,
    @LA0("drivers")
    @jG
    var drivers: Drivers = Drivers(),
    @LA0("icon")
    @jG
    var icon: String = "",
    @LA0("state_update")
    @jG
    var stateUpdate: Int = 0,
    @LA0("state_update_diff")
    @jG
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
    // Title and snippet are always null here, so no text comes from these members.
    override val title: String?
        get() = null
    override val snippet: String?
        get() = null

    // Built fresh from lat and lng on each read. Unset coordinates give 0.0, 0.0.
    override val position: LatLng
        get() = LatLng(lat, lng)

    override val zIndex: Float?
        get() = null

    // Orders by nr only. Two cars with different ids but the same nr compare as 0, so a sorted set
    // would keep just one of them.
    override fun compareTo(other: Detail): Int {
        return this.nr.compareTo(other.nr)
    }

    // Computed once, on first access. Later changes to nr, label or the driver name do not update
    // it. With nr "AB1" and label "Van", the text is normalize("AB1 Van").
    val searchStrings: String by lazy {
        Logger.log("searchStringComputed")
        var searchString = SearchText.normalize("${nr} ${label}")
        // The first driver's name is appended only when it is non-empty, so an empty name leaves
        // no trailing space.
        if (drivers.driverData.name.isNotEmpty()) {
            searchString += " ${SearchText.normalize(drivers.driverData.name)}"
        }
        Logger.log("SearchString: $searchString")
        searchString
    }

    // Any change in these fields yields a different value. The private flag is appended as "true"
    // or "false".
    val markerValue: String
        get() = "${carShortcut}${nr}${state}${direction}${isPrivate()}"

    val displayName: String
        get() = "${nr} ${label}"

    // Matches equals on id alone, keeping the equals and hashCode contract.
    override fun equals(other: Any?): Boolean {
        return other is Detail && other.id == id
    }

    // An exact, case-sensitive match on state. Other spellings count as not private.
    fun isPrivate(): Boolean {
        return state == "private"
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
