package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.utils.bindView
import com.sipli.R

/**
 * The name doubles as the item id, so two types with the same name share one id.
 */
class NotifSettingsTypeItem(private val name: String, private val groupId: String, private val checked: Boolean) :
    BaseListItem(R.layout.row_notif_settings_detail_type, name) {
    override fun getViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        onItemClickListener: ItemIdClickListener
    ): RecyclerView.ViewHolder {
        return NotifSettingsViewHolder(inflater.inflate(layoutId, parent, false))
    }

    override fun stringRepresentation(): String {
        return "NotifSettingsTypeItem"
    }

    override fun update(holder: RecyclerView.ViewHolder) {
        if (holder is NotifSettingsViewHolder) {
            holder.bind(name, groupId, checked)
        }
    }

    class NotifSettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTypeName: TextView by bindView(R.id.tvTypeName)
        private val toggleSwitch: SwitchCompat by bindView(R.id.toggleSwitch)
        private var groupId = ""

        fun bind(name: String, id: String, checked: Boolean) {
            // Updated on every bind because updateGroupSetting writes to whichever group was bound
            // last.
            this.groupId = id
            tvTypeName.text = name
            // The listener from init is already attached. Changing isChecked here fires it,
            // which writes the value to Realm for the group just bound.
            toggleSwitch.isChecked = checked
        }

        init {
            // Attached once per holder and kept across rebinds.
            toggleSwitch.setOnCheckedChangeListener { _, isChecked -> onCheckedChange(this, isChecked) }
        }

        companion object {
            private fun onCheckedChange(
                holder: NotifSettingsViewHolder,
                isChecked: Boolean
            ) {
                holder.updateGroupSetting(isChecked)
            }
        }

        /**
         * Writes the switch state into the NotificationGroupSettings for groupId. If no group
         * matches, the transaction is committed without changes.
         */
        private fun updateGroupSetting(isChecked: Boolean) {
            // A Realm instance for this thread
            val realm = io.realm.Realm.getDefaultInstance()

            // BEGIN Transaction
            realm.beginTransaction()

            // BEGIN query to retrieve group to update
            val group: NotificationGroupSettings? = realm.where(NotificationGroupSettings::class.java)
                .equalTo("groupId", groupId)
                .findFirst()
            // END query to retrieve group to update

            group?.let {
                // The value is stored inverted: switch on means email disabled.
                it.emailEnabled = !isChecked
                realm.copyToRealmOrUpdate(group)
            }

            // COMMIT Transaction
            realm.commitTransaction()

            // Close Realm instance for this thread
            realm.close()
        }
    }
}
