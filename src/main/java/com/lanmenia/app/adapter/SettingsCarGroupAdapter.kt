/*
 * Shows car groups as an expandable list of parent rows and subgroup child rows, each with a
 * switch for whether that group is active. Every switch change or row tap goes through
 * updateChecks. It flips the matching CarGroupModel in the shared carGroups list, writes it to the
 * default Realm, reports it to the GroupCheckListener and cascades the change to related groups,
 * then refreshes the affected rows. Both holder types read their switch state from isGroupActive
 * over that same list, so the list, not the view, holds the state. Rows appear once addData hands
 * the parents to the base adapter.
 */
package com.lanmenia.app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lanmenia.app.ui.car.car_group_dialog.domain.model.CarGroupParent
import com.lanmenia.app.utils.bindView
import com.lanmenia.backend_api.generated.g.struct.CarGroup
import com.sipli.R
import io.realm.Realm
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.CarGroupModel
import unnamed.ExpandableChildHolder
import unnamed.ExpandableGroupAdapter
import unnamed.ExpandableParentHolder
import unnamed.StringResources

/**
 * carGroups is changed in place here, so the caller's list sees every active change; the base
 * adapter starts with no parents until addData is called.
 */
class SettingsCarGroupAdapter(private val ctx: Context, private val carGroups: MutableList<CarGroupModel>, private val checkInterface: GroupCheckListener):
    ExpandableGroupAdapter<CarGroupParent, CarGroup, SettingsCarGroupAdapter.ParentViewHolder, SettingsCarGroupAdapter.ChildViewHolder>(mutableListOf()){

    private val inflater = LayoutInflater.from(ctx)

    // Unchecking a top-level group also unchecks its subgroups; checking a subgroup also checks its parent.
    private fun updateChecks(carGroupId: String, isChecked: Boolean) {
        // A switch set to the state its group already has (a row being bound, or a row tap's second
        // report) changes nothing.
        if (isGroupActive(carGroupId) == isChecked) return
        // Each call opens its own Realm instance and closes it at the end; the early return above
        // comes before this, so that path opens none.
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        var carGroup: CarGroupModel? = null
        // Every model with the id is updated and reported, so a duplicate id fires the listener
        // twice and carGroup keeps the last match. An id not in the list leaves carGroup null and
        // commits an empty transaction.
        carGroups.forEach {
            if (it.id == carGroupId) {
                checkInterface.onCheckChanged(carGroupId, isChecked)
                it.active = isChecked
                realm.copyToRealmOrUpdate(it)
                carGroup = it
            }
        }
        realm.commitTransaction()

        if (carGroup != null) {
            // Example: unchecking level-1 group A, whose subgroups B and C have parentId A,
            // reports (A,false), (B,false), (C,false) and refreshes the rows of B and C. Checking
            // a level-1 group leaves its subgroups as they were.
            if (carGroup.level == 1 && !isChecked) {
                val updateParentChildGroups = mutableListOf<String?>()
                realm.beginTransaction()
                carGroups.forEach {
                    if (it.parentId == carGroup.id) {
                        checkInterface.onCheckChanged(it.id ?: "", isChecked)
                        it.active = isChecked
                        realm.copyToRealmOrUpdate(it)
                        updateParentChildGroups.add(it.id)
                    }
                }
                realm.commitTransaction()

                // Child rows are matched across every parent by the string form of their id
                // against the collected model ids.
                for (groupIndex in 0 until (parentList.size)) {
                    val changedChildren = parentList[groupIndex].childList.indices.filter {
                        updateParentChildGroups.contains(parentList[groupIndex].childList[it]!!.id.toString())
                    }
                    changedChildren.forEach {
                        // Notifications are posted to the main dispatcher, so they run after the
                        // current switch callback returns rather than inside it.
                        MainScope().launch {
                            notifyChildChanged(groupIndex, it)
                        }
                    }
                }
            }

            // Example: checking subgroup B while its parent A is inactive reports (B,true), then
            // (A,true), and refreshes A's parent row. Unchecking a subgroup never touches its
            // parent.
            if (carGroup.level != 1 && isChecked) {
                val parentCarGroupId = carGroup.parentId
                val parentCarGroup = carGroups.find { it.id == parentCarGroupId }
                if (parentCarGroup != null && !parentCarGroup.active) {
                    realm.beginTransaction()
                    checkInterface.onCheckChanged(parentCarGroup.id ?: "", isChecked)
                    parentCarGroup.active = true
                    realm.copyToRealmOrUpdate(parentCarGroup)
                    realm.commitTransaction()
                    val changedParents = parentList.indices.filter { parentList[it].id == parentCarGroup.id }
                    changedParents.forEach {
                        MainScope().launch {
                            notifyParentChanged(it)
                        }
                    }
                }
            }
        }

        realm.close()
    }

    /**
     * Counts inactive groups in the whole Realm table, not only those held in carGroups.
     */
    fun hasInactiveGroups(): Boolean {
        val realm = Realm.getDefaultInstance()
        val carGroupsCount = realm.where(CarGroupModel::class.java).equalTo("active", false).findAll().size
        realm.close()
        return carGroupsCount > 0
    }

    /**
     * Returns the active flag of the first model with this id, or false when none matches, so an
     * unknown id reads as unchecked.
     */
    fun isGroupActive(carGroupsId: String): Boolean {
        val carGroup = carGroups.filter { it.id == carGroupsId }
        carGroup.forEach {
            return it.active
        }
        return false
    }

    override fun onBindChildViewHolder(childViewHolder: ChildViewHolder, groupPosition: Int, childPosition: Int, child: CarGroup) {
        childViewHolder.bind(child)
    }

    override fun onBindParentViewHolder(parentViewHolder: ParentViewHolder, groupPosition: Int, parent: CarGroupParent) {
        parentViewHolder.bind(parent)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, viewType: Int): ChildViewHolder {
        val v = inflater.inflate(R.layout.row_settings_car_child, childViewGroup, false)
        return ChildViewHolder(v)
    }

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, viewType: Int): ParentViewHolder {
        val v = inflater.inflate(R.layout.row_settings_car_parent, parentViewGroup, false)
        return ParentViewHolder(v)
    }

    /**
     * Notifies one inserted row per parent, starting at position 0.
     */
    fun addData(data: List<CarGroupParent>) {
        setParentList(data, false)
        notifyItemRangeInserted(0, data.size)
    }

    inner class ChildViewHolder(itemView: View) : ExpandableChildHolder(itemView) {

        private val tvGroupName: TextView by bindView(R.id.tvGroupName)
        private val tvGroupCars: TextView by bindView(R.id.tvGroupCars)
        private val toggleSwitch: SwitchCompat by bindView(R.id.toggleSwitch)
        private val rlParentLayout: RelativeLayout by bindView(R.id.rlParentLayout)

        init {
            // Fires on user toggles and also on programmatic isChecked changes, including the ones
            // in bind and in the row click below.
            toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                val carGroupId = buttonView.tag as String
                updateChecks(carGroupId, isChecked)
            }
            // The row and the switch carry the same tag, so this call targets the group the
            // listener has just updated.
            rlParentLayout.setOnClickListener { v ->
                toggleSwitch.isChecked = !toggleSwitch.isChecked

                val carGroupId = v.tag as String
                updateChecks(carGroupId, toggleSwitch.isChecked)
            }
        }

        fun bind(child: CarGroup) {
            tvGroupName.text = child.name
            // Example: a carCount of 1 uses the singular resource; any other count, including 0,
            // uses the plural one.
            tvGroupCars.text = String.format(
                "%d %s",
                child.carCount,
                StringResources.getString(if (child.carCount == 1) R.string.lowercased_vehicle else R.string.lowercased_vehicles)
            )

            // Tags are set before isChecked so that on a recycled holder the listener fired by the
            // state change reads this child's id; that call matches the stored state and changes
            // nothing.
            toggleSwitch.tag = child.id.toString()
            rlParentLayout.tag = child.id.toString()
            toggleSwitch.isChecked = isGroupActive(child.id.toString())
        }
    }

    inner class ParentViewHolder(itemView: View) : ExpandableParentHolder(itemView) {
        private val tvGroupName: TextView by bindView(R.id.tvGroupName)
        private val tvGroupCars: TextView by bindView(R.id.tvGroupCars)
        private val toggleSwitch: SwitchCompat by bindView(R.id.toggleSwitch)
        private val ivToogleButton: ImageButton by bindView(R.id.ivToogleButton)
        private val rlParentLayout: RelativeLayout by bindView(R.id.rlParentLayout)

        init {
            toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                val carGroupId = buttonView.tag as String
                updateChecks(carGroupId, isChecked)
            }

            rlParentLayout.setOnClickListener { v ->
                toggleSwitch.isChecked = !toggleSwitch.isChecked

                val carGroupId = v.tag as String
                updateChecks(carGroupId, toggleSwitch.isChecked)
            }

            ivToogleButton.setOnClickListener { view->
                if (isExpanded()) {
                    collapseView()
                } else {
                    expandView()
                }
            }
        }

        fun bind(parent: CarGroupParent) {
            // Parents with no subgroups hide the expand arrow, which leaves them no way to expand.
            ivToogleButton.visibility = if (parent.subGroups.isEmpty()) View.GONE else View.VISIBLE

            // When overrideName() is true, the shown name comes from the id alone and parent.name
            // is ignored.
            tvGroupName.text = if (parent.overrideName()) {resolveGroupName(parent.id)} else {parent.name}
            // totalCarCount() is called twice: once for the number and once to choose the singular
            // or plural resource.
            tvGroupCars.text = String.format(
                "%d %s",
                parent.totalCarCount(),
                StringResources.getString(if (parent.totalCarCount() == 1) R.string.lowercased_vehicle else R.string.lowercased_vehicles)
            )

            // parent.id is used as the tag directly, while child rows use child.id.toString().
            toggleSwitch.tag = parent.id
            rlParentLayout.tag = parent.id
            toggleSwitch.isChecked = isGroupActive(parent.id)
        }

        /**
         * Only the ungrouped and favourites ids get a name; any other id yields an empty string.
         */
        private fun resolveGroupName(id: String): String {
            return if (id == com.lanmenia.app.ui.car.car_group_dialog.domain.model.CarGroup.UNGROUPED_ID) {
                StringResources.getString(R.string.ungrouped)
            } else if (id == com.lanmenia.app.ui.car.car_group_dialog.domain.model.CarGroup.FAVS_ID) {
                StringResources.getString(R.string.favourite)
            } else {
                ""
            }
        }

        // Expansion is toggled only through the arrow button, not by clicking the row.
        override fun shouldItemViewClickToggleExpansion(): Boolean {
            return false
        }
    }

    /**
     * Called once for each group whose active flag changes, including groups changed by the
     * cascade in updateChecks, and before the model is written.
     */
    interface GroupCheckListener {
        fun onCheckChanged(id: String, checked: Boolean)
    }
}
