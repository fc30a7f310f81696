package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of an [AttachmentsAdapter]. The layout id doubles as the row's view type; the id tells rows apart
 * and [stringRepresentation] tells whether a row's content changed.
 */
abstract class BaseListItem(@LayoutRes val layoutId: Int, private val id: String) {
    fun getItemId(): String = id

    abstract fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder

    abstract fun stringRepresentation(): String

    abstract fun update(holder: RecyclerView.ViewHolder)
}

/** A click on a row, reported by the row's id. */
interface ItemIdClickListener {
    fun onItemClick(id: String)
}

/** A click on a row, reported with the row's item and the view that shows it. */
interface ItemClickListener<T, V : View> {
    fun onItemClick(item: T, container: V)
}

/** Asks for the list's data again (pull to refresh, load more). */
interface RefreshCallback {
    fun onRefresh()
}

/** A screen that can tell whether it is still shown; results for a screen no longer active are dropped. */
interface ActiveStateView {
    fun isActive(): Boolean = true
}
