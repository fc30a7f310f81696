package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sipli.R

/** The zoom-out button starts hidden: it shows once the camera has left the fleet's view. */
fun View.setDefaults() {
    visibility = View.GONE
}

/** The primary button look. */
fun View.applyStyle() {
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary))
}

/** Tells the opened dialog which colour and icon its shared-element transition starts from. */
fun Intent.setSlideAnimation(color: Int, drawableRes: Int): Intent = putExtra("transition_color", color).putExtra("transition_icon", drawableRes)

/** A message as a toast shows it: on one line, without surrounding blanks. */
fun String.toSingleLine(): String = trim().replace('\n', ' ')

fun Int.localized(): String = StringResources.getString(this)
fun Int.translated(): String = StringResources.getString(this)
fun Int.localizedString(): String = StringResources.getString(this)

fun formatCount(count: Int?): String = (count ?: 0).toString()

/** Shows [count] on a tab's badge, or no badge for 0. */
fun setTabBadge(tabs: BottomNavigationView, itemId: Int, count: Int) {
    if (count > 0) tabs.getOrCreateBadge(itemId).apply { number = count; isVisible = true } else tabs.removeBadge(itemId)
}

/** The nearby vehicles sheet's rows; a tap goes to [listener]. */
class VehicleListAdapter(private val context: android.content.Context, private val listener: VehicleSelectionListener) :
    ListAdapter<BaseItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<BaseItem>() {
        override fun areItemsTheSame(a: BaseItem, b: BaseItem) = a.getItemId() == b.getItemId()
        override fun areContentsTheSame(a: BaseItem, b: BaseItem) = a.stringRepresentation() == b.stringRepresentation()
    }) {
    override fun getItemViewType(position: Int) = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        getItem(viewType).getViewHolder(LayoutInflater.from(context), parent, listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = getItem(position).update(holder)
}
