package com.lanmenia.app.ui.car.car_detail.fragments.routes

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.RouteParent
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import com.lanmenia.backend_api.repository.routes.RoutesRepositoryImpl
import com.sipli.R
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.ActiveStateView
import unnamed.ApiErrorHandler
import unnamed.BadgeHelper
import unnamed.DateRangePickerDialog
import unnamed.DateRangeResultListener
import unnamed.FragmentCarDetailRoutesBinding
import unnamed.MarkerIconFactory
import unnamed.RouteDetailsAdapter
import unnamed.RoutesPresenterContract
import unnamed.RoutesViewContract
import unnamed.SchedulerProvider

/**
 * The car detail "Routes" tab: a period's routes, stops and alerts on the map and in an expandable
 * list; the period moves back and forth by its length, or is picked.
 */
class CarDetailRoutesFragment : Fragment(), RoutesViewContract, OnMapReadyCallback, RouteDetailsAdapter.RouteItemClickListener {
    private var viewBinding: FragmentCarDetailRoutesBinding? = null
    private val binding get() = viewBinding!!
    private lateinit var presenter: RoutesPresenterContract
    private lateinit var adapter: RouteDetailsAdapter
    private lateinit var sheet: BottomSheetBehavior<*>
    private lateinit var start: Calendar
    private lateinit var end: Calendar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentCarDetailRoutesBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as CarDetailActivity
        val loginManager = activity.loginManager
        adapter = RouteDetailsAdapter(requireContext(), loginManager, this)
        binding.routesList.layoutManager = LinearLayoutManager(requireContext())
        binding.routesList.adapter = adapter
        sheet = BottomSheetBehavior.from(binding.routesList)
        val today = Calendar.getInstance(loginManager.getTimeZone())
        start = BadgeHelper.startOfDay(today)
        end = BadgeHelper.endOfDay(today)
        CarDetailRoutesPresenter(
            this, activity.apiClient, loginManager.getApiKey(), loginManager, SchedulerProvider.getInstance(),
            MarkerIconFactory(requireContext()), layoutInflater.inflate(R.layout.window_stop_info, null),
            ApiErrorHandler(context, object : ActiveStateView {}, this), start.clone() as Calendar, end.clone() as Calendar
        )
        binding.previousButton.setOnClickListener { move(-1) { s, e -> presenter.onPreviousPeriod(s, e) } }
        binding.nextButton.setOnClickListener { move(1) { s, e -> presenter.onNextPeriod(s, e) } }
        binding.currentButton.setOnClickListener {
            start = BadgeHelper.startOfDay(Calendar.getInstance(loginManager.getTimeZone()))
            end = BadgeHelper.endOfDay(start)
            presenter.onNextPeriod(start.clone() as Calendar, end.clone() as Calendar)
        }
        binding.periodTitle.setOnClickListener { presenter.onDateClicked() }
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        val routes = App.getInstance().socketManager.routes
        routes.routeList.observe(viewLifecycleOwner) { it?.let(presenter::onRouteList) }
        routes.inBoundsRoutes.observe(viewLifecycleOwner) { it?.let(presenter::onPathsInBounds) }
        presenter.setCarDetails(activity.initialDetails())
    }

    /** Moves the period by its length in days, back (-1) or forth (1), and hands [show] copies of its ends. */
    private fun move(direction: Int, show: (Calendar, Calendar) -> Unit) {
        val days = ((end.timeInMillis - start.timeInMillis) / DateUtils.DAY_IN_MILLIS + 1).toInt()
        start.add(Calendar.DAY_OF_MONTH, direction * days)
        end.add(Calendar.DAY_OF_MONTH, direction * days)
        show(start.clone() as Calendar, end.clone() as Calendar)
    }

    override fun onDestroyView() {
        presenter.clearMap()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onMapReady(map: GoogleMap) = presenter.onMapReady(map)

    override fun onItemClick(type: Int, id: String) = presenter.onItemClicked(type, id)

    override val isActive: Boolean get() = isAdded && viewBinding != null

    override fun setPresenter(presenter: RoutesPresenterContract) {
        this.presenter = presenter
    }

    override fun color(colorRes: Int) = ContextCompat.getColor(requireContext(), colorRes)

    override fun dimensionPixels(dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

    override fun dimension(dimenRes: Int) = resources.getDimension(dimenRes)

    override fun showLoading(show: Boolean) {
        binding.progressLayout.progressContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadSummary(carId: Int, from: String, to: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val summary = RoutesRepositoryImpl(ApiBase()).getRoutesSummary(from, to, carId)
            if (isActive) presenter.onSummaryResponse(summary as ApiResult<GetSummaryRe>)
        }
    }

    override fun showItems(items: List<RouteParent>) = adapter.updateParents(items)

    override fun setPeriodTitle(title: String) {
        binding.periodTitle.text = title
    }

    override fun setCurrentPeriod(current: Boolean) {
        binding.currentButton.visibility = if (current) View.GONE else View.VISIBLE
    }

    override fun setPreviousEnabled(enabled: Boolean) {
        binding.previousButton.isEnabled = enabled
    }

    override fun setRangeButtons(enabled: Boolean, current: Boolean) {
        binding.previousButton.isEnabled = enabled
        binding.nextButton.isEnabled = enabled && !current
    }

    override fun collapseList() {
        sheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showDatePicker(startCalendar: Calendar, endCalendar: Calendar) {
        DateRangePickerDialog(requireActivity(), startCalendar, endCalendar, object : DateRangeResultListener {
            override fun onDatesChanged(start: Calendar, startChanged: Boolean, end: Calendar, endChanged: Boolean) {
                this@CarDetailRoutesFragment.start = BadgeHelper.startOfDay(start)
                this@CarDetailRoutesFragment.end = BadgeHelper.endOfDay(end)
                presenter.dateRangeListener().onDateRangeSelected(this@CarDetailRoutesFragment.start, this@CarDetailRoutesFragment.end)
            }
        }, true).show()
    }

    override fun showPolygonDetails(name: String) {
        Toast.makeText(requireContext(), name, Toast.LENGTH_LONG).show()
    }

    override fun setMapExpanded(expanded: Boolean) {
        (activity as? CarDetailActivity)?.setToolbarVisible(!expanded)
        binding.header.visibility = if (expanded) View.GONE else View.VISIBLE
        sheet.isHideable = expanded
        sheet.state = if (expanded) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun openNavigation(lat: String, lng: String, label: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(label)})")))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "$lat, $lng", Toast.LENGTH_LONG).show()
        }
    }
}
