/*
 * Holds the route for the chosen start and finish as one immutable State in LiveData. setOrigin
 * and setDestination each take the other end from the current state and call load. load asks
 * RoutesRepository for a route only when both ends are set, then fills the distance, time and
 * encoded polyline from the first route in the reply.
 */
package com.lanmenia.app.ui.distance_measurement.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmenia.app.ui.distance_measurement.destination_search.MeasurementPlace
import com.lanmenia.app.utils.DateUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.MetricsUtil
import unnamed.RoutesRepository

/** Asks the server for the road route between the chosen start and finish, and tells its distance and time. */
class DistanceMeasurementOverviewViewModel(
    private val routeRepository: RoutesRepository,
    private val measurementFormatter: MetricsUtil
) : ViewModel() {
    /**
     * A snapshot of the screen, rebuilt on every change; hasRoute is true only when a polyline
     * came back.
     */
    class State(
        private val origin: MeasurementPlace? = null,
        private val destination: MeasurementPlace? = null,
        private val loading: Boolean = false,
        private val duration: String? = null,
        private val distance: String? = null,
        private val polyline: String? = null
    ) {
        fun origin() = origin
        fun destination() = destination
        fun isLoading() = loading
        fun hasRoute() = polyline != null
        fun durationText() = duration
        fun distanceText() = distance
        fun encodedPolyline() = polyline
    }

    private val state = MutableLiveData(State())
    private var job: Job? = null

    fun stateLiveData(): LiveData<State> = state

    fun setOrigin(origin: MeasurementPlace) = load(origin, state.value?.destination())

    fun setDestination(destination: MeasurementPlace) = load(state.value?.origin(), destination)

    private fun load(origin: MeasurementPlace?, destination: MeasurementPlace?) {
        // The request for the previous pair is cancelled, so its late reply does not replace this
        // pair's state.
        job?.cancel()
        // With an end missing, no request is made; the ends are kept and loading is false.
        if (origin == null || destination == null) return state.setValue(State(origin, destination))
        state.value = State(origin, destination, loading = true)
        job = viewModelScope.launch {
            val route = routeRepository.findRoute(origin.position(), destination.position())
            val json = (route as? com.lanmenia.backend_api.ApiResult.ApiSuccess<*>)?.let { (it.data as? List<*>)?.firstOrNull() as? JSONObject }
            // A failed reply, an empty list or a route without a polyline leaves the ends with no
            // route. Distance arrives in metres and is shown in km: 12500 becomes
            // formatMetric(12.5) + " km".
            state.value = if (json == null || !json.has("polyline")) State(origin, destination) else State(
                origin, destination,
                duration = DateUtil.formatDuration(json.optInt("duration")),
                distance = measurementFormatter.formatMetric(json.optDouble("distance") / 1000, true) + " km",
                polyline = json.getString("polyline")
            )
        }
    }
}
