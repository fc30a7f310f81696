package unnamed

import com.lanmenia.app.app.LoginManager
import java.util.Locale

/** Measurements in the user's units (kilometres or miles). */
class MetricsUtil(private val loginManager: LoginManager) {
    /** [speed] in km/h, as "54 km/h" or, for imperial users, "34 mph". */
    fun formatSpeed(speed: Number?): String {
        val kmh = speed?.toDouble() ?: 0.0
        return if (loginManager.isKilometers()) String.format(Locale.getDefault(), "%.0f km/h", kmh)
        else String.format(Locale.getDefault(), "%.0f mph", kmh / 1.609344)
    }

    /** [celsius] as "21.5 °C" or, for imperial users, "70.7 °F". */
    fun formatTemperature(celsius: Number): String {
        val degrees = celsius.toDouble()
        return if (loginManager.isKilometers()) String.format(Locale.getDefault(), "%.1f °C", degrees)
        else String.format(Locale.getDefault(), "%.1f °F", degrees * 9 / 5 + 32)
    }

    /** A measured [value] with one decimal when [decimals], else whole. */
    fun formatMetric(value: Number, decimals: Boolean): String =
        String.format(Locale.getDefault(), if (decimals) "%.1f" else "%.0f", value.toDouble())
}
