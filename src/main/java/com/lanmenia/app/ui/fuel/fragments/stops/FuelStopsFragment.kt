/*
 * Shows a car's fuel stops in pages below one summary row. The presenter drives paging: it asks
 * the view to loadChanges, gets the parsed result back through FetchResultListener, and hands rows
 * to showItems, which appends them. The summary loads separately, and render always puts it above
 * the stop rows, so either can arrive first.
 */
package com.lanmenia.app.ui.fuel.fragments.stops

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.event_map.EventMapActivity
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.fuel.struct.GetChangesRe
import java.util.TimeZone
import kotlinx.coroutines.launch
import unnamed.ApiErrorHandler
import unnamed.AttachmentsAdapter
import unnamed.allFuelSummaries
import unnamed.CarApiService
import unnamed.FetchResultListener
import unnamed.FragmentFuelStopsBinding
import unnamed.FuelChangesRequest
import unnamed.FuelStopsContract
import unnamed.FuelStopsView
import unnamed.FuelSummaryItem
import unnamed.LoadingItem

/** A car's fuel stops ("car_id"), page by page, under its fuel summary (all its changes). */
class FuelStopsFragment : Fragment(), FuelStopsView {
    companion object {
        fun newInstance(carId: String) = FuelStopsFragment().apply { arguments = Bundle().apply { putString("car_id", carId) } }
    }

    private lateinit var binding: FragmentFuelStopsBinding
    private lateinit var presenter: FuelStopsContract
    private lateinit var adapter: AttachmentsAdapter
    /**
     * Null until the summary for this car arrives, so render leaves it out until then.
     */
    private var summary: FuelSummaryItem? = null
    /**
     * Stop rows of all pages so far, in order; LoadingItem rows are dropped when the next page
     * lands.
     */
    private val rows = mutableListOf<Any>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentFuelStopsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = App.getInstance()
        val carId = requireArguments().getString("car_id").orEmpty()
        val carService = app.retrofit.create(CarApiService::class.java)
        // The adapter line below reads presenter, which only setPresenter assigns, so presenter
        // must be set by then or the lateinit read throws.
        FuelStopsPresenter(this, app.loginManager, carService, carId, ApiErrorHandler(context, this, this))
        adapter = AttachmentsAdapter(requireContext(), presenter.itemClickListener())
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
            it.setLifecycle(viewLifecycleOwner.lifecycle)
            it.setOnLoadMoreListener(presenter.refreshCallback())
        }
        loadSummary(carService, carId, app.loginManager.getApiKey())
        presenter.start()
    }

    /**
     * The summary list covers all cars; the fragment keeps the one whose carId prints the same as
     * its own id, so 42 matches "42". Nothing happens once the view is gone.
     */
    private fun loadSummary(carService: CarApiService, carId: String, key: String) = carService.allFuelSummaries(key) { summaries ->
        summaries.firstOrNull { it.carId.toString() == carId }?.takeIf { isActive() }?.let {
            // A list shown from its top keeps showing its top, with the summary that goes in above the stops.
            val atTop = !binding.recyclerView.canScrollVertically(-1)
            summary = FuelSummaryItem(it)
            render()
            if (atTop) binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * listOfNotNull drops the summary while it is null, so the stops alone show until it comes.
     */
    private fun render() = adapter.update(listOfNotNull(summary) + rows)

    override fun isActive(): Boolean = isAdded && view != null

    override fun setPresenter(presenter: FuelStopsContract) {
        this.presenter = presenter
    }

    override fun showLoading(show: Boolean) {
        // The spinner shows only before the first page arrives; later pages add rows, so it stays
        // hidden for them.
        binding.progressBar.visibility = if (show && rows.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun loadChanges(carId: Int, pageSize: Int, cursor: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A success whose first item is not a GetChangesRe is passed on as an error with an
            // empty message, so the presenter only ever sees these two shapes.
            val result = when (val r = ApiBase().request(FuelChangesRequest(carId, pageSize, cursor))) {
                is ApiResult.ApiSuccess -> (r.data.firstOrNull() as? GetChangesRe)?.let { ApiResult.ApiSuccess(it) } ?: ApiResult.ApiError("")
                is ApiResult.ApiError -> r
            }
            (presenter as FetchResultListener).onFetchResult(result)
        }
    }

    override fun showItems(items: MutableList<Any>, lastPage: Boolean) {
        rows.removeAll { it is LoadingItem }
        rows.addAll(items)
        render()
        // After the last page the list stays "loading", so it asks for no further page.
        binding.recyclerView.setLoading(lastPage)
    }

    /**
     * The stop's time is formatted inside startForFuelStop with the login manager's time zone, and
     * the volume unit also comes from the login manager.
     */
    override fun openStopDetails(data: FuelStopData, container: RelativeLayout, timeZone: TimeZone, dateFormat: String) =
        EventMapActivity.startForFuelStop(requireActivity(), data, container, App.getInstance().loginManager.getVolumeUnit())
}
