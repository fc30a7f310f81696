/*
 * Drives a paged list of fuel stops for one car. Start and refresh ask the view to load a page
 * with the stored cursor. Results arrive through onFetchResult, which maps the items to
 * FuelStopData, builds the list rows and stores the returned cursor for the next request. The
 * presenter registers itself with the view when it is created, and returns itself as the refresh
 * callback and item click listener. A stop click opens its details with the user's time zone and
 * date format.
 */
package com.lanmenia.app.ui.fuel.fragments.stops

import android.widget.RelativeLayout
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelChange
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.fuel.struct.GetChangesRe
import com.sipli.R
import java.util.Calendar
import unnamed.ApiErrorHandler
import unnamed.CarApiService
import unnamed.DateHeaderItem
import unnamed.FetchResultListener
import unnamed.FuelStopItem
import unnamed.FuelStopsContract
import unnamed.FuelStopsView
import unnamed.ItemIdClickListener
import unnamed.LoadingItem
import unnamed.RefreshCallback
import unnamed.SchedulerProvider

internal class FuelStopsPresenter(
    private val view: FuelStopsView,
    private val loginManager: LoginManager,
    private val carService: CarApiService,
    private val carId: String,
    private val apiErrorHandler: ApiErrorHandler
) : FuelStopsContract, RefreshCallback, ItemIdClickListener, FetchResultListener {

    private val defaultDateTime = "2000-01-01 00:00:00"
    private var currentDate = ""
    private var pageSize = 20

    /**
     * A null value means no page has loaded yet. It is sent with every load request and replaced
     * after each successful result.
     */
    private var nextCursor: String? = null

    private var paging = SchedulerProvider.getInstance()

    private val stops = mutableListOf<Any>()

    init {
        view.setPresenter(this)
    }

    override fun start() {
        currentDate = DateUtil.formatDate(Calendar.getInstance().time, loginManager.getTimeZone())
        view.showLoading(true)
        // A carId that is not numeric makes toInt throw here, before any request is made.
        view.loadChanges(carId.toInt(), pageSize, nextCursor)
    }


    override fun itemClickListener(): ItemIdClickListener {
        return this
    }

    override fun onRefresh() {
        // This reuses the current cursor, so once a page has loaded a refresh requests the
        // following page rather than the first one.
        view.loadChanges(carId.toInt(), pageSize, nextCursor)
    }

    override fun refreshCallback(): RefreshCallback {
        return this
    }

    override fun onFetchResult(result: ApiResult<GetChangesRe>) {
        result.fold({ resultChanges ->
            if (view.isActive()) {
                // A non-null cursor from the server means another page exists. This flag adds the
                // trailing loading row below.
                val loadMore = resultChanges.next_cursor != null
                view.showLoading(false)
                // Null items give an empty list. A missing location becomes 0f for both
                // coordinates.
                val stopsData = resultChanges.items?.map {
                    FuelStopData(
                        it.fuelChange.toInt(),
                        it.fuelBefore.toInt(),
                        it.startDate,
                        it.location?.lat ?: 0f,
                        it.location?.lng ?: 0f,
                        it.type,
                        it.address
                    )
                }?.toMutableList() ?: mutableListOf()

                // Each page's items are shown in the reverse of the order the server sent them.
                stopsData.reverse()

                this.stops.addAll(stopsData)

                val changeItems = mutableListOf<Any>()

                // The cursor is still the one used for this request, so the header is added only
                // to the first page's rows.
                if (nextCursor == null) {
                    changeItems.add(DateHeaderItem(R.string.fuel_stops))
                }

                stopsData.forEach {
                    changeItems.add(FuelStopItem(it, loginManager.getTimeZone(), loginManager.getDateFormat(), this))
                }

                // A trailing loading item signals that more pages can be fetched
                if (loadMore) {
                    changeItems.add(LoadingItem())
                }
                // The second argument tells the view whether this is the last page, which is true
                // when no further cursor was returned.
                view.showItems(changeItems, resultChanges.next_cursor == null)
                // This must stay after the header check above, or the first page would be treated
                // as a later one.
                this.nextCursor = resultChanges.next_cursor
            }
        }, {
            // If the view is no longer active, both results and errors are dropped. The failure
            // value is wrapped in a Throwable for the handler.
            if (view.isActive()) {
                view.showLoading(false)
                apiErrorHandler.handleError(Throwable(it))
            }
        })
    }


    override fun onFuelStopClicked(fuelStopData: FuelStopData, container: RelativeLayout) {
        view.openStopDetails(
            fuelStopData,
            container,
            loginManager.getTimeZone(),
            loginManager.getDateFormat()
        )
    }

    override fun onItemClick(id: String) {

    }


    override fun onFuelChangeClicked(fuelChange: FuelChange, container: RelativeLayout) {
    }


}
