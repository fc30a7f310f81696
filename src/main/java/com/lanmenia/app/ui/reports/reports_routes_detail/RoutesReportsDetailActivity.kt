/*
 * Shows one vehicle's route report row as text lines under the vehicle's name: the period, the
 * drivers, the distances, the driving and stopped time and the average fuel. start packs the
 * period, the vehicle and the row into the intent, and onCreate reads them back under the same
 * keys.
 */
package com.lanmenia.app.ui.reports.reports_routes_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseLanguageActivity
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportRoute
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import java.util.Date
import unnamed.ActivityReportsRoutesDetailBinding
import unnamed.StringResources

/** One vehicle's line of the route report over its period, in full. */
class RoutesReportsDetailActivity : BaseLanguageActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityReportsRoutesDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Both casts throw when an extra is missing, so the screen must be opened through start.
        val detail = intent.getSerializableExtra(EXTRA_DETAIL) as Detail
        val route = intent.getSerializableExtra(EXTRA_ROUTE) as ReportRoute
        val timeZone = App.getInstance().loginManager.getTimeZone()
        binding.toolbar.title = detail.displayName
        // Builds one "Label: value" line from a string resource.
        fun line(label: Int, value: String) = "${StringResources.getString(label)}: $value"
        binding.details.text = listOf(
            line(R.string.period, DateUtil.formatDate(Date(intent.getLongExtra(EXTRA_START, 0)), timeZone) + " - " +
                DateUtil.formatDate(Date(intent.getLongExtra(EXTRA_END, 0)), timeZone)),
            line(R.string.driver, route.drivers.joinToString(", ").ifEmpty { "-" }),
            line(R.string.distance, "%.1f km (CAN %.1f, GPS %.1f)".format(route.distance, route.distanceCAN, route.distanceGPS)),
            line(R.string.driving, DateUtil.formatDuration(route.timeDriven, this)),
            line(R.string.stopped, DateUtil.formatDuration(route.timeStopped, this)),
            line(R.string.fuel, "%.1f (%s)".format(route.avgFuel, route.avgFuelSource))
        ).joinToString("\n")
    }

    companion object {
        private const val EXTRA_START = "start"
        private const val EXTRA_END = "end"
        private const val EXTRA_DETAIL = "detail"
        private const val EXTRA_ROUTE = "route"

        /** [view] is the row the report line was picked from. */
        fun start(context: Context, start: Calendar, end: Calendar, detail: Detail, info: ReportRoute, view: View) {
            context.startActivity(
                Intent(context, RoutesReportsDetailActivity::class.java).putExtra(EXTRA_START, start.timeInMillis)
                    .putExtra(EXTRA_END, end.timeInMillis).putExtra(EXTRA_DETAIL, detail).putExtra(EXTRA_ROUTE, info)
            )
        }
    }
}
