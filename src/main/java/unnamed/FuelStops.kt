/*
 * Contracts, list rows and requests for a car's fuel stops screen. The presenter
 * (FuelStopsContract) and the view (FuelStopsView) split the work between them. FuelStopItem rows
 * send their clicks back through the contract and read the clicked stop from the tag that update
 * stores on the row view. FuelChangesRequest names the server method for a page of changes, and
 * allFuelSummaries fetches the summaries through Retrofit's enqueue.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelChange
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.app.ui.menu.menu_fuel.domain.model.FuelTankSummary
import com.lanmenia.app.ui.menu.menu_fuel.domain.model.FuelTanksSummaryResponse
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.fuel.struct.GetChangesRe
import com.sipli.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface FuelStopsContract {
    fun start()
    fun itemClickListener(): ItemIdClickListener
    fun refreshCallback(): RefreshCallback
    fun onFuelStopClicked(fuelStopData: FuelStopData, container: RelativeLayout)
    fun onFuelChangeClicked(fuelChange: FuelChange, container: RelativeLayout)
}

/**
 * Inherits isActive, which stays true unless a view overrides it.
 */
interface FuelStopsView : ActiveStateView {
    fun setPresenter(presenter: FuelStopsContract)
    fun showLoading(show: Boolean)
    fun loadChanges(carId: Int, pageSize: Int, cursor: String?)
    fun showItems(items: MutableList<Any>, lastPage: Boolean)
    fun openStopDetails(data: FuelStopData, container: RelativeLayout, timeZone: TimeZone, dateFormat: String)
}

/** Where the fuel changes of a page are handed. */
interface FetchResultListener {
    fun onFetchResult(result: ApiResult<GetChangesRe>)
}

/** The server's request for a page of a car's fuel level changes. */
class FuelChangesRequest(var carId: Int, var limit: Int, var cursor: String?) : FilterItem() {
    /**
     * The server method the request is sent as. carId, limit and cursor are vars, so they can be
     * changed on an existing request.
     */
    override val method get() = "fuel.getChanges"
    override fun parse(json: JSONObject): Any? = GetChangesRe(json)
}

/** A fuel stop row: litres added (or lost), the level before, the date and the address. */
class FuelStopItem(private val data: FuelStopData, private val timeZone: TimeZone, private val dateFormat: String, private val contract: FuelStopsContract) :
    BaseListItem(R.layout.row_fuel_stop, "${data.startDate}${data.fuelChange}") {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val change: TextView = view.findViewById(R.id.fuel_change)
        val date: TextView = view.findViewById(R.id.fuel_date)
        val address: TextView = view.findViewById(R.id.fuel_address)
    }

    /**
     * The click finds its stop through the tag that update stores and casts the clicked view to
     * RelativeLayout, so the row layout's root must be a RelativeLayout.
     */
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        Holder(inflater.inflate(layoutId, parent, false)).also { h -> h.itemView.setOnClickListener { contract.onFuelStopClicked(it.tag as FuelStopData, it as RelativeLayout) } }

    /**
     * Adds fuelBefore and address to what the row id uses. The id is startDate then fuelChange, so
     * 1000 and -5 give "1000-5". A change in any of these fields redraws the row while the row
     * keeps its id.
     */
    override fun stringRepresentation() = "${data.fuelChange}${data.fuelBefore}${data.startDate}${data.address}"

    override fun update(holder: RecyclerView.ViewHolder) {
        holder as Holder
        holder.itemView.tag = data
        // Shows the signed change, then the level before it: fuelChange 20 with fuelBefore 15
        // shows "+20 l (15 l)", and -7 with 40 shows "-7 l (40 l)".
        holder.change.text = String.format("%+d l (%d l)", data.fuelChange, data.fuelBefore)
        // startDate is in seconds and is multiplied by 1000 for Date. The pattern appends " HH:mm"
        // to dateFormat and is read in the item's time zone, not the device's.
        holder.date.text = SimpleDateFormat("$dateFormat HH:mm").apply { timeZone = this@FuelStopItem.timeZone }.format(Date(data.startDate * 1000))
        holder.address.text = data.address
    }
}

/** A car's fuel summary: refills and litres refilled and lost. */
class FuelSummaryItem(private val summary: FuelTankSummary) :
    BaseListItem(R.layout.row_fuel_stop_summary, "FUEL_SUMMARY") {
    /**
     * The holder has no fields, so update looks up the text view on each bind.
     */
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {}

    override fun stringRepresentation() = "${summary.refills}${summary.refilled}${summary.drained}"

    override fun update(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<TextView>(R.id.summary_text).text = summary.text()
    }
}

/** A fuel summary as shown: refills, litres refilled and litres lost. */
fun FuelTankSummary.text(): String = StringResources.format(R.string.fuel_summary, refills, refilled, drained)

/** The fleet's fuel summaries over all their changes, as the fuel section and a car's fuel stops show them; none on a failure. */
fun CarApiService.allFuelSummaries(key: String, onResult: (List<FuelTankSummary>) -> Unit) =
    getFuelTanksSummary(key, "2000-01-01 00:00:00", DateUtil.formatForApi(Date())).enqueue(object : Callback<FuelTanksSummaryResponse> {
        // Retrofit gives a null body for an unsuccessful HTTP response. That case and a reply
        // without data both deliver an empty list.
        override fun onResponse(call: Call<FuelTanksSummaryResponse>, response: Response<FuelTanksSummaryResponse>) = onResult(response.body()?.data.orEmpty())

        // On a network or conversion failure, only a warning is logged and onResult is not called.
        override fun onFailure(call: Call<FuelTanksSummaryResponse>, t: Throwable) = Logger.warn(t, "fuel summary not loaded")
    })
