package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmenia.app.analytics.AnalyticsEvent
import com.lanmenia.app.app.App

/** Logs the live map's events to Firebase Analytics. */
class AnalyticsSender(private val analytics: FirebaseAnalytics) {
    fun logEvent(event: AnalyticsEvent) = analytics.logEvent(event.name.lowercase(), Bundle())
}

/** The map settings sheet's choices, as App events "MapSettings_<setting>_<value>". */
class MapSettingsAnalytics {
    private fun log(type: String) = App.getInstance().logEvent("MapSettings", type)
    private fun onOff(enabled: Boolean) = if (enabled) "on" else "off"

    fun trackOpen() = log("open")
    fun trackMapType(type: Int) = log("type_$type")
    fun trackSatellite(enabled: Boolean) = log("satellite_" + onOff(enabled))
    fun trackTraffic(enabled: Boolean) = log("traffic_" + onOff(enabled))
    fun trackLabels(enabled: Boolean) = log("labels_" + onOff(enabled))
    fun trackCompass(enabled: Boolean) = log("compass_" + onOff(enabled))
}

/** The settings tab's opens and taps, as App events "More_<what>". */
class MoreAnalytics {
    fun startScreen() = App.getInstance().logEvent("More", "open")
    fun trackClick(id: String) = App.getInstance().logEvent("More", id)
}

/** The driving-behaviour map's filter, as the App event "DrivingBehavior_filter_open". */
class DrivingBehaviourAnalytics {
    fun trackFilterOpen() = App.getInstance().logEvent("DrivingBehavior", "filter_open")
}
