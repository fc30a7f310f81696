/*
 * Gives screens typed references to the views of their layouts. Every binding class looks up each
 * field once, in its constructor, by id under the root it is given. A layout that lacks one of
 * those ids, or holds a view of another class under it, therefore fails while the binding is
 * built, not when the field is first used. The companion inflate functions pass the layout to
 * DataBindingUtil through inflateLayout and return the binding it produces; DriverItemBinding
 * instead inflates the layout itself and wraps the root. The one-view holders stand for included
 * layouts, CounterFab draws a count badge over a floating button, and the routes report binding
 * copies its view model's observable labels into text views whenever they change.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.lanmenia.app.localisation.TextViewTranslatable
import com.lanmenia.app.ui.reports.reports_routes.domain.viewmodel.RoutesReportsViewModel
import com.lanmenia.ui.RowFieldDateTime
import com.lanmenia.ui.RowFieldEdit
import com.sipli.R

/*
 * The car detail, tracking link, route report and territory screens' bindings: those the app's mapper builds
 * (XxxBinding(component, root)), then the view binding of the driving times row and plain holders of included
 * layouts.
 */

private fun <T : androidx.databinding.ViewDataBinding> inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): T =
    DataBindingUtil.inflate(inflater, layout, parent, attach)

/** An included layout whose root is all the screen uses. */
class RootHolder(@JvmField val root: View)

/**
 * Wraps the container of an included progress layout, so fragments reach it as
 * progressLayout.progressContainer; the Currently and Routes bindings each build one from
 * R.id.progress_container.
 */
class ProgressHolder(@JvmField val progressContainer: View)

/**
 * Wraps only the clear button, which ActivityRoutesReportsBinding exposes as searchBar, so no
 * other view of that bar is reachable through the binding.
 */
class ClearButtonHolder(@JvmField val clearButton: View)

/** A floating action button with a count badge (hidden at 0). */
class CounterFab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FloatingActionButton(context, attrs) {
    // The last value given to setCount; onDraw reads it on every draw, and any value of 0 or below
    // draws no badge.
    private var count = 0
    // Fill of the badge circle; anti-aliasing keeps its round edge smooth at the small size it is
    // drawn at.
    private val badge = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFD32F2F.toInt() }
    // Centred label paint whose text size is 11 scaled by the display density, so on a density of
    // 2 it is 22 pixels; onDraw also uses that size as the badge radius, which ties the circle's
    // size to the text's.
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt(); textAlign = Paint.Align.CENTER; textSize = 11 * resources.displayMetrics.density }

    // Stores the count unchecked, so negative values are kept as given. It mirrors the count into
    // the content description so accessibility services read the number, and calls invalidate so
    // the next draw shows or hides the badge.
    fun setCount(count: Int) {
        this.count = count
        contentDescription = count.toString()
        invalidate()
    }

    // Returns the stored count as last set, not the text drawn, which stops at 99+.
    fun getCount() = count

    // Draws the button first and the badge afterwards, so the badge sits on top of the button's
    // own icon.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        // Worked example: on a density of 2 the radius is 22 pixels, and on a button 112 pixels
        // wide the circle is centred at (90, 22), so it touches the top and right edges of the
        // view.
        val radius = text.textSize
        canvas.drawCircle(width - radius, radius, radius, badge)
        // Counts above 99 show as 99+ so the text stays inside the circle; the baseline at 1.4
        // times the radius sits a little below the circle's centre, which brings the glyphs close
        // to its vertical middle.
        canvas.drawText(if (count > 99) "99+" else "$count", width - radius, radius * 1.4f, text)
    }
}

/**
 * Car detail host screen: a toolbar and a tab row; any other view of activity_car_detail is
 * reached only through root.
 */
class ActivityCarDetailBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val tabs: TabLayout = root.findViewById(R.id.tabs)
    companion object {
        // JvmStatic with JvmOverloads lets Java callers write inflate(inflater), which passes a
        // null parent and false for attach, as well as the two longer forms; the bindings below
        // with a companion follow the same pattern.
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityCarDetailBinding =
            inflateLayout(inflater, R.layout.activity_car_detail, parent, attach)
    }
}

/**
 * Car detail Currently tab: the detail list, the container holding the call and chat buttons, and
 * the progress overlay.
 */
class FragmentCarDetailCurrentlyBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val mainLayout: View = root.findViewById(R.id.main_layout)
    @JvmField val detailsRecyclerView: RecyclerView = root.findViewById(R.id.details_recycler_view)
    @JvmField val fabContainer: View = root.findViewById(R.id.fab_container)
    @JvmField val callFab: FloatingActionButton = root.findViewById(R.id.call_fab)
    /**
     * Declared as CounterFab, so the view with id chat_fab in the layout must be of that class; a
     * plain FloatingActionButton there throws while the binding is built.
     */
    @JvmField val chatFab: CounterFab = root.findViewById(R.id.chat_fab)
    /**
     * The progress container is looked up directly under this root, not under an included root, so
     * its id must be unique within the whole layout.
     */
    @JvmField val progressLayout = ProgressHolder(root.findViewById(R.id.progress_container))
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentCarDetailCurrentlyBinding =
            inflateLayout(inflater, R.layout.fragment_car_detail_currently, parent, attach)
    }
}

/**
 * Routes tab: the list of routes, a period title with previous, next and current buttons, a header
 * and the progress overlay.
 */
class FragmentCarDetailRoutesBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val routesList: RecyclerView = root.findViewById(R.id.routes_list)
    @JvmField val periodTitle: TextView = root.findViewById(R.id.period_title)
    @JvmField val previousButton: View = root.findViewById(R.id.previous_button)
    @JvmField val nextButton: View = root.findViewById(R.id.next_button)
    @JvmField val currentButton: View = root.findViewById(R.id.current_button)
    @JvmField val header: View = root.findViewById(R.id.header)
    @JvmField val progressLayout = ProgressHolder(root.findViewById(R.id.progress_container))
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentCarDetailRoutesBinding =
            inflateLayout(inflater, R.layout.fragment_car_detail_routes, parent, attach)
    }
}

/**
 * Declares no views, so code using it reaches the alerts layout only through root; the same holds
 * for every other binding here that declares no fields.
 */
class FragmentCarDetailAlertsBinding(component: Any?, root: View) : ViewDataBinding(component, root)

/**
 * Tracking link dialog: title and info texts, a generate button, the link field and the date and
 * time inputs. It has no inflate companion, so callers construct it directly with a component and
 * a root.
 */
class FragmentDialogTrackingLinkBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val title: TextView = root.findViewById(R.id.title)
    @JvmField val info: TextView = root.findViewById(R.id.info)
    @JvmField val generate: com.lanmenia.ui.Button = root.findViewById(R.id.generate)
    /**
     * Obtained through include, with the id of the included view and the button_grey layout,
     * unlike the other fields, which are found directly by id.
     */
    @JvmField val cancel: ButtonGreyBinding = include(R.id.cancel, R.layout.button_grey)
    @JvmField val link: RowFieldEdit = root.findViewById(R.id.link)
    @JvmField val inputs: View = root.findViewById(R.id.inputs)
    /**
     * The range is split into four separate RowFieldDateTime fields: the start date, the end date,
     * the start time and the end time.
     */
    @JvmField val dateFrom: RowFieldDateTime = root.findViewById(R.id.date_from)
    @JvmField val dateTo: RowFieldDateTime = root.findViewById(R.id.date_to)
    @JvmField val timeFrom: RowFieldDateTime = root.findViewById(R.id.time_from)
    @JvmField val timeTo: RowFieldDateTime = root.findViewById(R.id.time_to)
}

class DialogCallTypeBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class DialogChatTypeBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class DialogToggleRelayBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowDetailSingleBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowDetailAccessoryBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowDetailCanBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowDetailOtherBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowDetailFuelTankBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowDetailFuelTankSingleBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowDetailAlertBinding(component: Any?, root: View) : ViewDataBinding(component, root)

/**
 * Routes summary row holding the distance, driving, stopped and average fuel values; the three
 * views declared as TextViewTranslatable must be of that class in the layout.
 */
class RowDetailRoutesInfoBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val tvDistanceValue: TextView = root.findViewById(R.id.tv_distance_value)
    @JvmField val tvDistanceSecondaryValue: TextViewTranslatable = root.findViewById(R.id.tv_distance_secondary_value)
    @JvmField val tvDrivingValue: TextView = root.findViewById(R.id.tv_driving_value)
    @JvmField val tvDrivingSecondaryValue: TextViewTranslatable = root.findViewById(R.id.tv_driving_secondary_value)
    @JvmField val tvStoppedValue: TextView = root.findViewById(R.id.tv_stopped_value)
    @JvmField val tvAverageFuelValue: TextView = root.findViewById(R.id.tv_average_fuel_value)
    @JvmField val tvAverageFuelValueGps: TextViewTranslatable = root.findViewById(R.id.tv_average_fuel_value_gps)
}

/**
 * One route row: its row, alert, status and children containers, the date header, the day text,
 * the expand and type icons, the alert count, the empty text, and the name, distance and time
 * range texts.
 */
class RowDetailRoutesItemBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val rowContainer: View = root.findViewById(R.id.row_container)
    @JvmField val alertContainer: View = root.findViewById(R.id.alert_container)
    @JvmField val statusContainer: View = root.findViewById(R.id.status_container)
    @JvmField val childrenContainer: View = root.findViewById(R.id.children_container)
    @JvmField val dateHeader: View = root.findViewById(R.id.date_header)
    @JvmField val dayText: TextView = root.findViewById(R.id.day_text)
    @JvmField val expandIcon: ImageView = root.findViewById(R.id.expand_icon)
    @JvmField val alertsCountText: TextView = root.findViewById(R.id.alerts_count_text)
    @JvmField val typeIcon: ImageView = root.findViewById(R.id.type_icon)
    @JvmField val emptyText: TextView = root.findViewById(R.id.empty_text)
    @JvmField val nameText: TextView = root.findViewById(R.id.name_text)
    @JvmField val distanceText: TextView = root.findViewById(R.id.distance_text)
    @JvmField val timeRangeText: TextView = root.findViewById(R.id.time_range_text)
}

/**
 * An alert shown under a route, with its date and message texts.
 */
class RowDetailRoutesAlertBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val dateText: TextView = root.findViewById(R.id.date_text)
    @JvmField val messageText: TextView = root.findViewById(R.id.message_text)
}

/** The driving times row (row_detail_driving; a view binding, no data binding). */
class DriverItemBinding(val root: LinearLayout) {
    /**
     * These are plain properties without JvmField, so Java reads them through getters, unlike the
     * fields of the data binding classes above.
     */
    val rlDriver1: LinearLayout = root.findViewById(R.id.rl_driver1)
    val rlDriver2: LinearLayout = root.findViewById(R.id.rl_driver2)
    val tvDriver1: TextView = root.findViewById(R.id.tv_driver1)
    val tvDriver2: TextView = root.findViewById(R.id.tv_driver2)
    val tvDriver1CardStatus: TextView = root.findViewById(R.id.tv_driver1_card_status)
    val tvDriver2CardStatus: TextView = root.findViewById(R.id.tv_driver2_card_status)
    val vDriver1: View = root.findViewById(R.id.v_driver1)
    val vDriver2: View = root.findViewById(R.id.v_driver2)
    val llTable: LinearLayout = root.findViewById(R.id.ll_table)
    /**
     * llTable and llError are separate containers under the same root, one for the rules table and
     * one for an error state.
     */
    val llError: LinearLayout = root.findViewById(R.id.ll_error)
    val tvCurrentNow: TextViewTranslatable = root.findViewById(R.id.tv_current_now)
    val tvCurrentStateDuration: TextView = root.findViewById(R.id.tv_current_state_duration)
    val tvCurrentState: TextView = root.findViewById(R.id.tv_current_state)
    val tvTotalDrivenTodayValue: TextView = root.findViewById(R.id.tv_total_driven_today_value)
    val tvTotalDrivenTodayLeft: TextView = root.findViewById(R.id.tv_total_driven_today_left)
    val tvDrivingPeriods10h: TextView = root.findViewById(R.id.tv_driving_periods_10h)
    val tvRestingPeriods9h: TextView = root.findViewById(R.id.tv_resting_periods_9h)
    val tvDailyRestStartBefore: TextView = root.findViewById(R.id.tv_daily_rest_start_before)
    val tvDailyRestUntilNext: TextView = root.findViewById(R.id.tv_daily_rest_until_next)
    val tvWeeklyDrivenThis: TextView = root.findViewById(R.id.tv_weekly_driven_this)
    val tvWeeklyDrivenThisRemaining: TextView = root.findViewById(R.id.tv_weekly_driven_this_remaining)
    val tvWeeklyNextLeft: TextView = root.findViewById(R.id.tv_weekly_next_left)
    val tvWeeklyRest: TextView = root.findViewById(R.id.tv_weekly_rest)
    companion object {
        // Not JvmStatic and without default arguments, so every caller passes all three arguments
        // and Java callers reach it through Companion. The root is cast to LinearLayout, so a
        // layout with another root class throws ClassCastException.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DriverItemBinding(inflater.inflate(R.layout.row_detail_driving, parent, attach) as LinearLayout)
    }
}

/**
 * Routes report screen: the filter overlay, panel, button, bar and summary, the period and vehicle
 * pickers with their values, the route list, the loading view and the search bar's clear button.
 */
class ActivityRoutesReportsBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val filterOverlay: View = root.findViewById(R.id.filter_overlay)
    @JvmField val filterPanel: View = root.findViewById(R.id.filter_panel)
    @JvmField val filterButton: TextView = root.findViewById(R.id.filter_button)
    @JvmField val filterBar: View = root.findViewById(R.id.filter_bar)
    @JvmField val filterSummary: TextView = root.findViewById(R.id.filter_summary)
    @JvmField val periodButton: View = root.findViewById(R.id.period_button)
    @JvmField val periodValue: TextView = root.findViewById(R.id.period_value)
    @JvmField val vehicleButton: View = root.findViewById(R.id.vehicle_button)
    @JvmField val vehicleValue: TextView = root.findViewById(R.id.vehicle_value)
    @JvmField val routesList: RecyclerView = root.findViewById(R.id.routes_list)
    /**
     * loadingView holds the loading_view view itself as its root, while searchBar holds only
     * clear_button.
     */
    @JvmField val loadingView = RootHolder(root.findViewById(R.id.loading_view))
    @JvmField val searchBar = ClearButtonHolder(root.findViewById(R.id.clear_button))

    /** The labels follow the view model's period and vehicle fields. */
    var viewModel: RoutesReportsViewModel? = null
        set(value) {
            // The field is stored before the null check, so assigning null keeps null here while
            // the labels keep the last texts they were given.
            field = value
            value ?: return
            // The date label drives filterSummary, the date range label drives periodValue and the
            // vehicle count label drives vehicleValue; each assignment links all three pairs.
            follow(value.getDateLabel(), filterSummary)
            follow(value.getDateRangeLabel(), periodValue)
            follow(value.getVehicleCountLabel(), vehicleValue)
        }

    /**
     * Copies the field's current value into the view at once, so the label is right before the
     * first change arrives; a null value leaves the view with empty text.
     */
    private fun follow(field: ObservableField<String>, view: TextView) {
        view.text = field.get()
        field.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            // Ignores sender and propertyId and rereads the whole field, so every change
            // notification from it rewrites the label.
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view.text = field.get()
            }
        })
    }

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityRoutesReportsBinding =
            inflateLayout(inflater, R.layout.activity_routes_reports, parent, attach)
    }
}

/**
 * Row of the route report list: car icon, name and label, the drivers text and its container, the
 * distance, driving, stopped and fuel values with the fuel unit, and the main and clickable
 * containers.
 */
class RowReportRouteItemBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val carIcon: ImageView = root.findViewById(R.id.car_icon)
    @JvmField val tvCarName: TextView = root.findViewById(R.id.tv_car_name)
    @JvmField val tvCarLabel: TextView = root.findViewById(R.id.tv_car_label)
    @JvmField val tvDrivers: TextView = root.findViewById(R.id.tv_drivers)
    @JvmField val tvDistanceValue: TextView = root.findViewById(R.id.tv_distance_value)
    @JvmField val tvDistanceSecondaryValue: TextView = root.findViewById(R.id.tv_distance_secondary_value)
    @JvmField val tvDrivingValue: TextView = root.findViewById(R.id.tv_driving_value)
    @JvmField val tvStoppedValue: TextView = root.findViewById(R.id.tv_stopped_value)
    @JvmField val tvFuelValue: TextView = root.findViewById(R.id.tv_fuel_value)
    @JvmField val tvFuelUnit: TextView = root.findViewById(R.id.tv_fuel_unit)
    @JvmField val rlDrivers: LinearLayout = root.findViewById(R.id.rl_drivers)
    /**
     * Declared as FrameLayout, while llClickable is a LinearLayout; each declared type must match
     * the view in the layout, or construction throws ClassCastException.
     */
    @JvmField val llMain: FrameLayout = root.findViewById(R.id.ll_main)
    @JvmField val llClickable: LinearLayout = root.findViewById(R.id.ll_clickable)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowReportRouteItemBinding =
            inflateLayout(inflater, R.layout.row_report_route_item, parent, attach)
    }
}

/**
 * Route report detail screen: a toolbar and a single details text.
 */
class ActivityReportsRoutesDetailBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val details: TextView = root.findViewById(R.id.details)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityReportsRoutesDetailBinding =
            inflateLayout(inflater, R.layout.activity_reports_routes_detail, parent, attach)
    }
}

/**
 * Host screen for adding a territory: a toolbar and an action text.
 */
class ActivityAddTerritoryBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val action: TextView = root.findViewById(R.id.action)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityAddTerritoryBinding =
            inflateLayout(inflater, R.layout.activity_add_territory, parent, attach)
    }
}

/**
 * The type step of adding a territory, with one button for each of two types.
 */
class FragmentAddTerritoryTypeBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val typeOneButton: View = root.findViewById(R.id.type_one_button)
    @JvmField val typeTwoButton: View = root.findViewById(R.id.type_two_button)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentAddTerritoryTypeBinding =
            inflateLayout(inflater, R.layout.fragment_add_territory_type, parent, attach)
    }
}

/**
 * The map step: a touch layer over the map, a message, and the controls group with its draw and
 * clear buttons.
 */
class FragmentAddTerritoryMapBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val touchLayer: View = root.findViewById(R.id.touch_layer)
    @JvmField val message: TextView = root.findViewById(R.id.message)
    @JvmField val controls: View = root.findViewById(R.id.controls)
    @JvmField val drawButton: View = root.findViewById(R.id.draw_button)
    @JvmField val clearButton: View = root.findViewById(R.id.clear_button)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentAddTerritoryMapBinding =
            inflateLayout(inflater, R.layout.fragment_add_territory_map, parent, attach)
    }
}

/**
 * The save step: a group spinner, and the name input together with the TextInputLayout that wraps
 * it.
 */
class FragmentAddTerritorySaveBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val groupSpinner: Spinner = root.findViewById(R.id.group_spinner)
    @JvmField val nameInputLayout: TextInputLayout = root.findViewById(R.id.name_input_layout)
    @JvmField val nameInput: EditText = root.findViewById(R.id.name_input)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentAddTerritorySaveBinding =
            inflateLayout(inflater, R.layout.fragment_add_territory_save, parent, attach)
    }
}

/**
 * commandsList is a LinearLayout, not a RecyclerView, so any commands shown in it are direct child
 * views of that layout.
 */
class ActivityCustomCommandsBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    @JvmField val commandsList: LinearLayout = root.findViewById(R.id.commands_list)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityCustomCommandsBinding =
            inflateLayout(inflater, R.layout.activity_custom_commands, parent, attach)
    }
}

/**
 * A custom command row that exposes only its name text.
 */
class RowCustomCommandBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val name: TextView = root.findViewById(R.id.name)
    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): RowCustomCommandBinding =
            inflateLayout(inflater, R.layout.row_custom_command, parent, attach)
    }
}

/**
 * The command select and send fragments' bindings declare no fields and are reached only through
 * root.
 */
class FragmentCommandSelectBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class FragmentCommandSendBinding(component: Any?, root: View) : ViewDataBinding(component, root)
