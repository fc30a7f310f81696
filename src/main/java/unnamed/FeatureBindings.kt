/*
 * Gives typed handles to the views of several screens: each binding looks its views up by id once,
 * in its constructor, so later code reads fields instead of searching the tree. Views of an
 * included layout go into a small holder (ProgressLayoutBinding, DateNavigation) that searches
 * only under that include's root. The ViewBinding classes with inflate inflate their own layout,
 * while the ViewDataBinding ones take what DataBindingUtil.inflate returns, which comes from the
 * data-binding mapper for that layout id. Bindings without inflate are made by passing an already
 * inflated root to the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.lanmenia.app.custom.calendar.view.CalendarPicker
import com.lanmenia.app.ui.temperature.custom.views.Temperature2Graph
import com.sipli.R

/*
 * Bindings of the vehicle search, temperature, vehicle groups, distance, calendar and alerts screens. The app's
 * mapper builds the data-binding ones (ViewDataBinding); the alerts screens use view bindings of layouts the mapper doesn't know.
 */

class AddedNotificationsBinding(private val rootView: View) : ViewBinding {
    /**
     * Returns the view passed in; this binding holds no child fields, so callers use the layout as
     * a whole.
     */
    override fun getRoot() = rootView

    companion object {
        /**
         * With no parent and attach false, the XML root's layout_width and layout_height are not
         * turned into LayoutParams; the caller adds the root to a parent itself.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = AddedNotificationsBinding(inflater.inflate(R.layout.added_notifications, null, false))
    }
}

class ProgressLayoutBinding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView
    /**
     * Searched under the included layout's own root, so the same progress_bar id can sit in other
     * includes of one screen without clashing.
     */
    @JvmField val progressBar: View = rootView.findViewById(R.id.progress_bar)
}

class AddedNotificationsFragmentBinding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView
    /**
     * Each lookup runs once here; the non-null Kotlin type makes a layout lacking the id fail when
     * the binding is built, and a view of another class fails there with ClassCastException.
     */
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    @JvmField val addButton: View = rootView.findViewById(R.id.add_button)
    @JvmField val toolbarTitle: TextView = rootView.findViewById(R.id.toolbar_title)
    @JvmField val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    /**
     * The progress_layout view becomes ProgressLayoutBinding's root, so its progress_bar lookup
     * stays inside that include.
     */
    @JvmField val progressLayout = ProgressLayoutBinding(rootView.findViewById(R.id.progress_layout))
    @JvmField val emptyView: View = rootView.findViewById(R.id.empty_view)
    @JvmField val coordinator: View = rootView.findViewById(R.id.coordinator)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            AddedNotificationsFragmentBinding(inflater.inflate(R.layout.added_notifications_fragment, null, false))
    }
}

class ChooseNotifTypeSpecificBinding(private val rootView: View) : ViewBinding {
    override fun getRoot() = rootView
    /**
     * The screen's only handle; the list's content is set up by whoever holds this binding.
     */
    @JvmField val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ChooseNotifTypeSpecificBinding(inflater.inflate(R.layout.choose_notif_type_specific, null, false))
    }
}

class ActivitySearchBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val searchContainer: View = root.findViewById(R.id.search_container)
    @JvmField val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    /**
     * The layout's recycler_view must be a LoadMoreRecyclerView, not a plain RecyclerView, for
     * this field to be assigned.
     */
    @JvmField val recyclerView: LoadMoreRecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val progressView: View = root.findViewById(R.id.progress_view)
    @JvmField val searchInput: EditText = root.findViewById(R.id.search_input)
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    companion object {
        // @JvmOverloads gives Java inflate(inflater), inflate(inflater, parent) and
        // inflate(inflater, parent, attach), defaulting to no parent and not attached; the
        // mapper's binding for activity_search has to be this class.
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivitySearchBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_search, parent, attach)
    }
}

class FragmentSearchToolbarBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val searchInput: EditText = root.findViewById(R.id.search_input)
    /**
     * The toolbar layout's own ids are looked up here, so reusing this binding on another layout
     * needs all six of them.
     */
    @JvmField val adaptiveBar: View = root.findViewById(R.id.adaptive_bar)
    @JvmField val searchDivider: View = root.findViewById(R.id.search_divider)
    @JvmField val navIcon: ImageView = root.findViewById(R.id.nav_icon)
    @JvmField val titleText: TextView = root.findViewById(R.id.title_text)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentSearchToolbarBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_search_toolbar, parent, attach)
    }
}

/** The day navigation of the temperature screen. */
class DateNavigation(root: View) {
    /**
     * Not a binding itself: it only groups the day navigation's three views, searched under the
     * navigation include.
     */
    @JvmField val previousButton: View = root.findViewById(R.id.previous_button)
    @JvmField val nextButton: ImageView = root.findViewById(R.id.next_button)
    @JvmField val dateText: TextView = root.findViewById(R.id.date_text)
}

class FragmentTemperatureBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * The layout's graph view must be a Temperature2Graph for this lookup to succeed.
     */
    @JvmField val graph: Temperature2Graph = root.findViewById(R.id.graph)
    /**
     * The navigation include's root is handed to DateNavigation, whose three lookups then stay
     * within it.
     */
    @JvmField val navigation = DateNavigation(root.findViewById(R.id.navigation))
    @JvmField val leftToggle: TextView = root.findViewById(R.id.left_toggle)
    @JvmField val rightToggle: TextView = root.findViewById(R.id.right_toggle)
    @JvmField val leftToggleBackground: View = root.findViewById(R.id.left_toggle_background)
    @JvmField val rightToggleBackground: View = root.findViewById(R.id.right_toggle_background)
    /**
     * Same include holder as on the alerts screen, here under the progress id.
     */
    @JvmField val progress = ProgressLayoutBinding(root.findViewById(R.id.progress))
    @JvmField val chartContainer: View = root.findViewById(R.id.chart_container)
    @JvmField val contentContainer: View = root.findViewById(R.id.content_container)
    @JvmField val loadingView: View = root.findViewById(R.id.loading_view)
    @JvmField val percentageText: TextView = root.findViewById(R.id.percentage_text)
    @JvmField val leftLabels: ViewGroup = root.findViewById(R.id.left_labels)
    @JvmField val rightLabels: ViewGroup = root.findViewById(R.id.right_labels)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentTemperatureBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_temperature, parent, attach)
    }
}

class RowGraphDataBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Row layout for graph data; the caller sets the label and tank image per row.
     */
    @JvmField val labelText: TextView = root.findViewById(R.id.label_text)
    @JvmField val tankImage: ImageView = root.findViewById(R.id.tank_image)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowGraphDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_graph_data, parent, attach)
    }
}

class ActivitySettingsCarGroupsBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Only a list and a toolbar; the vehicle groups themselves are put in the list by whoever
     * holds this binding.
     */
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivitySettingsCarGroupsBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_settings_car_groups, parent, attach)
    }
}

class FragmentDistanceMeasurementOverviewBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * No inflate here, so this binding is made through its constructor with an inflated
     * fragment_distance_measurement_overview-style root holding all ten ids.
     */
    @JvmField val startInput: TextView = root.findViewById(R.id.start_input)
    @JvmField val finishInput: TextView = root.findViewById(R.id.finish_input)
    @JvmField val backButton: View = root.findViewById(R.id.back_button)
    @JvmField val swapButton: View = root.findViewById(R.id.swap_button)
    @JvmField val clearButton: View = root.findViewById(R.id.clear_button)
    @JvmField val mapContainer: View = root.findViewById(R.id.map_container)
    @JvmField val distanceMeasurementHelpText: View = root.findViewById(R.id.distance_measurement_help_text)
    @JvmField val distanceMeasurementDurationText: TextView = root.findViewById(R.id.distance_measurement_duration_text)
    @JvmField val distanceMeasurementDistanceText: TextView = root.findViewById(R.id.distance_measurement_distance_text)
    @JvmField val loader: View = root.findViewById(R.id.loader)
}

class ActivityCalendarBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * CalendarPicker is looked up by its own class, so the layout's calendar_picker must be that
     * view type.
     */
    @JvmField val calendarPicker: CalendarPicker = root.findViewById(R.id.calendar_picker)
    @JvmField val closeButton: View = root.findViewById(R.id.close_button)
    @JvmField val applyButton: View = root.findViewById(R.id.apply_button)
}

/** A screen with the app's toolbar (title, back) over a fragment container. */
abstract class ToolbarScreenBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Every subclass's layout needs both toolbar and toolbar_title, since this constructor looks
     * them up for each: activity_temperature, activity_fuel and activity_behavior_detail.
     */
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val toolbarTitle: TextView = root.findViewById(R.id.toolbar_title)
}

class ActivityTemperatureBinding(component: Any?, root: View) : ToolbarScreenBinding(component, root) {
    companion object {
        /**
         * Adds no fields; toolbar and toolbarTitle come from ToolbarScreenBinding.
         */
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityTemperatureBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_temperature, parent, attach)
    }
}

class ActivityFuelBinding(component: Any?, root: View) : ToolbarScreenBinding(component, root) {
    companion object {
        /**
         * Like the temperature screen, it exposes only the inherited toolbar handles.
         */
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityFuelBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_fuel, parent, attach)
    }
}

class ActivityBehaviorDetailBinding(component: Any?, root: View) : ToolbarScreenBinding(component, root) {
    /**
     * The base constructor runs first, so the toolbar lookups happen before these extra fields are
     * read.
     */
    @JvmField val progressBar: View = root.findViewById(R.id.progress_bar)
    @JvmField val carText: TextView = root.findViewById(R.id.car_text)
    /**
     * Written with its full package name; the layout's period_progress must be that
     * BehaviorProgress class.
     */
    @JvmField val periodProgress: com.lanmenia.app.ui.behavior.behavior_detail.domain.custom.BehaviorProgress = root.findViewById(R.id.period_progress)
    @JvmField val overallText: TextView = root.findViewById(R.id.overall_text)
    @JvmField val performanceText: TextView = root.findViewById(R.id.performance_text)
    @JvmField val history: ViewGroup = root.findViewById(R.id.history)
    @JvmField val metrics: ViewGroup = root.findViewById(R.id.metrics)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityBehaviorDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_behavior_detail, parent, attach)
    }
}

class FragmentFuelStopsBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Same LoadMoreRecyclerView class as the search screen, paired with a progress bar for the
     * fuel stop list.
     */
    @JvmField val recyclerView: LoadMoreRecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val progressBar: View = root.findViewById(R.id.progress_bar)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentFuelStopsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_fuel_stops, parent, attach)
    }
}

class FragmentReservationsBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * The reservations table is a ViewGroup the caller fills, with progress_bar shown while it
     * loads.
     */
    @JvmField val table: ViewGroup = root.findViewById(R.id.table)
    @JvmField val progressBar: View = root.findViewById(R.id.progress_bar)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentReservationsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reservations, parent, attach)
    }
}
