/*
 * Fills an expandable list of route details, with a summary row, route and stop rows, and
 * header-like rows as parents, and alert rows as children. The base ExpandableGroupAdapter reads
 * each parent's viewType through getParentViewType and builds a holder for it in
 * onCreateParentViewHolder. onBindParentViewHolder then passes the row to bindParent, which casts
 * the holder by that same viewType. Time zone and distance unit are read from LoginManager on
 * every bind. updateParents replaces the data and redraws all rows. Taps on route and stop rows
 * reach the RouteItemClickListener with the row's viewType and item id.
 */
package unnamed

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.localisation.TextViewTranslatable
import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model.Route
import com.lanmenia.app.ui.car.car_detail.fragments.currently.domain.model.Stop
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.RouteChild
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.RouteParent
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Parents are RouteParent items whose viewType picks the row kind: TYPE_SUMMARY is the summary
 * row, TYPE_ROUTE and TYPE_STOP are route and stop rows, and TYPE_HEADER, TYPE_NO_INFO and
 * TYPE_DAY_NAME are special rows. Children are RouteChild alert rows.
 */
class RouteDetailsAdapter(
	val context: Context,
	val loginManager: LoginManager,
	val routeItemClickListener : RouteItemClickListener
) : ExpandableGroupAdapter<ExpandableItem, Any, ExpandableParentHolder, ExpandableChildHolder>(ArrayList()) {

	val inflater: LayoutInflater = LayoutInflater.from(context)

	override fun onBindParentViewHolder(
		holder: ExpandableParentHolder,
		parentPosition: Int,
		parent: ExpandableItem
	) {
		bindParent(holder, parentPosition, parent as RouteParent)
	}

	override fun onBindChildViewHolder(
		holder: ExpandableChildHolder,
		parentPosition: Int,
		childPosition: Int,
		child: Any
	) {
		// The holder cast holds because onCreateChildViewHolder only builds RouteChildViewHolder.
		// The child itself must be a RouteChild.
		bindChild(holder as RouteDetailsAdapter.RouteChildViewHolder, parentPosition, childPosition, child as RouteChild)
	}

	override fun onCreateParentViewHolder(
		parentViewGroup: ViewGroup,
		viewType: Int
	): ExpandableParentHolder {
		// Both layouts are inflated before the type check, and only the binding that matches
		// viewType is kept.
		val infoBinding: RowDetailRoutesInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(App.getInstance().applicationContext), R.layout.row_detail_routes_info, parentViewGroup, false)
		val itemBinding: RowDetailRoutesItemBinding = DataBindingUtil.inflate(LayoutInflater.from(App.getInstance().applicationContext), R.layout.row_detail_routes_item, parentViewGroup, false)
		// Only TYPE_SUMMARY gets the info layout. Every other type, including the header, no-info
		// and day-name rows, shares the item layout and RouteParentViewHolder, which shows or
		// hides containers per type.
		if (viewType == RouteParent.TYPE_SUMMARY) {
			return RouteSummaryViewHolder(infoBinding)
		}
		return RouteParentViewHolder(itemBinding,loginManager,routeItemClickListener)
	}

	override fun onCreateChildViewHolder(
		childViewGroup: ViewGroup,
		viewType: Int
	): RouteDetailsAdapter.RouteChildViewHolder {
		val binding: RowDetailRoutesAlertBinding = DataBindingUtil.inflate(LayoutInflater.from(App.getInstance().applicationContext), R.layout.row_detail_routes_alert, childViewGroup, false)
		return RouteDetailsAdapter.RouteChildViewHolder(binding)
	}


	/**
	 * A viewType of 1 is reported as not a parent type, so no RouteParent may use 1 as its
	 * viewType.
	 */
	override fun isParentViewType(parentType: Int): Boolean {
		return parentType != 1
	}

	override fun getParentViewType(parentPosition: Int): Int {
		// Every parent must be a RouteParent, because any other ExpandableItem throws
		// ClassCastException here.
		return (getParentList()[parentPosition] as RouteParent).viewType
	}

	/**
	 * Both positions are ignored. The alert time is formatted in the account time zone read at
	 * bind time.
	 */
	fun bindChild(holder: RouteChildViewHolder, parentPosition: Int, childPosition: Int, child: RouteChild) {
		holder.bind(child, loginManager.getTimeZone())
	}

	/**
	 * Summary rows only need the distance unit, and all other rows only need the time zone.
	 */
	fun bindParent(holder: ExpandableParentHolder, parentPosition: Int, parent: RouteParent) {
		// The holder cast follows the viewType. TYPE_SUMMARY must have been created as
		// RouteSummaryViewHolder and every other type as RouteParentViewHolder, or this throws
		// ClassCastException.
		if (parent.viewType == RouteParent.TYPE_SUMMARY) {
			(holder as RouteDetailsAdapter.RouteSummaryViewHolder)
				.bindSummary(parent,loginManager.isKilometers())
		} else {
			(holder as RouteParentViewHolder).bind(parent, loginManager.getTimeZone())
		}
	}

	/**
	 * One holder draws every non-summary row kind in the same layout. Recycled holders can move
	 * between kinds, so each branch of bind must reset the visibilities and click state it relies
	 * on.
	 */
	class RouteParentViewHolder(val binding: RowDetailRoutesItemBinding, val loginManager: LoginManager, val routeItemClickListener : RouteItemClickListener) : ExpandableParentHolder(binding.root), View.OnClickListener {

		/**
		 * Private routes and stops are dimmed to this alpha and made unclickable. Every other row
		 * is reset to enabledAlpha.
		 */
		val disabledAlpha = 0.3f
		val enabledAlpha = 1.0f
		/**
		 * Both fields are saved at bind time for onClick to report. If a bound item is neither
		 * Route nor Stop, routeId keeps the value from an earlier bind, and it starts as "".
		 */
		var viewType = 0
		var routeId : String = ""


		fun bind(item: RouteParent, timeZone : TimeZone) {

			viewType = item.viewType

			if (item.viewType == RouteParent.TYPE_ROUTE || item.viewType == RouteParent.TYPE_STOP) {
				binding.alertContainer.visibility = View.GONE
				binding.statusContainer.visibility = View.GONE
				binding.childrenContainer.visibility = View.VISIBLE
				binding.dateHeader.visibility = View.GONE
				binding.rowContainer.isClickable = true
				// The holder handles its own row and expand-icon taps in onClick.
				binding.rowContainer.setOnClickListener(this)

				// A recycled holder takes its rotation from its current expansion state: 180 when
				// expanded, 0 when collapsed. setExpanded keeps it in step afterwards.
				if (isExpanded) {
					binding.expandIcon.rotation = 180F
				} else {
					binding.expandIcon.rotation = 0F
				}
				// With no alerts, the count and the expand icon are hidden, so the row can't be
				// expanded from the icon.
				if (item.childs.size == 0) {
					binding.alertsCountText.visibility = View.GONE
					binding.expandIcon.visibility = View.GONE
				} else {
					binding.alertsCountText.visibility = View.VISIBLE
					binding.expandIcon.visibility = View.VISIBLE
					binding.expandIcon.setOnClickListener(this)
					val alerts = StringResources.getString(R.string.alerts)

					// For example, three children give "3", a space, then the alerts string.
					binding.alertsCountText.text =  "" + item.childs.size.toString() + " " + alerts

				}

				val routeItem = item.routeItem
				// The routeItem class picks the formatting, not viewType. An item that is neither
				// Route nor Stop leaves the texts from the previous bind.
				if (routeItem is Route) {

					routeId = routeItem.id
					// A null private flag counts as not private.
					if (routeItem.private == true) {
						binding.rowContainer.alpha = disabledAlpha
						// This must come after setOnClickListener, which makes the view clickable
						// again. A non-clickable row passes no taps to onClick.
						binding.rowContainer.isClickable = false
					} else {
						binding.rowContainer.alpha = enabledAlpha
						binding.rowContainer.isClickable = true
					}
					binding.typeIcon.setImageResource(R.drawable.ic_routes_route_2)
					binding.emptyText.text = ""
					binding.nameText.text = formatRouteTime(routeItem, timeZone)
					binding.distanceText.text = formatDistance(routeItem.distance)
					// nameText shows the start and end times, and timeRangeText shows the range
					// from DateUtil.formatDateRange.
					binding.timeRangeText.text = DateUtil.formatDateRange(App.getInstance().applicationContext, routeItem.start.toInt(), routeItem.end.toInt(), timeZone)
				} else if (routeItem is Stop) {
					routeId = routeItem.id
					if (routeItem.private == true) {
						binding.rowContainer.alpha = disabledAlpha
						binding.rowContainer.isClickable = false
					} else {
						binding.rowContainer.alpha = enabledAlpha
						binding.rowContainer.isClickable = true
					}
					binding.typeIcon.setImageResource(R.drawable.ic_routes_stop)
					// Stop rows put the parent's stopCount into emptyText, and route rows clear
					// it.
					binding.emptyText.text = item.stopCount.toString()
					binding.nameText.text = formatStopTime(routeItem, timeZone)
					// A private stop shows the private label instead of its address.
					var distanceOrPrivate = routeItem.address
					if (routeItem.private == true) {
						distanceOrPrivate = StringResources.getString(R.string.m_private)
					}
					binding.distanceText.text = distanceOrPrivate
					binding.timeRangeText.text = DateUtil.formatDateRange(App.getInstance().applicationContext,routeItem.start.toInt(), routeItem.end.toInt(), timeZone)
				}
			} else if (item.viewType == RouteParent.TYPE_HEADER) {
				// Header rows show only statusContainer and take no taps. Setting the listener to
				// null drops the one a recycled route row left behind.
				binding.alertContainer.visibility = View.GONE
				binding.rowContainer.alpha = enabledAlpha
				binding.rowContainer.isClickable = false
				binding.statusContainer.visibility = View.VISIBLE

				binding.childrenContainer.visibility = View.GONE
				binding.dateHeader.visibility = View.GONE
				binding.rowContainer.isClickable = false
				binding.rowContainer.setOnClickListener(null)


			} else if (item.viewType == RouteParent.TYPE_NO_INFO) {
				// No-info rows show only the date header area and take no taps.
				binding.alertContainer.visibility = View.GONE
				binding.rowContainer.alpha = enabledAlpha
				binding.rowContainer.isClickable = false
				binding.statusContainer.visibility = View.GONE

				binding.childrenContainer.visibility = View.GONE
				binding.dateHeader.visibility = View.VISIBLE
				binding.rowContainer.isClickable = false
				binding.rowContainer.setOnClickListener(null)


			} else if (item.viewType == RouteParent.TYPE_DAY_NAME) {
				// day header: the timestamp is in seconds
				item.dayTs?.let { dayTs ->
					val calendar = Calendar.getInstance()
					// For example, a dayTs of 1000 becomes 1,000,000 ms. When dayTs is null,
					// dayText keeps the text from an earlier bind.
					calendar.timeInMillis = TimeUnit.SECONDS.toMillis(dayTs.toLong())
					// DateUtils.isToday checks against the device clock. Any other day is
					// formatted by DateUtil in the account time zone.
					val dayLabel = if (DateUtils.isToday(calendar.timeInMillis)) {
						StringResources.getString(R.string.today)
					} else {
						DateUtil.formatDate(calendar.time, loginManager.getTimeZone())
					}
					binding.dayText.text = dayLabel
				}
				// Of the containers, day-name rows show only alertContainer.
				binding.alertContainer.visibility = View.VISIBLE
				binding.rowContainer.alpha = enabledAlpha
				binding.rowContainer.isClickable = false
				binding.statusContainer.visibility = View.GONE

				binding.childrenContainer.visibility = View.GONE
				binding.dateHeader.visibility = View.GONE
				binding.rowContainer.isClickable = false
				binding.rowContainer.setOnClickListener(null)


			} else {
				// Any other viewType hides every container and makes the row non-clickable.
				binding.alertContainer.visibility = View.GONE
				binding.rowContainer.alpha = enabledAlpha
				binding.rowContainer.isClickable = false
				binding.statusContainer.visibility = View.GONE

				binding.childrenContainer.visibility = View.GONE
				binding.dateHeader.visibility = View.GONE

			}


		}

		/**
		 * The base class records the new state first, then the icon is rotated to match it: 180
		 * when expanded, 0 when collapsed.
		 */
		override fun setExpanded(expanded: Boolean) {
			super.setExpanded(expanded)
			if (expanded) {
				binding.expandIcon.rotation = 180F
			} else {
				binding.expandIcon.rotation = 0F
			}
		}


		/**
		 * Views are told apart by id. A row tap reports the saved viewType and routeId. An
		 * expand-icon tap toggles the row through the base holder's collapseView or expandView.
		 */
		override fun onClick(view: View) {
			if (view.id == binding.rowContainer.id) {
				routeItemClickListener?.onItemClick(viewType, routeId)
			} else if (view.id == binding.expandIcon.id) {
				if (isExpanded) {
					collapseView()
				} else {
					expandView()
				}
			}
		}

		/**
		 * Returning false means a tap on the item view doesn't toggle expansion. Only the expand
		 * icon does, which leaves row taps free for onItemClick.
		 */
		override fun shouldItemViewClickToggleExpansion(): Boolean {
			return false
		}

		/**
		 * The string is divided by 1000 to get kilometres, and further by 1.60934 for miles. For
		 * example, "12345" gives 12.345, shown as "12.3" plus the kilometre unit, or about 7.67,
		 * shown as "7.7" plus the mile unit. Null, empty or unparsable input gives "".
		 */
		fun formatDistance(distance: String?): String {
			if (distance.isNullOrEmpty()) {
				return ""
			}
			try {
				var distanceInKm = distance.toDouble() / 1000

				val unit = if (loginManager.isKilometers()) {
					StringResources.getString(R.string.unit_distance_kilometer)
				} else {
					distanceInKm = distanceInKm / 1.60934
					StringResources.getString(R.string.unit_distance_mile)
				}

				// The pattern "#.#" keeps at most one decimal and drops a zero one. For example,
				// 5000 gives "5", and 1250 gives "1.2" because HALF_EVEN rounds 1.25 down.
				val decimalFormat: DecimalFormat = DecimalFormat("#.#")

				return decimalFormat.format(distanceInKm) + " " + unit
			} catch (ex: NumberFormatException) {
				return ""
			}
		}

		fun formatRouteTime(route: Route, timeZone: TimeZone): String {
			return formatTimeRange(route.start, route.end, timeZone)
		}

		fun formatStopTime(stop: Stop, timeZone: TimeZone): String {
			return formatTimeRange(stop.start, stop.end, timeZone)
		}

		/**
		 * An end of 0 shows the start alone. Otherwise the result is "start - end", with both
		 * formatted in the given time zone.
		 */
		fun formatTimeRange(start: Long, end: Long, timeZone: TimeZone): String {
			var startStr = DateUtil.formatDateTime(start, App.getInstance().applicationContext, timeZone)

			if (end != 0L) {
				val endStr = DateUtil.formatDateTime(end, App.getInstance().applicationContext, timeZone)
				startStr += " - $endStr"
			}

			return startStr
		}


	}

	/**
	 * Draws the summary row: main and secondary distance, driving and idling time, stopped time,
	 * and main and secondary fuel consumption.
	 */
	class RouteSummaryViewHolder(val binding: RowDetailRoutesInfoBinding) : ExpandableParentHolder(binding.root) {

		val distanceValue: TextView = binding.tvDistanceValue
		val distanceSecondaryValue: TextViewTranslatable = binding.tvDistanceSecondaryValue
		val drivingValue: TextView = binding.tvDrivingValue
		val drivingSecondaryValue: TextViewTranslatable = binding.tvDrivingSecondaryValue
		val stoppedValue: TextView = binding.tvStoppedValue
		val averageFuelValue: TextView = binding.tvAverageFuelValue
		val averageFuelValueGps: TextViewTranslatable = binding.tvAverageFuelValueGps

		/**
		 * Each digit gets its own 2x size span and main_dark_gray colour span. For example, "12.5"
		 * enlarges 1, 2 and 5, while the dot and any unit text stay as they are.
		 */
		fun highlightDigits(text: String): SpannableStringBuilder {
			val builder = SpannableStringBuilder(text)
			for (i in text.indices) {
				if (Character.isDigit(text[i])) {
					builder.setSpan(RelativeSizeSpan(2f), i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
					builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance().applicationContext, R.color.main_dark_gray)), i, i + 1, 0)
				}
			}
			return builder
		}

		fun bindSummary(item: RouteParent, isKilometers: Boolean) {
			// When summary is null nothing is set, so a recycled holder keeps the values from its
			// last bind.
			item.summary?.let { summary ->

				var distance: Double = summary.drivenDistanceCan?.toDouble() ?: 0.0
				var distanceGps: Double = summary.drivenDistance?.toDouble() ?: 0.0
				val drivenTime: Int = summary.drivenTime ?: 0
				val idlingTime: Double = summary.excessiveIdleTime?.toDouble() ?: 0.0

				val stringMeasurement: String
				if (isKilometers) {
					stringMeasurement = StringResources.getString(R.string.unit_distance_kilometer)
				} else {
					stringMeasurement = StringResources.getString(R.string.unit_distance_mile)
					// In miles, both distances are divided before the CAN-or-GPS choice, so the
					// comparisons below see converted values.
					distance /= 1.60934
					distanceGps /= 1.60934
				}

				// CAN distance is shown when present, GPS distance then goes to the secondary line
				val canDistance = distance
				// For example, CAN 0 and GPS 42 give 42.0 as the main value with the GPS icon and
				// no secondary line. CAN 40 and GPS 42 give 40.0 with the CAN icon and 42.0 on the
				// secondary line.
				if (!(canDistance > 0)) {
					distance = distanceGps
				}
				var distanceGpsToShow: Double? = null
				var iconRes = R.drawable.ic_src_gps

				if (canDistance > 0) {
					distanceGpsToShow = distanceGps
					iconRes = R.drawable.ic_src_can
				}
				// The pattern "0.0" always keeps one decimal, so 7 shows as "7.0". The unit
				// follows directly with no space, unlike in formatDistance.
				val df = DecimalFormat("0.0")

				if (distance > 0) {
					distanceValue.setText(highlightDigits("" + df.format(distance) + stringMeasurement), TextView.BufferType.SPANNABLE)
					distanceValue.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(App.getInstance().applicationContext, iconRes), null, null, null)
				} else {
					distanceValue.text = "-"
				}

				if (distanceGpsToShow != null) {
					distanceSecondaryValue.visibility = View.VISIBLE
					distanceSecondaryValue.text = df.format(distanceGpsToShow) + stringMeasurement
				} else { // no can distance
					distanceSecondaryValue.visibility = View.GONE
					if (idlingTime == 0.0) {
						drivingSecondaryValue.visibility = View.GONE
					}
				}

				// A non-null CAN consumption, zero included, fills the secondary fuel line with
				// the norm measurement after a space.
				val avgMileageCan = summary.avgFuelConsumptionCan
				if (avgMileageCan != null) {
					averageFuelValueGps.visibility = View.VISIBLE
					averageFuelValueGps.text = df.format(avgMileageCan) + " " + summary.avgFuelConsumptionNormMeasurement
				} else {
					averageFuelValueGps.visibility = View.GONE
				}

				val avgMileageGps = summary.avgFuelConsumption
				// The main fuel line always gets the bar icon, whatever its source.
				iconRes = R.drawable.ic_src_bar

				averageFuelValue.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(App.getInstance().applicationContext, iconRes), null, null, null)

				// Only the number part is enlarged and coloured. For example, consumption "6.4"
				// spans indices 0 to 3, leaving the space and the unit at normal size.
				if (avgMileageGps != null && avgMileageGps > 0) {
					val consumption = df.format(avgMileageGps)


					val fuelValue = "$consumption ${summary.avgFuelConsumptionNormMeasurement}"
					val consumptionSpan = SpannableStringBuilder(fuelValue)
					val consumptionLength = consumption.length
					consumptionSpan.setSpan(RelativeSizeSpan(2f), 0, consumptionLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
					consumptionSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance().applicationContext, R.color.main_dark_gray)), 0, consumptionLength, 0)
					averageFuelValue.setText(consumptionSpan, TextView.BufferType.SPANNABLE)
				} else {
					averageFuelValue.text = "-"
				}

				if (drivenTime > 0) {
					// Driven time is formatted by DateUtil.formatDuration, and only its digits are
					// highlighted.
					drivingValue.setText(highlightDigits(DateUtil.formatDuration(drivenTime)), TextView.BufferType.SPANNABLE)
				} else {
					drivingValue.text = "-"
				}

				if (idlingTime > 0) {
					drivingSecondaryValue.visibility = View.VISIBLE
					// idlingTime is cut to a whole number by toInt before formatting, and the
					// idling label comes first.
					drivingSecondaryValue.text = StringResources.getString(R.string.idling) + " " + DateUtil.formatDuration(idlingTime.toInt())

				} else {
					drivingSecondaryValue.visibility = View.GONE
				}

				// A missing standing time counts as 0, as the other missing figures do.
				val standingTime = summary.standingTime ?: 0
				if (standingTime > 0) {
					stoppedValue.setText(highlightDigits(DateUtil.formatDuration(standingTime)), TextView.BufferType.SPANNABLE)
				} else {
					stoppedValue.text = "-"
				}

			}
		}
	}

	/**
	 * Each alert row shows its time, formatted in the given time zone, and its message text.
	 */
	class RouteChildViewHolder(val binding: RowDetailRoutesAlertBinding) : ExpandableChildHolder(binding.root) {
		fun bind(child: RouteChild, timeZone : TimeZone) {
			binding.dateText.text = DateUtil.formatDateTime(child.dateTime, App.getInstance().applicationContext, timeZone)
			binding.messageText.text = child.text
		}

	}

	/**
	 * Passes the list to setParentList, then redraws every row. Entries must be RouteParent items,
	 * because getParentViewType and onBindParentViewHolder cast them.
	 */
	fun updateParents(parents: List<ExpandableItem?>) {
		setParentList(parents, false)
		notifyDataSetChanged()
	}

	/**
	 * type is the tapped row's viewType, and id is the Route or Stop id its holder saved.
	 */
	interface RouteItemClickListener {
		fun onItemClick(type : Int, id : String)
	}

}
