/*
 * Declares the contracts between the car detail Currently and Routes tabs and their presenters,
 * plus the small callbacks that their dialogs and list items call. Each view receives its
 * presenter through setPresenter and offers the resource lookups, list updates and navigation the
 * presenter calls. Each presenter takes lifecycle, map, server response and click events from its
 * view. The Routes pair forms a loop: the view fetches a summary when asked and passes the result
 * back through onSummaryResponse.
 */
package unnamed

import android.content.Intent
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.GoogleMap
import com.lanmenia.app.ui.car.car_detail.domain.model.InitialCarDetails
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.RouteParent
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelChange
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CameraMapped
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import com.lanmenia.backend_api.generated.socket.event.struct.Pos
import com.lanmenia.backend_api.generated.socket.routes.struct.GetActiveRe
import com.lanmenia.backend_api.generated.socket.routes.struct.GetInBoundsRe
import com.lanmenia.backend_api.generated.socket.routes.struct.GetListRe
import java.util.Calendar
import java.util.TimeZone

/** The car detail "Currently" tab as its presenter drives it. */
interface CarDetailCurrentlyView : ActiveStateView {
    /**
     * Links the view to the presenter it reports its events to.
     */
    fun setPresenter(presenter: CurrentlyPresenterContract)
    /**
     * Resource lookups go through the view so the presenter needs no Context; the three return an
     * int colour, an int pixel size and a float dimension.
     */
    fun getColor(@ColorRes colorRes: Int): Int
    fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int
    fun getDimension(@DimenRes dimenRes: Int): Float
    /** Puts [baseAdapterItem] at [pos] of the detail list; a null position removes it. */
    fun addItem(baseAdapterItem: BaseListItem, pos: Int?)
    fun refreshItems()
    fun openCamera(cameraMapped: CameraMapped)
    fun openDeviceCommands(carId: String)
    fun showFuelStop(fuelStopData: FuelStopData, container: RelativeLayout, userTimeZone: TimeZone, volumeMetric: String)
    fun openTrackingLink(carId: String, userTimeZone: TimeZone)
    fun openConversation(carId: Int, driverId: Long, title: String)
    fun launchIntent(intent: Intent)
    fun sendSms(phone: String)
    fun showCallOptions(carPhoneNumber: String?, carNumber: String, carDriverPhoneNumber: String?, carDriverName: String)
    fun showContactOptions(chatEnabled: Boolean, carPhoneNumber: String?, carNumber: String, carDriverPhoneNumber: String?, carDriverName: String)
    fun showRelayPasswordDialog(passwordInterface: PasswordDialog.PasswordInterface)
    fun setUnreadDrivinglogCount(count: Int)
    fun showPolygonName(title: String)
    fun setMapExpanded(fullScreen: Boolean)
    fun showProgress(show: Boolean)
    fun setTitle(title: String)
    fun showMessage(@StringRes stringRes: Int)
    fun requestLogout()
    fun close()
}

/** What the "Currently" tab asks of its presenter. */
interface CurrentlyPresenterContract {
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onMapReady(googleMap: GoogleMap)
    /**
     * The position may be null, so implementations must handle an update without one.
     */
    fun onPositionUpdate(pos: Pos?)
    fun onActiveRouteUpdate(route: GetActiveRe)
    fun canContact(): Boolean
    fun hasPhone(): Boolean
    fun onCallClick()
    fun onContactClick()
    fun getItemClickListener(): ItemIdClickListener
    /**
     * Receives the number that the contact dialogs report through PositionCallback, so it must
     * accept any number that contactOptions can produce for the dialog shown.
     */
    fun onContactOptionSelected(option: Int)
}

/** The car detail "Routes" tab as its presenter drives it. */
interface RoutesViewContract {
    val isActive: Boolean
    fun setPresenter(presenter: RoutesPresenterContract)
    fun color(@ColorRes colorRes: Int): Int
    fun dimensionPixels(@DimenRes dimenRes: Int): Int
    fun dimension(@DimenRes dimenRes: Int): Float
    fun showLoading(show: Boolean)
    /** Fetches the summary of car [carId]'s routes from [from] to [to] and hands it to the presenter. */
    fun loadSummary(carId: Int, from: String, to: String)
    fun showItems(items: List<RouteParent>)
    fun setPeriodTitle(title: String)
    fun setCurrentPeriod(current: Boolean)
    fun setPreviousEnabled(enabled: Boolean)
    fun setRangeButtons(enabled: Boolean, current: Boolean)
    fun collapseList()
    /**
     * Takes both ends of the range as Calendar objects, the same kind of pair that
     * onDateRangeSelected later reports back.
     */
    fun showDatePicker(startCalendar: Calendar, endCalendar: Calendar)
    fun showPolygonDetails(name: String)
    fun setMapExpanded(expanded: Boolean)
    fun openNavigation(lat: String, lng: String, label: String)
}

/** What the "Routes" tab asks of its presenter. */
interface RoutesPresenterContract {
    fun reload()
    fun onDateClicked()
    fun clearMap()
    /**
     * Returns the listener to hand to the date picker; its onDateRangeSelected receives the chosen
     * start and end calendars.
     */
    fun dateRangeListener(): DateRangePicker.Listener
    fun onMapReady(map: GoogleMap)
    /**
     * Receives the outcome of loadSummary as an ApiResult, so success and failure both arrive
     * through this one method.
     */
    fun onSummaryResponse(response: ApiResult<GetSummaryRe>)
    fun setCarDetails(carDetails: InitialCarDetails)
    fun onItemClicked(type: Int, id: String)
    fun onPathsInBounds(response: GetInBoundsRe?)
    fun onRouteList(response: GetListRe?)
    /**
     * Both period methods take the current start and end calendars, from which the presenter works
     * out the neighbouring period.
     */
    fun onNextPeriod(startCalendar: Calendar, endCalendar: Calendar)
    fun onPreviousPeriod(startCalendar: Calendar, endCalendar: Calendar)
}

/**
 * Holds only the Listener type; because it is a fun interface, a lambda taking the start and end
 * calendars can serve as the listener.
 */
object DateRangePicker {
    fun interface Listener {
        fun onDateRangeSelected(startCalendar: Calendar, endCalendar: Calendar)
    }
}

/** The option picked in the call or contact dialog: 1 chat, 2/3 SMS car/driver, 4/5 call car/driver. */
fun interface PositionCallback {
    fun onPositionSelected(position: Int)
}

/**
 * RelayItem calls this with the relay's type, the opposite of its current state, and the relay's
 * pin flag.
 */
fun interface RelayToggleListener {
    fun onRelayToggle(relayType: Int, state: Boolean, requiresPin: Boolean)
}

/**
 * FuelTanksItem calls onFuelStopClick with the RelativeLayout of the tapped line as the container;
 * both methods pass such a container along with their data.
 */
interface FuelItemListener {
    fun onFuelChangeClick(fuelChange: FuelChange, container: RelativeLayout)
    fun onFuelStopClick(fuelStopData: FuelStopData, container: RelativeLayout)
}
