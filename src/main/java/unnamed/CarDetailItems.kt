/*
 * Defines the cards of the car detail list and where each kind of card goes in it. DetailCardItem
 * does all the drawing: its holder finds a title and a rows container, and every bind rebuilds one
 * plain or tappable row per line from title() and lines(). Subclasses only supply those texts and,
 * for tappable lines, what a tap does, mostly by formatting parts of the car's Detail through the
 * string helpers. ItemPositionResolver counts the rows that lower card types produce for a car,
 * which gives the index where a card of a given type belongs.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CameraMapped
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.ExtendedData
import com.lanmenia.app.ui.temperature.TemperatureActivity
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.generated.cars.struct.Accessory
import com.lanmenia.backend_api.generated.cars.struct.ReadableValue
import com.lanmenia.backend_api.generated.cars.struct.RelayRe
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import com.sipli.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * A card of the car detail list: a title over lines of text. A line with a click action is tapped
 * through its own RelativeLayout, which the action gets (the fuel stop map starts from it).
 */
abstract class DetailCardItem(@LayoutRes layoutId: Int, id: String) : BaseListItem(layoutId, id) {
    /**
     * Called on every update and by stringRepresentation, so subclasses recompute their text on
     * each call.
     */
    abstract fun title(): String
    abstract fun lines(): List<String>
    /**
     * Receives the line's index in lines() and its RelativeLayout; it is wired up only for indices
     * where isClickable returns true.
     */
    open fun onLineClick(index: Int, line: RelativeLayout) {}
    open fun isClickable(index: Int) = false

    /**
     * Inflates layoutId without attaching it; the layout must contain a TextView R.id.title and a
     * LinearLayout R.id.rows, which CardHolder looks up.
     */
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        CardHolder(inflater.inflate(layoutId, parent, false))

    /**
     * Concatenates the item id, the title and the list form of the lines, so a change to any
     * line's text changes the result.
     */
    override fun stringRepresentation() = getItemId() + title() + lines()

    override fun update(holder: RecyclerView.ViewHolder) {
        val card = holder as CardHolder
        card.title.text = title()
        // Rows are cleared first because holders are recycled; otherwise a rebound holder would
        // keep the previous card's lines above the new ones.
        card.rows.removeAllViews()
        // Each line gets a fresh RelativeLayout, and that layout is what the click action
        // receives.
        lines().forEachIndexed { index, text ->
            val line = RelativeLayout(card.rows.context)
            line.addView(TextView(card.rows.context).apply { this.text = text })
            // Lines that are not clickable get no listener and so do not respond to taps.
            if (isClickable(index)) line.setOnClickListener { onLineClick(index, line) }
            card.rows.addView(line)
        }
    }

    /**
     * Looks up the title and rows views once per holder, so update only sets text and rebuilds
     * rows.
     */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val rows: LinearLayout = view.findViewById(R.id.rows)
    }
}

/**
 * Reads a string resource through StringResources, so the cards need no Context.
 */
private fun text(@StringRes id: Int) = StringResources.getString(id)

/**
 * Takes epoch seconds and multiplies by 1000 for Date; the pattern is the given date format plus a
 * space and HH:mm, so "dd.MM.yyyy" becomes "dd.MM.yyyy HH:mm", in the given zone. A new formatter
 * is made on each call.
 */
private fun dateTime(seconds: Long, timeZone: TimeZone, dateFormat: String) =
    SimpleDateFormat("$dateFormat HH:mm").apply { this.timeZone = timeZone }.format(Date(seconds * 1000))

/**
 * The id joins the given prefix with the car id, so two summaries of the same car are told apart
 * only by their prefixes.
 */
class SummaryItem(idPrefix: String, private val detail: Detail, private val timeZone: TimeZone, private val dateFormat: String) :
    DetailCardItem(R.layout.row_detail_single, idPrefix + detail.id) {
    override fun title() = "${detail.nr} ${detail.label}"
    // With no driver the line shows a dash; a null first name or surname shows as empty text
    // around the space.
    override fun lines() = listOf(
        "${text(R.string.state)}: ${detail.state}",
        "${text(R.string.speed)}: ${detail.speed} km/h",
        "${text(R.string.address)}: ${detail.address}",
        "${text(R.string.last_update)}: ${detail.lastUpdatePretty}",
        "${text(R.string.driver)}: ${detail.carDriver?.let { "${it.name ?: ""} ${it.surname ?: ""}" } ?: "-"}"
    )
}

/** Today's routes of the car from [startOfDay] (epoch seconds). */
class RoutesSummaryItem(
    private val summary: GetSummaryRe, private val detail: Detail, private val startOfDay: Long,
    private val dateFormat: String, private val timeZone: TimeZone
) : DetailCardItem(R.layout.row_detail_single, "ROUTES_SUMMARY_" + detail.id) {
    /**
     * Keeps the text before the first space of the formatted date and time, which is the whole
     * date only when dateFormat itself contains no space.
     */
    override fun title() = "${text(R.string.routes)} ${dateTime(startOfDay, timeZone, dateFormat).substringBefore(' ')}"
    /**
     * Null distance and time count as 0. The distance has one decimal in the default locale, so
     * 12.34 shows as 12.3 with that locale's decimal mark.
     */
    override fun lines() = listOf(
        "${text(R.string.routes)}: ${summary.totalRoutes}",
        "${text(R.string.distance)}: ${"%.1f".format(summary.drivenDistance ?: 0.0)} km",
        "${text(R.string.driving)}: ${DateUtil.formatDuration(summary.drivenTime ?: 0)}"
    )
}

/** The fuel tanks' levels, then the recent fuel changes; a change opens its fuel stop on a map. */
class FuelTanksItem(private val detail: Detail, private val timeZone: TimeZone, private val volumeUnit: String, private val listener: FuelItemListener) :
    DetailCardItem(R.layout.row_detail_fuel_tank, "FUEL_TANKS_" + detail.id) {
    /**
     * A getter, so the changes are read from the detail again on each use; if any level along the
     * way is null, the result is an empty list.
     */
    private val changes get() = detail.extended.fuelChanges?.changes?.sensor.orEmpty()
    override fun title() = text(R.string.fuel_tanks)
    override fun lines() = detail.extended.fuelTanks.map { "${it.localizedKey}: ${it.localizedValue}" } +
        changes.map { "${it.gmt} ${if (it.isRefill()) "+" else ""}${it.fuelChange} $volumeUnit ${it.address}" }
    override fun isClickable(index: Int) = index >= detail.extended.fuelTanks.size
    override fun onLineClick(index: Int, line: RelativeLayout) {
        val change = changes[index - detail.extended.fuelTanks.size]
        // DateUtil turns the change time into milliseconds, which are divided by 1000 to give
        // seconds; the latitude and longitude strings are parsed with BadgeHelper.parseDouble and
        // narrowed to Float.
        listener.onFuelStopClick(
            FuelStopData(change.fuelChange, change.fuelBefore, DateUtil.dateToMilliSeconds(change.gmt) / 1000, BadgeHelper.parseDouble(change.lat).toFloat(),
                BadgeHelper.parseDouble(change.lng).toFloat(), change.type, change.address), line
        )
    }
}

class CamerasItem(private val cameras: List<CameraMapped>, private val onClick: (CameraMapped) -> Unit) :
    DetailCardItem(R.layout.row_detail_single, "CAMERAS") {
    override fun title() = text(R.string.cameras)
    /**
     * A camera without a name shows its id instead.
     */
    override fun lines() = cameras.map { it.name ?: "${it.id}" }
    override fun isClickable(index: Int) = true
    override fun onLineClick(index: Int, line: RelativeLayout) = onClick(cameras[index])
}

/** Temperature sensors ([kind] 0) or the carrier's temperature ([kind] 1) of car [carId]; a reading opens its history. */
class TemperatureItem(private val values: List<ExtendedData>, private val kind: Int, private val carId: String, private val label: String, private val timeZone: TimeZone) :
    DetailCardItem(R.layout.row_detail_single, "TEMPERATURE_${kind}_$carId") {
    /**
     * Any kind other than 0 takes the carrier title, but only kind 1 opens the carrier history.
     */
    override fun title() = text(if (kind == 0) R.string.temperature else R.string.carrier_temperature)
    override fun lines() = values.map { "${it.localizedKey}: ${it.localizedValue}" }
    override fun isClickable(index: Int) = true
    /**
     * Every line opens the same history, for this car and this kind; the tapped index is not used.
     */
    override fun onLineClick(index: Int, line: RelativeLayout) = TemperatureActivity.start(line.context, carId, kind == 1, label)
}

class CommonInfoItem(private val values: List<Accessory>) : DetailCardItem(R.layout.row_detail_accessory, "COMMON_INFO") {
    override fun title() = text(R.string.accessories)
    override fun lines() = values.map { "${it.name}: ${it.value}" }
}

class CanInfoItem(private val values: List<ReadableValue>) : DetailCardItem(R.layout.row_detail_can, "CAN_INFO") {
    override fun title() = text(R.string.can_data)
    override fun lines() = values.map { "${it.name}: ${it.value}" }
}

class OtherInfoItem(private val values: List<ReadableValue>) : DetailCardItem(R.layout.row_detail_other, "OTHER_INFO") {
    override fun title() = text(R.string.other_data)
    override fun lines() = values.map { "${it.name}: ${it.value}" }
}

/** One relay: tapping asks to switch it to the other state. */
class RelayItem(private val relay: RelayRe, private val listener: RelayToggleListener) :
    DetailCardItem(R.layout.row_detail_single, "RELAY_" + relay.type) {
    /**
     * Falls back to a generic relay title when the relay has none.
     */
    override fun title() = relay.title ?: text(R.string.relay)
    override fun lines() = listOf(text(if (relay.state) R.string.relay_on else R.string.relay_off))
    override fun isClickable(index: Int) = true
    /**
     * Asks for the opposite of the current state and passes the relay's pin flag; the card's own
     * state and text stay as they are until a new item is built.
     */
    override fun onLineClick(index: Int, line: RelativeLayout) = listener.onRelayToggle(relay.type, !relay.state, relay.pin)
}

/**
 * A single Open line whose tap calls the listener; TrackingLinkItem below has the same shape.
 */
class DeviceCommandsItem(private val listener: Listener) : DetailCardItem(R.layout.row_detail_single, "DEVICE_COMMANDS") {
    fun interface Listener {
        fun onClick()
    }
    override fun title() = text(R.string.device_commands)
    override fun lines() = listOf(text(R.string.open))
    override fun isClickable(index: Int) = true
    override fun onLineClick(index: Int, line: RelativeLayout) = listener.onClick()
}

class TrackingLinkItem(private val listener: Listener) : DetailCardItem(R.layout.row_detail_single, "TRACKING_LINK") {
    fun interface Listener {
        fun onClick()
    }
    override fun title() = text(R.string.tracking_link)
    override fun lines() = listOf(text(R.string.create_tracking_link))
    override fun isClickable(index: Int) = true
    override fun onLineClick(index: Int, line: RelativeLayout) = listener.onClick()
}

/**
 * Where a detail card of [type] goes in the list: after every card of a lower type the car has
 * (the same conditions the presenter adds them under; relays take one row each).
 */
object ItemPositionResolver {
    /**
     * Covers card types 1 to 14 except 4, which has no entry and so never adds to any position.
     */
    fun resolve(type: Int, detail: Detail, driverAccountFlag: Boolean?, access: Access, loginManager: LoginManager): Int {
        // summaryDrivers is read once, so the type 5 check sees a single value.
        val drivers = detail.summaryDrivers
        // Each entry is the number of rows that type adds. Type 1 always adds 1, and type 12 adds
        // one row per relay when relays are allowed. Type 5 needs summaryDrivers plus a driver id
        // on the driver, codriver or route, or a true account flag. Every other type adds 1 or 0,
        // depending on whether the car has the data and the user the access.
        val counts = mapOf(
            1 to 1,
            2 to if (detail.routesInfo != null) 1 else 0,
            3 to if (access.fuel && detail.extended.fuelTanks.isNotEmpty()) 1 else 0,
            5 to if (drivers != null && (drivers.driver?.driverId != null || drivers.codriver?.driverId != null ||
                    drivers.route?.driverId != null || driverAccountFlag == true)) 1 else 0,
            6 to if (!detail.cameras.isNullOrEmpty()) 1 else 0,
            7 to if (detail.temperatureInfo.isNotEmpty()) 1 else 0,
            8 to if (detail.extended.carrierTemperature.isNotEmpty()) 1 else 0,
            9 to if (detail.commonInfo.isNotEmpty()) 1 else 0,
            10 to if (detail.canInfo.isNotEmpty()) 1 else 0,
            11 to if (detail.otherInfo.isNotEmpty()) 1 else 0,
            12 to if (access.relays) detail.relayInfo.size else 0,
            13 to if (detail.reminders.isNotEmpty()) 1 else 0,
            14 to if (loginManager.hasPermission("trackingLink")) 1 else 0
        )
        // Sums the rows of all types below the one asked for. Example: type 6 for a car with
        // routesInfo, fuel tanks with fuel access, and no drivers gives 1 + 1 + 1 + 0 = 3; type 1
        // always gives 0.
        return counts.filterKeys { it < type }.values.sum()
    }
}
