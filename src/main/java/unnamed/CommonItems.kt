/*
 * Builds the plain rows that RecyclerView lists share: a blank spacer, a section header, a loading
 * spinner and an empty-state message. Each row extends BaseListItem with its layout and id. It
 * creates a PlainHolder from the inflated layout in getViewHolder, and update later writes its
 * data into that holder's view. stringRepresentation gives a text built from each row's content.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sipli.R

/**
 * Holds no view references, so update looks up the child views by id on every bind.
 */
private class PlainHolder(view: View) : RecyclerView.ViewHolder(view)

/** An empty row [height] px high, in [color] (transparent when null). */
class MarginItem(id: String, private val height: Int, @ColorRes private val color: Int?) : BaseListItem(R.layout.row_margin, id) {
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        PlainHolder(inflater.inflate(layoutId, parent, false))

    override fun stringRepresentation() = "MarginItem$height$color"

    override fun update(holder: RecyclerView.ViewHolder) {
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply { height = this@MarginItem.height }
        // With no color, 0 is used, which is fully transparent ARGB (alpha 0), so the list
        // background shows through.
        holder.itemView.setBackgroundColor(color?.let { ContextCompat.getColor(holder.itemView.context, it) } ?: 0)
    }
}

/** A section title: the text of [titleRes], or [title] when there is no resource. */
class DateHeaderItem(@StringRes private val titleRes: Int?, private val title: String = "") :
    BaseListItem(R.layout.row_date_header, "DATE_HEADER_" + (titleRes ?: title)) {
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        PlainHolder(inflater.inflate(layoutId, parent, false))

    override fun stringRepresentation() = text()

    /**
     * The resource wins whenever it is set; title is used only when titleRes is null.
     */
    private fun text() = titleRes?.let { StringResources.getString(it) } ?: title

    override fun update(holder: RecyclerView.ViewHolder) {
        // requireViewById throws IllegalArgumentException when the layout has no tvDateHeader
        // view.
        holder.itemView.requireViewById<TextView>(R.id.tvDateHeader).text = text()
    }
}

/** A spinner row shown while the next page loads. */
class LoadingItem : BaseListItem(R.layout.row_loading, "LOADING_ITEM") {
    companion object {
        fun create() = LoadingItem()
    }

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        PlainHolder(inflater.inflate(layoutId, parent, false))

    override fun stringRepresentation() = "LoadingItem"

    /**
     * The spinner layout has no data to bind.
     */
    override fun update(holder: RecyclerView.ViewHolder) = Unit
}

/**
 * What an empty list shows: a picture, a title and an optional subtitle. With [fillParent] the row takes the
 * list's whole height, so it stands in its middle.
 */
class EmptyStateItem(
    private val title: String,
    private val subtitle: String?,
    @DrawableRes private val image: Int,
    private val fillParent: Boolean
) : BaseListItem(R.layout.row_empty_title_subtitle_image, "EMPTY_STATE_$title") {
    /**
     * The string is looked up once, when the item is created.
     */
    constructor(@StringRes title: Int, subtitle: String?, @DrawableRes image: Int, fillParent: Boolean) :
        this(StringResources.getString(title), subtitle, image, fillParent)

    constructor(title: String, @DrawableRes image: Int) : this(title, null, image, false)

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        PlainHolder(inflater.inflate(layoutId, parent, false).apply {
            // The list's height is read when the holder is created, so the row takes the height
            // the list has at that moment.
            if (fillParent) layoutParams = layoutParams.apply { height = parent.height }
        })

    /**
     * fillParent is not part of this text, so two items that differ only in fillParent give the
     * same string.
     */
    override fun stringRepresentation() = "EmptyStateItem$title$subtitle$image"

    override fun update(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.requireViewById<TextView>(R.id.title).text = title
        view.requireViewById<TextView>(R.id.subtitle).apply {
            text = subtitle
            // A null or empty subtitle is set to GONE, so it takes no space and the title is not
            // followed by an empty gap.
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.requireViewById<ImageView>(R.id.image).setImageResource(image)
    }
}
