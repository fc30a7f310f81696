package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail

/** A row of the nearby-vehicles list: like [BaseListItem], its clicks go to a [VehicleSelectionListener]. */
abstract class BaseItem(@LayoutRes val layoutId: Int, private val id: String) {
    fun getItemId(): String = id

    abstract fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: VehicleSelectionListener): RecyclerView.ViewHolder

    abstract fun stringRepresentation(): String

    abstract fun update(holder: RecyclerView.ViewHolder)

    /** This very item: two items never describe alike, so a row is always bound again. */
    fun describe(): String = toString()
}

interface VehicleSelectionListener {
    fun onVehicleSelected(item: Detail) {}
}
