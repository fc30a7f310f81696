package unnamed

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail

/**
 * Holds the map display settings. Each stream starts from the value stored in loginManager, and
 * each setter stores, reports and emits the new value.
 */
internal class CarMapSettingsViewModel(
    private val loginManager: LoginManager,
    private val mapSettingsAnalytics: MapSettingsAnalytics
) : BaseViewModel3() {

    private val _zoom = EventSubject<Int>()
    private val _traffic = EventSubject<Boolean>()
    private val _satellite = EventSubject<Boolean>()
    private val _labels = EventSubject<Boolean>()
    private val _compass = EventSubject<Boolean>()
    private val _beacon = EventSubject<BeaconDetails>()

    val zoom: androidx.lifecycle.l<Int> = _zoom
    val satellite: androidx.lifecycle.l<Boolean> = _satellite
    val labels: androidx.lifecycle.l<Boolean> = _labels
    val traffic: androidx.lifecycle.l<Boolean> = _traffic
    val compass: androidx.lifecycle.l<Boolean> = _compass
    val beacon: androidx.lifecycle.l<BeaconDetails> = _beacon

    var cameraPosition: CameraPosition? = null
    var sheetExpanded = false
    var selectedDetail: Detail? = null
    var selectedBeacon: BeaconDetails? = null

    /**
     * Seed every stream from stored values so observers get the saved settings before any setter
     * runs.
     */
    init {
        _zoom.l(loginManager.n())
        _satellite.l(loginManager.n0())
        _traffic.l(loginManager.H())
        _labels.l(loginManager.c())
        _compass.l(loginManager.m0())
    }

    /**
     * Each call schedules its own clear. A beacon shown 0.5 s after another is cleared after 0.5
     * s, when the earlier timer fires.
     */
    fun showBeacon(beaconDetails: BeaconDetails) {
        _beacon.l(beaconDetails)
        // Clear the shown beacon again after one second
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Runs on the main looper 1000 ms after the call that scheduled it.
                _beacon.l(null)
            }, 1000
        )
    }

    fun setCompassEnabled(enabled: Boolean) {
        loginManager.v0(enabled)
        mapSettingsAnalytics.a(enabled)
        _compass.l(enabled)
    }

    fun setTrafficEnabled(enabled: Boolean) {
        mapSettingsAnalytics.b(enabled)
        _traffic.l(enabled)
        loginManager.u0(enabled)
    }

    fun setLabelsEnabled(enabled: Boolean) {
        mapSettingsAnalytics.e(enabled)
        _labels.l(enabled)
        loginManager.t0(enabled)
    }

    fun setSatelliteEnabled(enabled: Boolean) {
        mapSettingsAnalytics.f(enabled)
        _satellite.l(enabled)
        loginManager.h0(enabled)
    }

    fun setZoom(value: Int) {
        mapSettingsAnalytics.c(value)
        _zoom.l(value)
        loginManager.c0(value)
    }

    fun resetSettings() {
        mapSettingsAnalytics.d()
    }
}
