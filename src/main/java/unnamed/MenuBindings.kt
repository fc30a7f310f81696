/*
 * Binds the main screen's, live map's and menu tabs' layouts to typed fields, each found once by
 * id when its binding is constructed. The ViewDataBinding subclasses take a component and a root.
 * Those with a companion inflate go through DataBindingUtil, so their layout has to be one the
 * data-binding mapper knows; the rest offer only the constructor. PlainBinding subclasses wrap a
 * root that inflateInto produces. The small holder classes at the end wrap an included layout's
 * root, so a parent binding exposes that include's inner views as one field.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lanmenia.app.ui.search.search_container.custom.AutoResizeTextView
import com.sipli.R

/*
 * The main screen's, live map's and menu tabs' bindings: those the app's mapper builds (XxxBinding(component, root)),
 * then the view bindings of the map's sheets, and the plain holders of their included layouts.
 */

class ActivityMenuBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Every lookup in these classes runs in the constructor, and the field is declared non-null
     * with a concrete view type. A layout whose view for an id is missing, or is of another class,
     * therefore fails when the binding is built, not when the field is first used.
     */
    @JvmField val menuTabs: BottomNavigationView = root.findViewById(R.id.menu_tabs)
    companion object {
        // @JvmOverloads gives Java callers inflate(inflater), inflate(inflater, parent) and the
        // full form. By default the layout is inflated with no parent and is not attached. The
        // binding type passed to DataBindingUtil.inflate is inferred from the declared return
        // type.
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityMenuBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_menu, parent, attach)
    }
}

/**
 * Declares no view fields, so only the base binding's own members reach this layout's views.
 */
class ActivityMenuHolderBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityMenuHolderBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_menu_holder, parent, attach)
    }
}

/**
 * Has no inflate of its own, so it is only created by calling the constructor on a root inflated
 * elsewhere.
 */
class FragmentCarMapBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    /**
     * Typed as plain View, so only View members are available without a cast.
     */
    @JvmField val tvToolbarSearch: View = root.findViewById(R.id.tvToolbarSearch)
    @JvmField val fabCarGroups: FloatingActionButton = root.findViewById(R.id.fabCarGroups)
    @JvmField val fabMapSettings: FloatingActionButton = root.findViewById(R.id.fab_map_settings)
    @JvmField val fabMapBeacons: FloatingActionButton = root.findViewById(R.id.fab_map_beacons)
    @JvmField val fabMapDistance: FloatingActionButton = root.findViewById(R.id.fab_map_distance)
    @JvmField val bAllCars: View = root.findViewById(R.id.b_all_cars)
    @JvmField val progressView: View = root.findViewById(R.id.progress_view)
    /**
     * The loader include is wrapped rather than cast: loaderLayout.root and
     * loaderLayout.loaderView are the same view.
     */
    @JvmField val loaderLayout: LoaderBinding = LoaderBinding(root.findViewById(R.id.loader_layout))
}

/**
 * Like FragmentCarMapBinding, it has no inflate and is built only from an existing root.
 */
class MapSettingsDialogFragmentBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val roadmapOption: View = root.findViewById(R.id.roadmap_option)
    @JvmField val terrainOption: View = root.findViewById(R.id.terrain_option)
    @JvmField val satelliteOption: View = root.findViewById(R.id.satellite_option)
    @JvmField val hybridOption: View = root.findViewById(R.id.hybrid_option)
    @JvmField val reliefOption: View = root.findViewById(R.id.relief_option)
    /**
     * The four toggles are typed as CompoundButton, so callers can read or set isChecked and
     * attach check listeners without casting.
     */
    @JvmField val satelliteSwitch: CompoundButton = root.findViewById(R.id.satellite_switch)
    @JvmField val trafficSwitch: CompoundButton = root.findViewById(R.id.traffic_switch)
    @JvmField val labelsSwitch: CompoundButton = root.findViewById(R.id.labels_switch)
    @JvmField val compassSwitch: CompoundButton = root.findViewById(R.id.compass_switch)
    @JvmField val labelsDivider: View = root.findViewById(R.id.labels_divider)
}

class BeaconsSearchFragmentBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val searchToolbarLayout: View = root.findViewById(R.id.search_toolbar_layout)
    /**
     * Both empty states use the same holder class and differ only in the id they are found by.
     */
    @JvmField val noSearchResultsView: EmptyViewBinding = EmptyViewBinding(root.findViewById(R.id.no_search_results_view))
    @JvmField val noBeaconsView: EmptyViewBinding = EmptyViewBinding(root.findViewById(R.id.no_beacons_view))
    @JvmField val sortButton: View = root.findViewById(R.id.sort_button)
    @JvmField val beaconRecyclerView: RecyclerView = root.findViewById(R.id.beacon_recycler_view)
}

class FragmentBehaviorMapBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val contentLayout: View = root.findViewById(R.id.content_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val mapContainer: View = root.findViewById(R.id.map_container)
    /**
     * Wraps the include found by filter_bar; its buttons and text are then looked up inside that
     * view, not in the whole fragment.
     */
    @JvmField val filterBar: FilterBarBinding = FilterBarBinding(root.findViewById(R.id.filter_bar))
    @JvmField val filterButton: View = root.findViewById(R.id.filter_button)
    @JvmField val titleText: TextView = root.findViewById(R.id.title_text)
    @JvmField val countText: TextView = root.findViewById(R.id.count_text)
    /**
     * The progress include is used whole: progress.progressView is the include's root itself.
     */
    @JvmField val progress: ProgressBinding = ProgressBinding(root.findViewById(R.id.progress))
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentBehaviorMapBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_behavior_map, parent, attach)
    }
}

class FragmentBehaviourBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val companyText: TextView = root.findViewById(R.id.company_text)
    /**
     * Typed as ViewGroup, so child views can be added to it directly.
     */
    @JvmField val rows: ViewGroup = root.findViewById(R.id.rows)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentBehaviourBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_behaviour, parent, attach)
    }
}

class RowBehaviourDriverBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val nameText: TextView = root.findViewById(R.id.name_text)
    @JvmField val gradeText: TextView = root.findViewById(R.id.grade_text)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowBehaviourDriverBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_behaviour_driver, parent, attach)
    }
}

class FragmentMenuMoreBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Like rows above, a ViewGroup that child views can be added to; this binding has no inflate.
     */
    @JvmField val items: ViewGroup = root.findViewById(R.id.items)
}

class RowMenuMoreBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val icon: ImageView = root.findViewById(R.id.icon)
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val badge: TextView = root.findViewById(R.id.badge)
    companion object {
        // Unlike the other inflates, this one has no @JvmOverloads. Its parent is non-null and
        // attach must be passed explicitly.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): RowMenuMoreBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_menu_more, parent, attach)
    }
}

class FragmentSettingsBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val progressView: View = root.findViewById(R.id.progress_view)
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentSettingsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_settings, parent, attach)
    }
}

class FragmentReportsBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentReportsBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_reports, parent, attach)
    }
}

class RowDriverItemBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Typed to AutoResizeTextView, so the layout's view with this id must be that class.
     * rlContactMain must likewise be a RelativeLayout.
     */
    @JvmField val tvBubbleText: AutoResizeTextView = root.findViewById(R.id.tv_bubble_text)
    @JvmField val tvFirstLine: TextView = root.findViewById(R.id.tv_first_line)
    @JvmField val rlContactMain: RelativeLayout = root.findViewById(R.id.rl_contact_main)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowDriverItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_driver_item, parent, attach)
    }
}

class RowPlaceVehicleBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val llContainer: View = root.findViewById(R.id.ll_container)
    @JvmField val ivIcon: ImageView = root.findViewById(R.id.iv_icon)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvSubtitle: TextView = root.findViewById(R.id.tv_subtitle)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowPlaceVehicleBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_place_vehicle, parent, attach)
    }
}

/** A view binding of a layout the data-binding mapper doesn't know: the views are looked up by id. */
abstract class PlainBinding(private val rootView: View) : ViewBinding {
    /**
     * Returns the view the binding was built on. For bindings made through inflateInto this is the
     * inflated layout's own root, never the parent.
     */
    override fun getRoot(): View = rootView
}

/**
 * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the view
 * by hand when attach is set. The result is therefore always the inflated view, not the parent
 * that LayoutInflater.inflate returns when attaching. With attach true and a null parent, nothing
 * is added.
 */
private fun inflateInto(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attach) parent?.addView(it) }

class FragmentObjectDetailsBinding(root: View) : PlainBinding(root) {
    val nameText: TextView = root.findViewById(R.id.name_text)
    val groupText: TextView = root.findViewById(R.id.group_text)
    /**
     * Wraps the view found by location; its icon and value_text are looked up inside it, so they
     * are not confused with ids elsewhere in the fragment.
     */
    val location: DetailRowBinding = DetailRowBinding(root.findViewById(R.id.location))
    val detailsList: RecyclerView = root.findViewById(R.id.details_list)
    companion object {
        // The plain bindings' inflate has no defaults, so every caller passes all three arguments.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentObjectDetailsBinding(inflateInto(inflater, R.layout.fragment_object_details, parent, attach))
    }
}

class RowObjectDetailBinding(root: View) : PlainBinding(root) {
    /**
     * These name_text and value_text lookups search only this row's root, so the same ids in other
     * layouts don't interfere.
     */
    val nameText: TextView = root.findViewById(R.id.name_text)
    val valueText: TextView = root.findViewById(R.id.value_text)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowObjectDetailBinding(inflateInto(inflater, R.layout.row_object_detail, parent, attach))
    }
}

class MapBeaconDetailBinding(root: View) : PlainBinding(root) {
    val nameText: TextView = root.findViewById(R.id.name_text)
    /**
     * Each reading has its text and its icon as separate fields, so either one can be changed on
     * its own.
     */
    val beaconScannedByText: TextView = root.findViewById(R.id.beacon_scanned_by_text)
    val beaconScannedByIcon: View = root.findViewById(R.id.beacon_scanned_by_icon)
    val locationText: TextView = root.findViewById(R.id.location_text)
    val locationIcon: View = root.findViewById(R.id.location_icon)
    val coordinatesText: TextView = root.findViewById(R.id.coordinates_text)
    val coordinatesIcon: View = root.findViewById(R.id.coordinates_icon)
    val batteryText: TextView = root.findViewById(R.id.battery_text)
    val batteryIcon: View = root.findViewById(R.id.battery_icon)
    val temperatureText: TextView = root.findViewById(R.id.temperature_text)
    val temperatureIcon: View = root.findViewById(R.id.temperature_icon)
    val humidityText: TextView = root.findViewById(R.id.humidity_text)
    val humidityIcon: View = root.findViewById(R.id.humidity_icon)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            MapBeaconDetailBinding(inflateInto(inflater, R.layout.map_beacon_detail, parent, attach))
    }
}

class FragmentNearbyVehicleListBinding(root: View) : PlainBinding(root) {
    val title: TextView = root.findViewById(R.id.title)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentNearbyVehicleListBinding(inflateInto(inflater, R.layout.fragment_nearby_vehicle_list, parent, attach))
    }
}

/**
 * All nineteen lookups run at construction, so map_vehicle_info must contain every one of these
 * ids.
 */
class MapVehicleInfoBinding(root: View) : PlainBinding(root) {
    val openCarDetailButton: View = root.findViewById(R.id.open_car_detail_button)
    val progressLayout: View = root.findViewById(R.id.progress_layout)
    val vehicleImage: ImageView = root.findViewById(R.id.vehicle_image)
    val vehicleTitle: TextView = root.findViewById(R.id.vehicle_title)
    val vehicleSubtitle: TextView = root.findViewById(R.id.vehicle_subtitle)
    val vehicleStatus: TextView = root.findViewById(R.id.vehicle_status)
    val vehicleSpeed: TextView = root.findViewById(R.id.vehicle_speed)
    val vehicleLastSeen: TextView = root.findViewById(R.id.vehicle_last_seen)
    val vehicleLocation: TextView = root.findViewById(R.id.vehicle_location)
    val vehicleTrailerIcon: View = root.findViewById(R.id.vehicle_trailer_icon)
    val vehicleTrailer: TextView = root.findViewById(R.id.vehicle_trailer)
    val vehicleDriver: TextView = root.findViewById(R.id.vehicle_driver)
    val vehicleVoltage: TextView = root.findViewById(R.id.vehicle_voltage)
    val vehicleVoltageIcon: View = root.findViewById(R.id.vehicle_voltage_icon)
    val vehicleFuelLeftIcon: View = root.findViewById(R.id.vehicle_fuel_left_icon)
    val vehicleFuelLeft: TextView = root.findViewById(R.id.vehicle_fuel_left)
    val vehicleMileage: TextView = root.findViewById(R.id.vehicle_mileage)
    val vehicleFuelUsed: TextView = root.findViewById(R.id.vehicle_fuel_used)
    val vehicleDuration: TextView = root.findViewById(R.id.vehicle_duration)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            MapVehicleInfoBinding(inflateInto(inflater, R.layout.map_vehicle_info, parent, attach))
    }
}

class RowBeaconBinding(root: View) : PlainBinding(root) {
    /**
     * Same pattern as the other plain bindings: it is built from the root that inflateInto
     * returns, with both texts looked up there.
     */
    val nameText: TextView = root.findViewById(R.id.name_text)
    val lastScanText: TextView = root.findViewById(R.id.last_scan_text)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowBeaconBinding(inflateInto(inflater, R.layout.row_beacon, parent, attach))
    }
}

/** Included layouts. */
class LoaderBinding(val root: View) {
    /**
     * loaderView is the include's root, not a child found inside it.
     */
    val loaderView: View = root
}

/**
 * Keeps only the root; nothing inside the empty view is looked up.
 */
class EmptyViewBinding(val root: View)

class ProgressBinding(val root: View) {
    /**
     * As with LoaderBinding, progressView is the root itself.
     */
    val progressView: View = root
}

class DetailRowBinding(val root: View) {
    /**
     * Searches only inside the given row view, so the same ids can appear in other parts of the
     * screen.
     */
    val icon: ImageView = root.findViewById(R.id.icon)
    val valueText: TextView = root.findViewById(R.id.value_text)
}

class FilterBarBinding(val root: View) {
    /**
     * All three views are looked up inside the filter bar's root; any missing one fails when the
     * parent binding is built.
     */
    val previousButton: View = root.findViewById(R.id.previous_button)
    val nextButton: View = root.findViewById(R.id.next_button)
    val filterText: TextView = root.findViewById(R.id.filter_text)
}
