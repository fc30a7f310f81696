package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.sipli.R

/** The vehicle search's request: sorted, a page of [limit], in one [state] (null: all), matching [searchPhrase]. */
class CarFilterParams : FilterItem() {
    var sortBy: String = ""
    var limit: Int = 20
    var state: String? = null
    var searchPhrase: String = ""
}

/** The tab counts before the first answer: none in each of the five tabs. */
fun emptyTotals(): List<Int> = List(5) { 0 }

/** A vehicle found by the search: number and name with the query in bold, its state and driver. */
class SearchResultItem(private val detail: Detail, private val query: String) : BaseListItem(R.layout.row_car_search, detail.id) {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val number: TextView = view.findViewById(R.id.car_number)
        val label: TextView = view.findViewById(R.id.car_label)
        val state: TextView = view.findViewById(R.id.car_state)
    }

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        Holder(inflater.inflate(layoutId, parent, false)).also { h -> h.itemView.setOnClickListener { onItemClickListener.onItemClick(it.tag as String) } }

    override fun stringRepresentation() = "${detail.nr}${detail.label}${detail.state}${detail.drivers.driverData.name}$query"

    override fun update(holder: RecyclerView.ViewHolder) {
        holder as Holder
        holder.itemView.tag = detail.id
        val phrase = SearchText.normalize(query)
        holder.number.text = highlight(detail.nr, phrase)
        holder.label.text = highlight(listOf(detail.label, detail.drivers.driverData.name).filter { it.isNotEmpty() }.joinToString(" · "), phrase)
        holder.state.setText(ListUtils.getStatusText(detail.state))
        holder.state.setTextColor(holder.itemView.context.getColor(ListUtils.getStatusColor(detail.state)))
    }
}

/** A line of [heightPx] in [color] under each row, starting [setSizePx] px from the left, ending [setRightMargin] px from the right. */
class DividerDecoration(color: Int, private val heightPx: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    private var insetPx = 0
    private var rightPx = 0

    fun setSizePx(px: Int) {
        insetPx = px
    }

    fun setRightMargin(px: Int) {
        rightPx = px
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            c.drawRect((parent.paddingLeft + insetPx).toFloat(), child.bottom.toFloat(), (parent.width - parent.paddingRight - rightPx).toFloat(), (child.bottom + heightPx).toFloat(), paint)
        }
    }
}

/**
 * A list that asks its [RefreshCallback] for more when scrolled near its end, unless already loading; a list that grows at
 * its start (older chat messages above, [setStartlessDisabled]) asks when scrolled up to its top, until disabled.
 */
class LoadMoreRecyclerView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var loading = false
    private var listener: RefreshCallback? = null
    private var lifecycle: androidx.lifecycle.Lifecycle? = null
    private var startless: Boolean? = null
    var isLoading: Boolean
        get() = loading
        @JvmName("setLoadingState") set(value) { loading = value }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return
                val active = lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED) ?: true
                val more = if (startless == null) dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 2
                    else startless == true && dy < 0 && manager.findFirstVisibleItemPosition() == 0
                if (more && !loading && active) {
                    loading = true
                    listener?.onRefresh()
                }
            }
        })
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setLifecycle(lifecycle: androidx.lifecycle.Lifecycle) {
        this.lifecycle = lifecycle
    }

    fun setStartlessDisabled(disabled: Boolean) {
        startless = !disabled
    }

    fun setOnLoadMoreListener(listener: RefreshCallback) {
        this.listener = listener
    }
}
