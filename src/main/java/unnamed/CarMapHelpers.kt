package unnamed

import com.lanmenia.app.app.App

/** The car detail screen's analytics events. */
class CarViewAnalytics {
    fun logDeviceCommandsClick() = App.getInstance().logEvent("CarView", "device_commands")
    fun logTrackingLinkClick() = App.getInstance().logEvent("CarView", "tracking_link")
    fun logContactClick() = App.getInstance().logEvent("CarView", "contact")
}

/** The text of translation [key] (StringResources.translate). */
fun translate(key: String): String = StringResources.translate(key)
