/*
 * Shows a tachograph driving-time summary for a driver and a co-driver as one RecyclerView row.
 * The item holds the SummaryDrivers, the error flag and the time zone. getViewHolder creates a
 * DrivingTimesViewHolder, and update passes the data to its bind. bind stores the data and the
 * current time, fills the two driver tabs, and then calls bindDriver for the selected tab's driver
 * to fill the time table. Tapping a tab calls selectTab, which runs bind again from the stored
 * fields, so the holder needs no reference back to the item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.App
import com.lanmenia.app.localisation.TextViewTranslatable
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.generated.tacho.struct.SummaryDriver
import com.lanmenia.backend_api.generated.tacho.struct.SummaryDrivers
import com.sipli.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Passes the row_detail_driving layout and the shared idPrefix to BaseListItem.
 */
class DrivingTimesItem(
    val summaryDrivers: SummaryDrivers,
    val showError: Boolean?,
    val timeZone: TimeZone
) : BaseListItem(R.layout.row_detail_driving, idPrefix) {

    override fun getViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        onItemClickListener: ItemIdClickListener
    ): RecyclerView.ViewHolder {
        val binding = DriverItemBinding.inflate(
            LayoutInflater.from(
                App.getInstance().applicationContext
            ), parent, false
        )
        return DrivingTimesViewHolder(binding)
    }

    override fun stringRepresentation(): String {
        return "DrivingTimesItem"
    }

    /**
     * Only a DrivingTimesViewHolder is filled; any other holder type is left untouched.
     */
    override fun update(holder: RecyclerView.ViewHolder) {
        if (holder is DrivingTimesViewHolder) {
            holder.bind(summaryDrivers, timeZone, showError)
        }
    }

    class DrivingTimesViewHolder(val binding: DriverItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * bind stores these three values so that selectTab can redraw the row with the same data
         * and formatTime can read the time zone.
         */
        var drivers: SummaryDrivers? = null
        var showError: Boolean? = null
        var timeZone: TimeZone? = null
        /**
         * Reference moment for the daily-rest clock time. It is set at each bind, so the shown
         * time stays fixed until the next bind.
         */
        var bindTimeMillis: Long = 0L

        val driver1Layout: LinearLayout = binding.rlDriver1
        val driver2Layout: LinearLayout = binding.rlDriver2
        val driver1Name: TextView = binding.tvDriver1
        val driver2Name: TextView = binding.tvDriver2
        val driver1CardStatus: TextView = binding.tvDriver1CardStatus
        val driver2CardStatus: TextView = binding.tvDriver2CardStatus
        val currentStateDuration: TextView = binding.tvCurrentStateDuration
        val currentState: TextView = binding.tvCurrentState
        val totalDrivenTodayValue: TextView = binding.tvTotalDrivenTodayValue
        val totalDrivenTodayLeft: TextView = binding.tvTotalDrivenTodayLeft
        val drivingPeriods10h: TextView = binding.tvDrivingPeriods10h
        val restingPeriods9h: TextView = binding.tvRestingPeriods9h
        val dailyRestStartBefore: TextView = binding.tvDailyRestStartBefore
        val dailyRestUntilNext: TextView = binding.tvDailyRestUntilNext
        val weeklyDrivenThis: TextView = binding.tvWeeklyDrivenThis
        val weeklyDrivenThisRemaining: TextView = binding.tvWeeklyDrivenThisRemaining
        val weeklyNextLeft: TextView = binding.tvWeeklyNextLeft
        val weeklyRest: TextView = binding.tvWeeklyRest
        val currentNow: TextViewTranslatable = binding.tvCurrentNow
        val viewDriver1: View = binding.vDriver1
        val viewDriver2: View = binding.vDriver2
        val tableLayout: LinearLayout = binding.llTable
        val errorLayout: LinearLayout = binding.llError

        val TAB_DRIVER1 = 1
        val TAB_DRIVER2 = 2
        /**
         * bind never resets this, so a reused holder keeps whichever tab was last chosen.
         */
        var selectedTab = TAB_DRIVER1

        /**
         * The listeners are set once per holder. Each one only switches the tab, and the redraw
         * uses whatever data was last bound.
         */
        init {
            driver1Layout.setOnClickListener {
                selectTab(TAB_DRIVER1)
            }
            driver2Layout.setOnClickListener {
                selectTab(TAB_DRIVER2)
            }
        }

        /**
         * Follows the device 12/24-hour setting. Locale.US keeps digits and AM/PM in ASCII
         * whatever the device locale. The time zone is the bound one (the device default before a
         * bind). 13:30 prints "13:30" or "01:30 PM", and showDate adds a "dd/MM " prefix.
         */
        fun formatTime(timeMillis: Long, showDate: Boolean): String {
            val is24 = android.text.format.DateFormat.is24HourFormat(itemView.context)
            val pattern = if (is24) "HH:mm" else "hh:mm a"
            val fullPattern = if (showDate) "dd/MM $pattern" else pattern
            return SimpleDateFormat(fullPattern, Locale.US).apply {
                timeZone = this@DrivingTimesViewHolder.timeZone ?: TimeZone.getDefault()
            }.format(timeMillis)
        }

        /**
         * An unknown or null state falls back to the driving icon.
         */
        fun iconForState(state: String?): Int = when (state) {
            "DRIVING"   -> R.drawable.ic_tacho_drive
            "REST"      -> R.drawable.ic_tacho_rest
            "AVAILABLE" -> R.drawable.ic_tacho_available
            "WORKING"   -> R.drawable.ic_tacho_work
            else        -> R.drawable.ic_tacho_drive
        }

        /**
         * Returns translation keys, not display text; bindDriver passes them to
         * StringResources.translate. An unknown or null state maps to the no_data key.
         */
        fun stateLabel(state: String?): String = when (state) {
            "WORKING"   -> "working"
            "DRIVING"   -> "driving"
            "REST"      -> "resting"
            "AVAILABLE" -> "available"
            else        -> "no_data"
        }

        /**
         * Fills the time table for one driver. The durations are in seconds and are formatted by
         * DateUtil.formatDuration. Each missing value shows the translated no_data text instead.
         */
        fun bindDriver(driver: SummaryDriver) {
            currentNow.text = StringResources.translate("now")

            // Current state duration
            val durationSeconds: Int? = when (driver.state) {
                "DRIVING", "WORKING" -> driver.drivingNow
                "REST", "AVAILABLE"  -> driver.todayResting
                else -> null
            }
            // Driving and working show drivingNow, rest and available show todayResting, and any
            // other state shows no_data.
            currentStateDuration.text = if (durationSeconds != null)
                DateUtil.formatDuration(durationSeconds, itemView.context)
            else StringResources.translate("no_data")
            val stateIcon = ContextCompat.getDrawable(
                itemView.context, iconForState(driver.state))
            currentStateDuration.setCompoundDrawablesWithIntrinsicBounds(stateIcon, null, null, null)

            // Time left until rest while driving, otherwise the state label
            if (driver.state == "DRIVING") {
                // While driving, the row shows the time left before a rest is due instead of a
                // state label.
                val untilRest = driver.untilRest
                if (untilRest != null) {
                    currentState.text = DateUtil.formatDuration(untilRest, itemView.context)
                    // A value of zero or below, such as 0 or -300, turns the text behavior_F; any
                    // positive value stays text_gray.
                    val color = when {
                        untilRest <= 0 -> ContextCompat.getColor(itemView.context, R.color.behavior_F)
                        else           -> ContextCompat.getColor(itemView.context, R.color.text_gray)
                    }
                    currentState.setTextColor(color)
                }
            } else {
                currentState.text = StringResources.translate(stateLabel(driver.state))
                currentState.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_gray))
            }

            // Daily driving
            totalDrivenTodayValue.text = driver.todayCurrent?.let {
                DateUtil.formatDuration(it, itemView.context)
            } ?: StringResources.translate("no_data")
            totalDrivenTodayLeft.text = driver.todayRemaining?.let {
                DateUtil.formatDuration(it, itemView.context)
            } ?: StringResources.translate("no_data")

            // Extended driving counter
            drivingPeriods10h.text =
                "${driver.week10hDrivingExtensions}/${driver.week10hDrivingExtensionsMax}"

            // Reduced resting counter
            restingPeriods9h.text =
                "${driver.week9hRestShortening}/${driver.week9hRestShorteningMax}"

            // Daily rest — compute exact time from bind time + seconds remaining
            val restSeconds = driver.nextDailyRestRemaining
            // Clock time when the daily rest must start, counted from the moment of the bind. For
            // example, binding at 10:00 with 5400 seconds left shows 11:30, or 11:30 AM on a
            // 12-hour device.
            dailyRestStartBefore.text = if (restSeconds != null)
                formatTime(bindTimeMillis + restSeconds * 1000, false)
            else StringResources.translate("no_data")
            dailyRestUntilNext.text = restSeconds?.let {
                DateUtil.formatDuration(it, itemView.context)
            } ?: StringResources.translate("no_data")

            // Weekly
            weeklyDrivenThis.text = driver.weekCurrent?.let {
                DateUtil.formatDuration(it, itemView.context)
            } ?: StringResources.translate("no_data")
            weeklyDrivenThisRemaining.text = driver.weekRemaining?.let {
                DateUtil.formatDuration(it, itemView.context)
            } ?: StringResources.translate("no_data")
            weeklyNextLeft.text = driver.nextWeek?.let {
                DateUtil.formatDuration(it, itemView.context)
            } ?: StringResources.translate("no_data")
            weeklyRest.text = driver.nextWeeklyRest?.let {
                // An empty value maps to null so the elvis falls through to "no_data". The date is
                // formatted in the bound time zone.
                if (it.isNotEmpty()) DateUtil.formatRestDate(it.toString(), timeZone ?: java.util.TimeZone.getDefault())
                else null
            } ?: StringResources.translate("no_data")
        }

        /**
         * Tapping the tab that is already selected does nothing. Otherwise bind runs again with
         * the stored data, which also moves bindTimeMillis to the current time.
         */
        fun selectTab(tab: Int) {
            if (selectedTab == tab) return
            selectedTab = tab
            bind(drivers, timeZone, showError)
        }

        /**
         * The fields are stored before the views are filled so that later tab taps can reuse them.
         * bindTimeMillis is also set before bindDriver reads it. When drivers is null, the driver
         * views keep their old content and only the error toggle is applied.
         */
        fun bind(drivers: SummaryDrivers?, timeZone: TimeZone?, showError: Boolean?) {
            bindTimeMillis = Calendar.getInstance().timeInMillis
            this.timeZone = timeZone
            this.drivers = drivers
            this.showError = showError

            drivers?.let {
                val driver1 = it.driver
                // Slot 1 has three cases. A driver with an id shows its name and card status. A
                // route with a driverId but no identified driver shows the unauthorized-driver
                // label and hides the card status. Otherwise the tab is dimmed to 0.3 alpha,
                // disabled, and labelled no_driver.
                if (driver1?.driverId != null) {
                    driver1Layout.alpha = 1f
                    driver1Layout.isEnabled = true
                    driver1Name.text = driver1.driverName
                    driver1CardStatus.visibility = View.VISIBLE
                } else if (it.route?.driverId != null) {
                    driver1Layout.alpha = 1f
                    driver1Layout.isEnabled = true
                    driver1Name.text = StringResources.getString(R.string.unauthorized_driver)
                    driver1CardStatus.visibility = View.GONE
                } else {
                    driver1Layout.alpha = 0.3f
                    driver1Layout.isEnabled = false
                    driver1Name.text = StringResources.getString(R.string.no_driver)
                }

                if (driver1?.driverId != null) {
                    // Requires isCardInserted to be set whenever driver1 has a driverId.
                    driver1CardStatus.text = if (driver1.isCardInserted!!)
                        StringResources.getString(R.string.card_inserted)
                    else
                        StringResources.getString(R.string.card_not_inserted)
                }

                val codriver = it.codriver
                if (codriver?.driverId != null) {
                    driver2Layout.alpha = 1f
                    driver2Layout.isEnabled = true
                    driver2Name.text = codriver.driverName
                    // A null card flag for the co-driver counts as not inserted.
                    driver2CardStatus.text = StringResources.getString(
                        if (codriver.isCardInserted == true) R.string.card_inserted else R.string.card_not_inserted)
                } else {
                    driver2Layout.alpha = 0.3f
                    driver2Layout.isEnabled = false
                    driver2Name.text = StringResources.getString(R.string.no_driver)
                    driver2CardStatus.text = StringResources.getString(R.string.card_not_inserted)
                }

                // Only the marker view under the selected tab is visible.
                viewDriver1.visibility =
                    if (selectedTab == TAB_DRIVER1) View.VISIBLE else View.GONE
                viewDriver2.visibility =
                    if (selectedTab == TAB_DRIVER2) View.VISIBLE else View.GONE

                // Tab 1 falls back to route only when the driver object itself is null; a driver
                // whose driverId is null is still used. Tab 2 always uses codriver.
                val activeDriver = if (selectedTab == TAB_DRIVER1)
                    (drivers?.driver ?: drivers?.route)
                else
                    drivers?.codriver

                activeDriver?.let { d -> bindDriver(d) }
            }

            // A null showError counts as false, so the table is shown.
            if (showError == true) {
                tableLayout.visibility = View.GONE
                errorLayout.visibility = View.VISIBLE
            } else {
                tableLayout.visibility = View.VISIBLE
                errorLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * The prefix handed to BaseListItem by every DrivingTimesItem.
         */
        const val idPrefix = "DRIVING_TIMES_"
    }
}
