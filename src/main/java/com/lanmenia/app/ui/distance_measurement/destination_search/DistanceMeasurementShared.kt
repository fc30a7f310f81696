package com.lanmenia.app.ui.distance_measurement.destination_search

import androidx.lifecycle.ViewModel
import com.lanmenia.backend_api.generated.g.struct.Point
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject

/** A place the distance is measured from or to: a title and a position; WithIcon places have a marker colour. */
sealed class MeasurementPlace(private val title: String, private val lat: Double, private val lng: Double) {
    fun position(): Point = Point(JSONObject().put("lat", lat).put("lng", lng))
    fun title(): String = title

    class Place(title: String, lat: Double, lng: Double) : MeasurementPlace(title, lat, lng)

    class WithIcon(title: String, lat: Double, lng: Double, private val color: Int) : MeasurementPlace(title, lat, lng) {
        fun iconColor(): Int = color
    }
}

/** The start and finish chosen, shared by the distance measurement screens. */
class DistanceMeasurementSharedViewModel : ViewModel() {
    private val origin = MutableStateFlow<MeasurementPlace?>(null)
    private val destination = MutableStateFlow<MeasurementPlace?>(null)

    fun originFlow(): Flow<MeasurementPlace?> = origin
    fun destinationFlow(): Flow<MeasurementPlace?> = destination

    /** Sets the start while there is none, else the finish; true when both are then set. */
    fun select(place: MeasurementPlace): Boolean {
        if (origin.value == null) origin.value = place else destination.value = place
        return origin.value != null && destination.value != null
    }

    fun clearSelection() {
        origin.value = null
        destination.value = null
    }

    fun swapPoints() {
        val start = origin.value
        origin.value = destination.value
        destination.value = start
    }
}
