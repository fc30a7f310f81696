/*
 * Builds one row of a route report list for a single vehicle, along with the search filtering and
 * highlighting for that row. ReportRouteItem holds the row's data and decides whether it matches a
 * search phrase. On each update it passes all of that data to RouteViewHolder.bind, which fills
 * the views and highlights the phrase. The holder remembers the car id from its latest bind, and
 * its click listener reports that id. stringRepresentation joins the displayed values into one
 * string without separators.
 */
package com.lanmenia.app.ui.reports.reports_routes.domain.holders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.lanmenia.app.app.App
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportRoute
import com.lanmenia.app.utils.DateUtil
import com.sipli.R

import java.text.DecimalFormat
import java.util.Locale

import unnamed.BaseListItem
import androidx.core.content.ContextCompat
import unnamed.FuelFormatter
import unnamed.VehicleIconMapper
import unnamed.ItemClickListener
import unnamed.NumberParser
import unnamed.ItemIdClickListener
import unnamed.RowReportRouteItemBinding
import unnamed.SearchText
import unnamed.StringResources
import unnamed.ViewUtils

/**
 * The key passed to BaseListItem depends only on routeInfo.carId, so two items for the same car
 * share a key even when their other values differ.
 */
class ReportRouteItem(
    val routeInfo: ReportRoute,
    private val carName: String,
    private val carLabel: String,
    private val drivers: List<String>,
    private val useKilometers: Boolean,
    val distanceMetric: String,
    val volumeMetric: String,
    val icon: String,
    val phrase: String,
    private val clickListener: ItemClickListener<String, View>
) : BaseListItem(R.layout.row_report_route_item, "REPORT_ROUTE_ITEM_${routeInfo.carId}") {

    /**
     * Each normalized value is computed on the first matchesPhrase call that reaches it and is
     * then reused for every later phrase.
     */
    private val driversNormalized by lazy { SearchText.normalize(drivers.joinToString("\n")) }
    private val carNameNormalized by lazy { SearchText.normalize(carName) }
    private val carLabelNormalized by lazy { SearchText.normalize(carLabel) }

    fun matchesPhrase(phrase: String): Boolean {
        // A blank phrase, such as "" or "   ", matches every item, so nothing is filtered out.
        if (phrase.isBlank()) return true

        // The phrase is normalized as the stored values are. Driver names are joined with a line
        // break, so a phrase cannot match across the end of one name and the start of the next.
        val normalizedPhrase = SearchText.normalize(phrase)
        // The match is a case-insensitive substring test on normalized text. For example, a car
        // name "Truck 7" matches the phrase "ruck".
        val inDrivers = driversNormalized.contains(normalizedPhrase, ignoreCase = true)
        val inCarName = carNameNormalized.contains(normalizedPhrase, ignoreCase = true)
        val inCarLabel = carLabelNormalized.contains(normalizedPhrase, ignoreCase = true)

        return inDrivers || inCarName || inCarLabel
    }

    override fun getViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        onItemClickListener: ItemIdClickListener
    ): RecyclerView.ViewHolder {
        // The binding is inflated with the application context rather than the supplied inflater.
        // The holder is given this item's clickListener.
        val layoutInflater = LayoutInflater.from(App.getInstance().applicationContext)
        val binding = RowReportRouteItemBinding.inflate(layoutInflater, parent, false)
        return RouteViewHolder(binding, clickListener)
    }

    override fun update(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left untouched.
        if (holder is RouteViewHolder) {
            holder.bind(
                routeInfo,
                carName,
                carLabel,
                drivers,
                useKilometers,
                distanceMetric,
                volumeMetric,
                icon,
                phrase
            )
        }
    }

    /**
     * Values are concatenated with no separators, so it reflects every field shown in the row,
     * including the highlight phrase and the icon name.
     */
    override fun stringRepresentation(): String {
        val driversCombined = drivers.joinToString(separator = "")
        return "REPORT_ROUTE_ITEM_${carName}${carLabel}${driversCombined}${phrase}${routeInfo.avgFuel}${routeInfo.distance}${routeInfo.timeDriven}" +
            "${routeInfo.timeStopped}${routeInfo.distanceCAN}${routeInfo.distanceGPS}${routeInfo.avgFuelSource}${icon}"
    }

    class RouteViewHolder(
        binding: RowReportRouteItemBinding,
        private val clickListener: ItemClickListener<String, View>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Stays empty until the first bind, so a click before any bind reports "".
         */
        private var carId = ""

        // Cached view references
        private val carIcon: ImageView = binding.carIcon
        private val carNameView: TextView = binding.tvCarName
        private val driversView: TextView = binding.tvDrivers
        private val distanceView: TextView = binding.tvDistanceValue
        private val distanceSecondaryView: TextView = binding.tvDistanceSecondaryValue
        private val drivingValueView: TextView = binding.tvDrivingValue
        private val stoppedValueView: TextView = binding.tvStoppedValue
        private val fuelValueView: TextView = binding.tvFuelValue
        private val driversLayout: LinearLayout = binding.rlDrivers
        private val carLabelView: TextView = binding.tvCarLabel
        private val mainLayout: FrameLayout = binding.llMain
        private val clickableLayout: LinearLayout = binding.llClickable
        private val fuelUnitView: TextView = binding.tvFuelUnit

        init {
            // The lambda reads carId when the click happens, so a recycled holder always reports
            // the car it was most recently bound to.
            clickableLayout.setOnClickListener { clickListener.onItemClick(carId, it) }
        }

        fun bind(
            routeInfo: ReportRoute,
            carName: String,
            carLabel: String,
            drivers: List<String>,
            useKilometers: Boolean,
            distanceMetric: String,
            volumeMetric: String,
            icon: String,
            phrase: String
        ) {
            val context = itemView.context
            // Set before any views are filled, so the click listener and the view tag below both
            // use this route's id.
            carId = routeInfo.carId.toString()

            carNameView.text = formatLine(carName, phrase)
            carLabelView.text = formatLine(carLabel, phrase)

            // The formatter returns the value text and the unit text separately. The value is
            // shown further down, together with its source icon.
            val (fuelText, unitText) = FuelFormatter.formatAverage(routeInfo.avgFuel, distanceMetric, volumeMetric, context)
            fuelUnitView.text = unitText

            // Drivers
            driversLayout.isVisible = drivers.isNotEmpty() && drivers.joinToString(", ").isNotBlank()
            // The row hides when the joined names are blank. For example, drivers [""] joins to ""
            // and is hidden, while ["Ann", "Bo"] is shown as "Ann, Bo".
            if (driversLayout.isVisible) {
                driversView.text = formatLine(drivers.joinToString(", "), phrase)
            }

            // Distance (prefer CAN over GPS)
            when {
                // Each branch sets the secondary view's visibility and every drawable explicitly,
                // because a recycled holder would otherwise keep them from an earlier bind. When
                // both CAN and GPS distances are positive, CAN is the main value and GPS is the
                // secondary one.
                routeInfo.distanceCAN > 0.0 -> {
                    distanceView.text = formatDistance(routeInfo.distanceCAN.toString(), useKilometers)
                    distanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_src_can), null, null, null
                    )
                    if (routeInfo.distanceGPS > 0.0) {
                        distanceSecondaryView.isVisible = true
                        distanceSecondaryView.text = formatDistance(routeInfo.distanceGPS.toString(), useKilometers)
                        distanceSecondaryView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, R.drawable.ic_src_gps), null, null, null
                        )
                    } else {
                        distanceSecondaryView.isGone = true
                    }
                }
                // This branch runs only when the CAN distance is zero or negative.
                routeInfo.distanceGPS > 0.0 -> {
                    distanceSecondaryView.isGone = true
                    distanceView.text = formatDistance(routeInfo.distanceGPS.toString(), useKilometers)
                    distanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, R.drawable.ic_src_gps), null, null, null
                    )
                }
                else -> {
                    distanceSecondaryView.isGone = true
                    // When neither distance is positive, a dash is shown with no source icon.
                    distanceView.text = "-"
                    distanceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }

            // Driving time
            drivingValueView.text = DateUtil.formatDuration(routeInfo.timeDriven, context)

            // Stopped time
            stoppedValueView.text = DateUtil.formatDuration(routeInfo.timeStopped, context)

            // Avg. fuel
            fuelValueView.text = fuelText
            // An icon is chosen only when a fuel value is shown and its source is "dut" or "can".
            // Any other source, or a "-" value, clears the drawable.
            val fuelIcon = if (fuelText != "-" && routeInfo.avgFuelSource.isNotBlank()) {
                when (routeInfo.avgFuelSource) {
                    "dut" -> R.drawable.ic_src_bar
                    "can" -> R.drawable.ic_src_can
                    else -> null
                }
            } else null
            if (fuelIcon != null) {
                fuelValueView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, fuelIcon), null, null, null
                )
            } else {
                fuelValueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            // Visibility is set again on every bind, so recycled rows always show the icon.
            carIcon.setImageResource(VehicleIconMapper.getIcon(icon))
            carIcon.isVisible = true

            // The car id is stored on the main layout as well as in carId.
            ViewUtils.setViewTag(mainLayout, routeInfo.carId.toString())
        }

        /**
         * The distance arrives as text and is parsed back to a number. Without kilometers it is
         * divided by 1.60934; for example, "16.0934" becomes 10, formatted as "10" plus the mile
         * unit. The "#.#" pattern keeps at most one decimal, so "12.34" km becomes "12.3".
         */
        fun formatDistance(distance: String, useKilometers: Boolean): String {
            // Blank input and text that fails to parse both yield "" rather than an error.
            if (distance.isBlank()) return ""
            return try {
                var dist = NumberParser.parseDouble(distance)
                val units = if (!useKilometers) {
                    dist /= 1.60934
                    StringResources.getString(R.string.unit_distance_mile)
                } else {
                    StringResources.getString(R.string.unit_distance_kilometer)
                }
                DecimalFormat("#.#").format(dist) + " " + units
            } catch (_: NumberFormatException) {
                ""
            }
        }

        /**
         * The match is found in the normalized text, but the span is placed at the same indices in
         * the original text. This lines up only while normalization keeps the characters in
         * position.
         */
        fun formatLine(text: String, phrase: String): SpannableString {
            val normalizedText = SearchText.normalize(text)
            val normalizedPhrase = SearchText.normalize(phrase)
            val spannable = SpannableString(text)
            if (normalizedText.contains(normalizedPhrase, ignoreCase = true)) {
                // The search uses indexOf on locale-lowercased copies, which can disagree with the
                // case-insensitive contains test above. In that case start is -1.
                val start = normalizedText.lowercase(Locale.getDefault()).indexOf(normalizedPhrase.lowercase(Locale.getDefault()))
                val end = start + normalizedPhrase.length
                // This guards against a miss (start -1) and against a match in the normalized text
                // that would run past the original text's end. Only the first occurrence is
                // highlighted.
                if (start >= 0 && end <= text.length) {
                    val color = ContextCompat.getColor(itemView.context, R.color.search_green)
                    spannable.setSpan(
                        BackgroundColorSpan(color),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // When nothing matches, the text is returned without any span.
            return spannable
        }
    }
}
