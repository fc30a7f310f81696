package unnamed

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView

/**
 * The bottom tabs joined to a NavController, as navigation-ui's NavigationUI does it (that artifact isn't
 * served here): a tab opens the destination of its id, and the shown destination's tab is checked.
 */
object NavigationTabs {
    fun setupWithNavController(tabs: NavigationBarView, navController: NavController) {
        tabs.setOnItemSelectedListener { onNavDestinationSelected(it, navController, true) }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            tabs.menu.findItem(destination.id)?.isChecked = true
        }
    }

    /** Opens the tab's destination on top of the graph's start, as the only tab on the back stack. */
    fun onNavDestinationSelected(item: MenuItem, navController: NavController, saveState: Boolean): Boolean = try {
        val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(saveState)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = saveState).build()
        navController.navigate(item.itemId, null, options)
        navController.currentDestination?.id == item.itemId
    } catch (e: IllegalArgumentException) {
        false
    }
}
