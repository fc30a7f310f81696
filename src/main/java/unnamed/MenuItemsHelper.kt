/*
 * Works out which main-screen sections the current access rights allow, splits them between the
 * bottom tabs and the "more" list, and keeps a badge count for each section, published as a
 * stream. refresh must run before tabIds or moreItemIds return anything but empty lists, and again
 * after access changes, since only refresh rebuilds them. setCount and counts share one map, and
 * each real change pushes a copy to subscribers.
 */
package unnamed

import com.lanmenia.app.base.AccessManager
import com.lanmenia.app.ui.login.domain.model.Access
import com.sipli.R
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The main screen's sections the user's access rights allow, in menu order. Up to five fit the bottom tabs;
 * with more, the first four are tabs and the rest open from the "more" tab. Keeps each section's badge count.
 */
class MenuItemsHelper(private val accessManager: AccessManager) {
    private var tabs: List<Int> = emptyList()
    private var moreItems: List<Int> = emptyList()
    private val countMap = HashMap<Int, Int>()
    /**
     * Starts with an empty map, so a subscriber gets that before any setCount.
     */
    private val countSubject = BehaviorSubject.createDefault(HashMap<Int, Int>())

    fun refresh() {
        // With no access value yet, a default Access() is checked instead.
        val access = accessManager.accessLiveData().value ?: Access()
        // Keeps SECTIONS' order; settings always passes, so the list is never empty.
        val allowed = SECTIONS.filter { (_, allows) -> allows(access) }.map { it.first }
        if (allowed.size <= MAX_TABS) {
            tabs = allowed
            moreItems = emptyList()
        } else {
            // Example: seven allowed sections give tabs = the first four plus the more id, and
            // moreItems = sections five to seven. Exactly five give five tabs and no more list.
            tabs = allowed.take(MAX_TABS - 1) + moreId()
            moreItems = allowed.drop(MAX_TABS - 1)
        }
    }

    fun tabIds(): List<Int> = tabs

    fun moreItemIds(): List<Int> = moreItems

    fun setCount(itemId: Int, count: Int) {
        // An unchanged count emits nothing. A first count of 0 still differs from the absent
        // entry, so it is stored and emitted.
        if (countMap[itemId] == count) return
        countMap[itemId] = count
        // Sends a copy, so later writes to countMap don't alter a map a subscriber already holds.
        countSubject.onNext(HashMap(countMap))
    }

    /** Every change of the badge counts, by section id; the latest at once. */
    fun counts(): Observable<HashMap<Int, Int>> = countSubject

    /**
     * The more id and any unknown id fall to the else branch.
     */
    fun titleRes(id: Int): Int = when (id) {
        R.id.home -> R.string.map
        R.id.maintenance -> R.string.maintenance
        R.id.notifications -> R.string.alerts
        R.id.messaging -> R.string.messaging
        R.id.fuel -> R.string.fuel
        R.id.driver_behaviour -> R.string.driver_behaviour
        R.id.reports -> R.string.reports
        R.id.reservations -> R.string.reservations
        R.id.settings -> R.string.settings
        else -> R.string.more
    }

    fun iconRes(id: Int): Int = when (id) {
        R.id.home -> R.drawable.ic_menu_map
        R.id.maintenance -> R.drawable.ic_menu_maintenance
        R.id.notifications -> R.drawable.ic_settings_notifications
        R.id.messaging -> R.drawable.ic_menu_messaging
        R.id.fuel -> R.drawable.ic_menu_fuel
        R.id.driver_behaviour -> R.drawable.ic_menu_behaviour
        R.id.reports -> R.drawable.ic_report_route
        R.id.reservations -> R.drawable.ic_menu_reservations
        R.id.settings -> R.drawable.ic_menu_settings
        else -> R.drawable.ic_menu_more
    }

    companion object {
        private const val MAX_TABS = 5

        private val SECTIONS: List<Pair<Int, (Access) -> Boolean>> = listOf(
            R.id.home to { a -> a.online },
            R.id.maintenance to { a -> a.maintenance },
            R.id.notifications to { a -> a.alerts },
            R.id.messaging to { a -> a.messages },
            R.id.fuel to { a -> a.fuelSummary.summary },
            R.id.driver_behaviour to { a -> a.behaviorAnalysis },
            R.id.reports to { a -> a.reports.routes },
            R.id.reservations to { a -> a.booking.calendar },
            R.id.settings to { _ -> true },
        )

        @JvmStatic fun homeId() = R.id.home
        @JvmStatic fun maintenanceId() = R.id.maintenance
        @JvmStatic fun alertsId() = R.id.notifications
        @JvmStatic fun messagingId() = R.id.messaging
        @JvmStatic fun fuelId() = R.id.fuel
        @JvmStatic fun driverBehaviourId() = R.id.driver_behaviour
        @JvmStatic fun reportsId() = R.id.reports
        @JvmStatic fun reservationsId() = R.id.reservations
        @JvmStatic fun moreId() = R.id.more
    }
}
