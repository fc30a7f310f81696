/*
 * Navigates from a fragment by finding the NavController of its enclosing NavHostFragment, and
 * separately keeps a set of fragments that register and unregister maintain.
 */
package unnamed

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/** Navigation from a fragment through its navigation graph; fragments shown full-screen register while shown. */
object FragmentNavigator {
    /**
     * Because this is a set, a fragment registered twice is held once, and one unregister removes
     * it.
     */
    private val registered = mutableSetOf<Fragment>()

    fun register(fragment: Fragment) {
        registered.add(fragment)
    }

    fun unregister(fragment: Fragment) {
        registered.remove(fragment)
    }

    fun navigate(fragment: Fragment, @IdRes destination: Int) = NavHostFragment.findNavController(fragment).navigate(destination)

    fun navigate(fragment: Fragment, directions: NavDirections) = NavHostFragment.findNavController(fragment).navigate(directions)
}
