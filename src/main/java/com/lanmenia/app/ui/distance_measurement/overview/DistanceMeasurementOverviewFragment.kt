/*
 * Shows a route between an origin and a destination on a Google map, together with distance and
 * duration text. Origin and destination arrive as flows from the activity's shared view model and
 * are passed into this fragment's own view model. That view model's state LiveData drives
 * applyState, which fills the two inputs, toggles the loader and redraws the map. The map is
 * requested again on every resume, so the current state is replayed both when the map becomes
 * ready and on resume. Swap and clear change the shared selection, then open the destination
 * search screen in place of this one.
 */
package com.lanmenia.app.ui.distance_measurement.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.ui.distance_measurement.DistanceMeasurementActivity
import com.lanmenia.app.ui.distance_measurement.destination_search.MeasurementPlace
import com.lanmenia.app.ui.distance_measurement.destination_search.DestinationSearchFragment
import com.lanmenia.app.ui.distance_measurement.destination_search.DistanceMeasurementSharedViewModel
import com.lanmenia.app.utils.extensions.observe
import com.sipli.R
import kotlinx.coroutines.launch
import com.google.android.gms.maps.CameraUpdateFactory
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import unnamed.FragmentDistanceMeasurementOverviewBinding
import com.google.android.gms.maps.GoogleMap
import unnamed.MarkerIconFactory
import com.google.maps.android.PolyUtil
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.OnMapReadyCallback
import unnamed.localizedString
import unnamed.onFragmentResumed

class DistanceMeasurementOverviewFragment : BaseFragment(), OnMapReadyCallback {

    companion object {
        fun newInstance() = DistanceMeasurementOverviewFragment()
    }

    private lateinit var vm: DistanceMeasurementOverviewViewModel
    private lateinit var distanceMeasurementSharedViewModel: DistanceMeasurementSharedViewModel

    private lateinit var binding: FragmentDistanceMeasurementOverviewBinding

    /**
     * Null until onMapReady runs; while it is null, markers, the polyline and camera moves are
     * silently skipped.
     */
    private var map: GoogleMap? = null

    /**
     * Handles to what is currently drawn. Each redraw uses them to remove the old map object
     * before adding a new one, so objects are not stacked.
     */
    private var routePolyline: Polyline? = null
    private var originMarker: Marker? = null
    private var destinationMarker: Marker? = null


    /**
     * State may have been emitted before the map existed, so the latest value is replayed here to
     * draw what was missed.
     */
    override fun onMapReady(map: GoogleMap) {
        this.map = map
        vm.stateLiveData().value?.let { updateMap(it) }
    }

    /**
     * Places of the WithIcon variant get a colored icon from their iconColor, and every other
     * place gets the default icon. Stored coordinates are converted to Double for LatLng.
     */
    fun addMarker(data: MeasurementPlace): Marker? {
        val options = MarkerOptions()
            .position(
                LatLng(
                    data.position().lat.toDouble(),
                    data.position().lng.toDouble()
                )
            )
        when (data) {
            is MeasurementPlace.WithIcon -> {
                options.icon(MarkerIconFactory(requireContext()).iconForColor(data.iconColor()))
            }
            else -> {
                options.icon(MarkerIconFactory(requireContext()).defaultIcon())
            }
        }
        // This returns null while no map has been delivered to onMapReady, so the marker fields can stay
        // null until then.
        return map?.addMarker(options)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent().inject(this)
        vm = ViewModelProvider(this, viewModelFactory)[DistanceMeasurementOverviewViewModel::class.java]
        // Each state emitted by the view model is pushed into the inputs, the loader and the map.
        observe(vm.stateLiveData()) { state ->
            applyState(
                state = state
            )
        }

        // Taken from the hosting activity, so the search screen and this screen share one
        // selection; the cast requires the host to be DistanceMeasurementActivity.
        distanceMeasurementSharedViewModel = (requireActivity() as DistanceMeasurementActivity).sharedViewModel()

        lifecycleScope.launch {
            distanceMeasurementSharedViewModel.originFlow().collect {
                // Null emissions are ignored, so a cleared origin in the shared model leaves the
                // last origin in this fragment's view model.
                it?.let {
                    vm.setOrigin(
                        origin = it
                    )
                }
            }
        }

        lifecycleScope.launch {
            distanceMeasurementSharedViewModel.destinationFlow().collect {
                it?.let {
                    vm.setDestination(
                        destination = it
                    )
                }
            }
        }
    }

    fun applyState(state: DistanceMeasurementOverviewViewModel.State) {
        // Titles are written only for places that are present; a null origin or destination leaves
        // the input's previous text.
        state.origin()?.apply {
            binding.startInput.setText(
                title()
            )
        }
        state.destination()?.apply {
            binding.finishInput.setText(
                title()
            )
        }
        // Order matters: updateLoadingVisibility sets the help, distance and duration texts, then
        // updateMap sets them again from hasRoute, so the route-based visibility is what remains.
        // For example, a loading state without a route ends with the help text visible and the
        // distance text hidden.
        updateLoadingVisibility(
            isLoading = state.isLoading()
        )

        updateMap(
            state = state
        )
    }

    fun openDestinationSearch() {
        // The replace goes into R.id.container and is added to the back stack, so pressing back
        // returns to this screen.
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.container, DestinationSearchFragment.newInstance(), null)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_distance_measurement_overview,
            container,
            false
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed(this)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // Re-applies the last known state so views are refreshed when returning from the search
        // screen.
        vm.stateLiveData().value?.also {
            applyState(
                state = it
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
        binding.startInput.setHint(
            localizedString(
                R.string.start
            )
        )
        binding.finishInput.setHint(
            localizedString(
                R.string.finish
            )
        )
        binding.swapButton.setOnClickListener {
            onSwapClicked(it)
        }
        binding.clearButton.setOnClickListener {
            onClearClicked(it)
        }
    }

    // Redraws markers and the route, then fits the camera to all shown points.
    fun updateMap(state: DistanceMeasurementOverviewViewModel.State) {
        binding.mapContainer.visibility = if (state.hasRoute()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.distanceMeasurementHelpText.visibility = if (!state.hasRoute()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.distanceMeasurementDurationText.visibility = if (state.hasRoute()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.distanceMeasurementDistanceText.visibility = if (state.hasRoute()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A missing text becomes an empty string, so no stale distance or duration stays on
        // screen.
        binding.distanceMeasurementDurationText.text =
            state.durationText() ?: ""
        binding.distanceMeasurementDistanceText.text =
            state.distanceText() ?: ""

        // Collects every point to frame: origin, destination and all decoded route points, so the
        // camera covers the whole route and not just its ends.
        val points = mutableListOf<LatLng>()

        state.origin()?.also {
            // The previous marker is removed first, so each redraw leaves exactly one origin
            // marker once the map exists.
            originMarker?.remove()
            originMarker = addMarker(
                data = it
            )
            points.add(
                LatLng(
                    it.position().lat.toDouble(),
                    it.position().lng.toDouble()
                )
            )
        }

        state.destination()?.also {
            destinationMarker?.remove()
            destinationMarker = addMarker(
                data = it
            )
            points.add(
                LatLng(
                    it.position().lat.toDouble(),
                    it.position().lng.toDouble()
                )
            )
        }

        // The old route is removed even when the new state has no encoded polyline, so a state
        // without a route clears the line.
        routePolyline?.remove()
        state.encodedPolyline()?.also {
            // Turns the encoded polyline string into the list of LatLng points drawn below.
            val routePoints = PolyUtil.decode(it)
            routePolyline = map?.addPolyline(
                PolylineOptions()
                    .color(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.beacon_area_stroke
                        )
                    )
                    .addAll(
                        routePoints
                    )
            )
            points.addAll(
                routePoints
            )
        }

        // An empty list is skipped here, so fitCamera is never asked to build bounds from no
        // points.
        if (points.isNotEmpty()) {
            fitCamera(
                points = points
            )
        }
    }

    /**
     * A single point is centered at zoom 14, because bounds around one point have no extent. Two
     * or more points are fitted inside their bounds with dp_40 padding. For example, origin only
     * gives one point and zoom 14, while origin plus destination gives two points and a fitted
     * frame.
     */
    fun fitCamera(points: List<LatLng>) {
        val bounds = LatLngBounds.builder()
        for (point in points) {
            bounds.include(
                point
            )
        }
        if (points.size == 1) {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    points.first(),
                    14f
                )
            )
        } else {
            val update = CameraUpdateFactory.newLatLngBounds(
                bounds.build(),
                resources.getDimensionPixelSize(R.dimen.dp_40)
            )
            map?.animateCamera(
                update
            )
        }
    }

    private fun onClearClicked(view: View) {
        // Clears the shared selection, then opens the search screen so new places can be picked.
        distanceMeasurementSharedViewModel.clearSelection()
        openDestinationSearch()
    }

    private fun onSwapClicked(view: View) {
        // Swaps origin and destination in the shared model, then opens the search screen with the
        // swapped selection.
        distanceMeasurementSharedViewModel.swapPoints()
        openDestinationSearch()
    }

    private fun onBackClicked(view: View) {
        // Leaves through the activity's back handling, so the back stack built by
        // openDestinationSearch is respected.
        requireActivity().onBackPressed()
    }

    private fun updateLoadingVisibility(isLoading: Boolean) {
        // The loader and the three texts are opposites: while loading, the loader is shown and the
        // help, distance and duration texts are hidden.
        binding.loader.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.distanceMeasurementDistanceText.visibility = if (isLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.distanceMeasurementHelpText.visibility = if (isLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.distanceMeasurementDurationText.visibility = if (isLoading) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
