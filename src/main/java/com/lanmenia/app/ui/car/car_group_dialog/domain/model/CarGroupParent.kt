package com.lanmenia.app.ui.car.car_group_dialog.domain.model

import com.lanmenia.backend_api.generated.g.struct.CarGroup as CarGroupRe
import unnamed.ExpandableItem

/** A top-level vehicle group with its subgroups, as an expandable list shows it. */
class CarGroupParent(val id: String, val name: String?, private val carCount: Int, val subGroups: List<CarGroupRe>) : ExpandableItem {
    override val childList: List<CarGroupRe?> get() = subGroups

    /** The built-in groups are named by the app, in its language. */
    fun overrideName(): Boolean = id == CarGroup.UNGROUPED_ID || id == CarGroup.FAVS_ID

    fun totalCarCount(): Int = carCount + subGroups.sumOf { it.carCount }
}

/** Ids of the groups the app names itself. */
class CarGroup {
    companion object {
        const val UNGROUPED_ID = "0"
        const val FAVS_ID = "-1"
    }
}
