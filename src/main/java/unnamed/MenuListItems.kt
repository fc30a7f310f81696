package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sipli.R
import io.realm.Realm

/** A row of a menu list (settings, reports): icon, title and subtitle; a tap reports [clickId]. */
private class MenuRowHolder(view: View, listener: ItemIdClickListener) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon)
    val title: TextView = view.findViewById(R.id.title)
    val subtitle: TextView = view.findViewById(R.id.subtitle)
    var clickId = ""

    init {
        view.setOnClickListener { listener.onItemClick(clickId) }
    }

    fun bind(clickId: String, iconRes: Int, title: String, subtitle: String) {
        this.clickId = clickId
        icon.setImageResource(iconRes)
        this.title.text = title
        this.subtitle.text = subtitle
        this.subtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
    }
}

/** One entry of the settings tab; [id] is one of [keys]. */
class SettingsItem(val id: String, val title: String, val subtitle: String, val iconResource: Int) {
    object keys {
        fun keyMap() = "settings_map"
        fun keyVehicleGroups() = "settings_vehicle_groups"
        fun keyTerritories() = "settings_territories"
        fun keyNotifications() = "settings_notifications"
        fun keyAlerts() = "settings_alerts"
        fun keyLanguage() = "settings_language"
        fun keyLogout() = "settings_logout"
        fun keyAppVersion() = "settings_app_version"
    }
}

/** A [SettingsItem] as a list row; a tap reports the item's key. */
class SettingsItemWrapper(private val item: SettingsItem) : BaseListItem(R.layout.row_settings_item, item.id) {
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        MenuRowHolder(inflater.inflate(R.layout.row_settings_item, parent, false), onItemClickListener)

    override fun stringRepresentation() = item.title + item.subtitle + item.iconResource

    override fun update(holder: RecyclerView.ViewHolder) = (holder as MenuRowHolder).bind(item.id, item.iconResource, item.title, item.subtitle)
}

/** One report of the reports tab; a tap reports its title. */
class ReportItem(private val iconRes: Int, private val title: String, private val subtitle: String) : BaseListItem(R.layout.row_report_item, title) {
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        MenuRowHolder(inflater.inflate(R.layout.row_report_item, parent, false), onItemClickListener)

    override fun stringRepresentation() = title + subtitle + iconRes

    override fun update(holder: RecyclerView.ViewHolder) = (holder as MenuRowHolder).bind(title, iconRes, title, subtitle)
}

/** Counts of the car data kept on the device. */
object CarDataRealmHelper {
    /** The user's active car groups; only those with cars unless [withEmpty]. */
    fun countActive(withEmpty: Boolean): Int {
        val realm = Realm.getDefaultInstance()
        val count = realm.where(CarGroupModel::class.java).equalTo("active", true).findAll().count { withEmpty || it.carCount > 0 }
        realm.close()
        return count
    }
}
