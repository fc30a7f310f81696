package unnamed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.lanmenia.app.app.App
import com.sipli.R

/** What a screen hears from its SearchToolbar. */
interface SearchToolbarInterface {
    /** The toolbar is the activity's action bar again. */
    fun onToolbarReady(toolbar: Toolbar?) = Unit

    /** The search text changed (normalized; "" when the search closes). */
    fun onQueryChanged(phrase: String)

    /** Back was pressed while the search is locked open. */
    fun onBackClicked() = Unit

    /** The search bar is being opened. */
    fun onSearchRequested() = Unit
}

/** Tints a menu icon white, for the dark toolbars. */
fun MenuItem.tintIcon() {
    icon?.setTint(App.getInstance().getColor(R.color.white))
}
