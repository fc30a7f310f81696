/*
 * Carries a Territory into the object details screen and lists its custom columns. fromBundle
 * restores the territory that a navigation bundle holds under "territory". DetailsAdapter binds
 * one row per column, formatting values of type "date" through DateUtil and showing other values
 * as they come.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.generated.g.struct.CustomColumn__Value
import com.sipli.R

/** The object details sheet's navigation argument. */
class ObjectDetailsArgs(val territory: Territory) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ObjectDetailsArgs {
            // The class loader is set before getSerializable so the bundle can resolve Territory
            // while unpacking. The cast throws if the key is missing or holds another type.
            bundle.classLoader = ObjectDetailsArgs::class.java.classLoader
            return ObjectDetailsArgs(bundle.getSerializable("territory") as Territory)
        }
    }
}

/** A territory's custom columns, a row each: name and value (dates as the user reads them). */
class DetailsAdapter(private val items: List<CustomColumn__Value>) : RecyclerView.Adapter<DetailsAdapter.Holder>() {
    class Holder(val binding: RowObjectDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowObjectDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.nameText.text = item.name
        // A null date value stays null, which leaves the row's value text empty.
        holder.binding.valueText.text =
            if (item.type == "date") item.value?.let { DateUtil.format(it, holder.itemView.context, null) } else item.value
    }
}
