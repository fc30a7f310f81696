package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.model.BehaviorEvent
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.viewmodel.BehaviorMapViewModel
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import java.util.TimeZone

/** The driving-behaviour map screen, as its view model sees it. */
interface BehaviorMapView {
    /** The list sheet's collapsed height, in px. */
    fun getLargeSpacing(): Int
    fun getPixelSize(@DimenRes res: Int): Int
    /** The header's height, in px. */
    fun getSmallSpacing(): Int
    fun openEvent(title: String, id: String, eventId: String, type: String, startMillis: Long, endMillis: Long)
    fun showDatePicker(currentDate: Calendar, maxDate: Calendar, result: DatePickerDialog.OnDateSetListener)
    fun onErrorDismissed()
    fun onUnauthorized()
}

class BehaviorMapViewModelFactory(
    private val view: BehaviorMapView,
    private val loginManager: LoginManager,
    private val retrofit: ApiClient,
    private val apiErrorHandler: ApiErrorHandler,
    private val resources: ResourcesHelper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BehaviorMapViewModel(view, loginManager, retrofit, apiErrorHandler, resources) as T
}

/** Texts a view model shows, without holding a view. */
class ResourcesHelper(private val context: Context) {
    fun getString(@StringRes id: Int): String = StringResources.getString(id)

    /** The times of day from [start] to [end] (epoch seconds). */
    fun timeRange(start: Long, end: Long, timeZone: TimeZone): String = DateUtil.formatDateRange(context, start.toInt(), end.toInt(), timeZone)
}

/** Asks whether to filter the behaviour events by car or by driver, showing how many of each are chosen. */
class BehaviourDialog(context: Context, listener: Listener) : Dialog(context) {
    interface Listener {
        fun onCarFilterClick()
        fun onDriverFilterClick()
    }

    private val carFilter: TextView
    private val driverFilter: TextView

    init {
        setContentView(R.layout.dialog_behaviour_filter)
        setTitle(StringResources.getString(R.string.filter))
        carFilter = findViewById(R.id.car_filter)
        driverFilter = findViewById(R.id.driver_filter)
        carFilter.setOnClickListener { listener.onCarFilterClick() }
        driverFilter.setOnClickListener { listener.onDriverFilterClick() }
    }

    fun setSelectedCarCount(count: Int) {
        carFilter.text = StringResources.format(R.string.behaviour_filter_vehicles, count)
    }

    fun setSelectedDriverCount(count: Int) {
        driverFilter.text = StringResources.format(R.string.behaviour_filter_drivers, count)
    }
}

/** A row of two lines (and a value at its end); a tap reports [clickId]. */
private class TwoLineHolder(view: View, listener: ItemIdClickListener) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.title_text)
    val subtitle: TextView = view.findViewById(R.id.subtitle_text)
    val value: TextView? = view.findViewById(R.id.value_text)
    var clickId = ""

    init {
        view.setOnClickListener { listener.onItemClick(clickId) }
    }

    fun bind(clickId: String, title: String, subtitle: String, value: String = "") {
        this.clickId = clickId
        this.title.text = title
        this.subtitle.text = subtitle
        this.subtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        this.value?.text = value
    }
}

/** One behaviour event of the list: what, when, which car and driver; a tap reports the event's id. */
class BehaviorEventItem(private val event: BehaviorEvent, private val carName: String, private val time: String) :
    BaseListItem(R.layout.row_behavior_event, event.id) {
    private val subtitle get() = listOf(time, carName, event.driverName.orEmpty()).filter { it.isNotEmpty() }.joinToString(" · ")

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        TwoLineHolder(inflater.inflate(R.layout.row_behavior_event, parent, false), onItemClickListener)

    override fun stringRepresentation() = event.title + subtitle + event.value

    override fun update(holder: RecyclerView.ViewHolder) = (holder as TwoLineHolder).bind(event.id, event.title, subtitle, event.value.orEmpty())
}

/** A plain row of a title and a subtitle (a behaviour filter's choice, a territory); a tap reports [id]. */
class TwoLineItem(id: String, private val title: String, private val subtitle: String = "") : BaseListItem(R.layout.row_behavior_filter, id) {
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        TwoLineHolder(inflater.inflate(layoutId, parent, false), onItemClickListener)

    override fun stringRepresentation() = title + subtitle

    override fun update(holder: RecyclerView.ViewHolder) = (holder as TwoLineHolder).bind(getItemId(), title, subtitle)
}

/* The behaviour and territories screens' layouts, as the app's data-binding mapper names them; the screens find their views by id. */
class FragmentMenuBehaviorBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class ActivityBehaviorEventBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class ActivityBehaviorFilterBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowBehaviorEventBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowBehaviorFilterBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class ActivityTerritoriesBinding(component: Any?, root: View) : ViewDataBinding(component, root)
