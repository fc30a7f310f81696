/*
 * Serves as an expandable route-list item whose children are the given childs list and which
 * always starts collapsed. viewType is meant to take one of the TYPE_ constants below.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models

import com.lanmenia.backend_api.generated.routes.struct.GetSummaryRe
import unnamed.ExpandableItem
import unnamed.SortableItem

class RouteParent(val viewType: Int,
                  val childs: kotlin.collections.List<RouteChild>,
                  val routeItem: SortableItem?,
                  val stopCount: Int,
                  val dayTs: Long?,
                  val summary: GetSummaryRe? = null) : ExpandableItem {

    override val childList: kotlin.collections.List<RouteChild>
        get() = childs

    override val isInitiallyExpanded: Boolean
        get() = false

    /**
     * These are the allowed viewType values, from 3 to 8.
     */
    companion object {
        const val TYPE_ROUTE = 3
        const val TYPE_STOP = 4
        const val TYPE_HEADER = 5
        const val TYPE_NO_INFO = 6
        const val TYPE_SUMMARY = 7
        const val TYPE_DAY_NAME = 8
    }
}
