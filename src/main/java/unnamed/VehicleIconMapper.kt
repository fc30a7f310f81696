package unnamed

import androidx.annotation.DrawableRes
import com.sipli.R

/** The drawable of a vehicle's icon name; one plain vehicle picture stands for every kind. */
object VehicleIconMapper {
    @DrawableRes
    fun getIcon(icon: String?): Int = R.drawable.ic_vehicle
}
