package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView adapter of [BaseListItem] rows: each row makes its own holder (its layout id is the view
 * type) and binds it; clicks go to [itemClick]. Lists handed in hold BaseListItems only.
 */
class AttachmentsAdapter(context: Context, private val itemClick: ItemIdClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private val items = mutableListOf<BaseListItem>()

    private fun List<*>.asItems() = map { it as BaseListItem }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        items.first { it.layoutId == viewType }.getViewHolder(inflater, parent, itemClick)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = items[position].update(holder)

    /** Replaces all rows. */
    fun setItems(list: List<*>) {
        items.clear()
        items.addAll(list.asItems())
        notifyDataSetChanged()
    }

    /** Replaces all rows, redrawing only those whose id or content ([BaseListItem.stringRepresentation]) changed. */
    fun update(list: List<*>) {
        val old = items.toList()
        val new = list.asItems()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition].getItemId() == new[newItemPosition].getItemId()
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition].stringRepresentation() == new[newItemPosition].stringRepresentation()
        })
        items.clear()
        items.addAll(new)
        diff.dispatchUpdatesTo(this)
    }

    fun add(item: BaseListItem) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addItems(list: List<*>) = insertAll(list, items.size)

    fun insertAll(list: List<*>, index: Int) {
        val added = list.asItems()
        items.addAll(index, added)
        notifyItemRangeInserted(index, added.size)
    }

    /** Puts [item] at [position] (at the end when past it), in place of the row with its id, which moves there. */
    fun setItem(item: BaseListItem, position: Int) {
        val index = items.indexOfFirst { it.getItemId() == item.getItemId() }
        if (index >= 0) items.removeAt(index)
        val at = position.coerceIn(0, items.size)
        items.add(at, item)
        if (index < 0) notifyItemInserted(at) else if (index != at) notifyItemMoved(index, at)
        if (index >= 0) notifyItemChanged(at)
    }

    /** Removes the row with [item]'s id. */
    fun remove(item: BaseListItem) = removeItem(item.getItemId())

    fun removeItem(id: String) {
        val index = items.indexOfFirst { it.getItemId() == id }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
