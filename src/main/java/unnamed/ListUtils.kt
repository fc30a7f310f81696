package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.sipli.R

/** Lists, and the colour and name of a vehicle's state ("driving", "standing", "ignition", else no data). */
object ListUtils {
    fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    @ColorRes
    fun getStatusColor(state: String?): Int = when (state) {
        "driving" -> R.color.state_driving
        "standing" -> R.color.state_standing
        "ignition" -> R.color.state_ignition
        else -> R.color.state_no_data
    }

    @StringRes
    fun getStatusText(state: String?): Int = when (state) {
        "driving" -> R.string.state_driving
        "standing" -> R.string.state_standing
        "ignition" -> R.string.state_ignition
        else -> R.string.state_no_data
    }
}
