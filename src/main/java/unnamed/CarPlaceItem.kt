/*
 * Builds a vehicle row for a RecyclerView from a Detail. The item creates the holder, and update
 * binds it. The holder then shows the name, a status-coloured icon and forwards taps to the
 * selection listener.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.sipli.R

/**
 * The item id is "CAR_ITEM_" plus the detail id, so detail 42 gives "CAR_ITEM_42".
 */
class CarPlaceItem(private val detail: Detail): BaseItem(R.layout.row_place_vehicle, "CAR_ITEM_" + detail.id) {
    companion object {}

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: VehicleSelectionListener): RecyclerView.ViewHolder {
        // Inflates with the application context rather than the supplied inflater.
        val binding = RowPlaceVehicleBinding.inflate(LayoutInflater.from(App.getInstance().applicationContext), parent, false)
        return CarViewHolder(binding, onItemClickListener)
    }

    override fun stringRepresentation(): String {
        return describe()
    }

    override fun update(holder: RecyclerView.ViewHolder) {
        // Binds only holders of this item's type, so other holders are left unchanged.
        if (holder is CarViewHolder) {
            holder.bind(detail)
        }
    }

    class CarViewHolder(private val binding: RowPlaceVehicleBinding, private val baseItemClickListener: VehicleSelectionListener) : RecyclerView.ViewHolder(binding.root) {
        fun bind(detail: Detail) {
            // Falls back to the detail's nr when carShortcut is empty, for example "" with nr
            // "LJ-123" shows "LJ-123".
            binding.tvTitle.text = detail.carShortcut.ifEmpty { detail.nr }
            binding.tvSubtitle.visibility = View.GONE
            // The circle behind the icon takes the colour mapped from the vehicle state, while the
            // glyph itself is always tinted white.
            binding.ivIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(App.getInstance().applicationContext, ListUtils.getStatusColor(detail.state))
            )
            binding.ivIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(App.getInstance().applicationContext, R.color.white)
            )
            binding.ivIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, VehicleIconMapper.getIcon(detail.icon)))
            // Each bind replaces the click listener, so a recycled row reports the detail it was
            // last bound to.
            binding.llContainer.setOnClickListener { onItemClick(this, detail, it) }
        }

        companion object {
            private fun onItemClick(holder: CarViewHolder, detail: Detail, itemView: View) {
                holder.baseItemClickListener.onVehicleSelected(detail)
            }
        }
    }
}
