package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.maps.model.CameraPosition
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail

/**
 * Holds the map display settings. Each stream starts from the value stored in loginManager, and
 * each setter stores, reports and emits the new value. The streams carry the dialog's switch names;
 * the map reads them as satellite = traffic, traffic = grouping, labels = territories, compass =
 * beacons (CarMapFragment), and they are stored under those settings.
 */
internal class CarMapSettingsViewModel(
    private val loginManager: LoginManager,
    private val mapSettingsAnalytics: MapSettingsAnalytics
) : BaseViewModel() {

    private val _mapType = EventSubject<Int>()
    private val _traffic = EventSubject<Boolean>()
    private val _satellite = EventSubject<Boolean>()
    private val _labels = EventSubject<Boolean>()
    private val _compass = EventSubject<Boolean>()
    private val _beacon = EventSubject<BeaconDetails>()

    val mapType: LiveData<Int> = _mapType
    val satellite: LiveData<Boolean> = _satellite
    val labels: LiveData<Boolean> = _labels
    val traffic: LiveData<Boolean> = _traffic
    val compass: LiveData<Boolean> = _compass
    val beacon: LiveData<BeaconDetails> = _beacon

    var cameraPosition: CameraPosition? = null
    var sheetExpanded = false
    var selectedDetail: Detail? = null
    var selectedBeacon: BeaconDetails? = null

    /**
     * Seed every stream from stored values so observers get the saved settings before any setter
     * runs.
     */
    init {
        _mapType.value = loginManager.getMapType()
        _satellite.value = loginManager.isTrafficEnabled()
        _traffic.value = loginManager.isClusteringEnabled()
        _labels.value = loginManager.isTerritoriesEnabled()
        _compass.value = loginManager.isBeaconsEnabled()
    }

    private val beaconClear = Handler(Looper.getMainLooper())

    /**
     * Each call replaces the clear still pending, so a beacon shown 0.5 s after another is cleared
     * one second after it was shown.
     */
    fun showBeacon(beaconDetails: BeaconDetails) {
        _beacon.value = beaconDetails
        // Clear the shown beacon again after one second
        beaconClear.removeCallbacksAndMessages(null)
        beaconClear.postDelayed(
            {
                // Runs on the main looper 1000 ms after the call that scheduled it.
                _beacon.value = null
            }, 1000
        )
    }

    fun setCompassEnabled(enabled: Boolean) {
        loginManager.setBeaconsEnabled(enabled)
        mapSettingsAnalytics.trackCompass(enabled)
        _compass.value = enabled
    }

    fun setTrafficEnabled(enabled: Boolean) {
        mapSettingsAnalytics.trackTraffic(enabled)
        _traffic.value = enabled
        loginManager.setClusteringEnabled(enabled)
    }

    fun setLabelsEnabled(enabled: Boolean) {
        mapSettingsAnalytics.trackLabels(enabled)
        _labels.value = enabled
        loginManager.setTerritoriesEnabled(enabled)
    }

    fun setSatelliteEnabled(enabled: Boolean) {
        mapSettingsAnalytics.trackSatellite(enabled)
        _satellite.value = enabled
        loginManager.setTrafficEnabled(enabled)
    }

    fun setMapType(value: Int) {
        mapSettingsAnalytics.trackMapType(value)
        _mapType.value = value
        loginManager.setMapType(value)
    }

    fun resetSettings() {
        mapSettingsAnalytics.trackOpen()
    }
}
