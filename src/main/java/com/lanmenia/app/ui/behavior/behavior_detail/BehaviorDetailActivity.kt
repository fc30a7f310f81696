/*
 * Shows a behaviour report. onCreate builds the request from the intent extras plus the account's
 * API key and language, then runs GetBehaviorReport through SchedulerProvider. Success fills the
 * header, the period bar, the overall and performance texts, one bar per month and one line per
 * metric. Failure hides the spinner and shows a toast.
 */
package com.lanmenia.app.ui.behavior.behavior_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.behavior.behavior_detail.domain.custom.BehaviorProgress
import com.lanmenia.app.ui.behavior.behavior_detail.domain.model.BehaviorDetailRequestValues
import com.lanmenia.app.ui.behavior.behavior_detail.domain.model.BehaviorDetailResponse
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import unnamed.ActivityBehaviorDetailBinding
import unnamed.CarApiService
import unnamed.RequestExecutor
import unnamed.SchedulerProvider
import unnamed.StringResources
import unnamed.body

/** The server's behaviour report of one driver or car ("id") over a period ("start".."end", server time). */
class BehaviorDetailActivity : BaseActivity() {
    companion object {
        /**
         * id is an Int extra; start and end are passed as strings.
         */
        fun start(ctx: Context, id: Int, start: String, end: String) = ctx.startActivity(
            Intent(ctx, BehaviorDetailActivity::class.java).putExtra("id", id).putExtra("start", start).putExtra("end", end))
    }

    /** Fetches the report. */
    class GetBehaviorReport(private val carService: CarApiService) : RequestExecutor<BehaviorDetailRequestValues, BehaviorDetailResponse>() {
        override fun execute(values: BehaviorDetailRequestValues) =
            carService.getBehaviorReport(values.id, values.key, values.start, values.end, values.lang).body()
    }

    private lateinit var binding: ActivityBehaviorDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBehaviorDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
        // A missing id becomes 0, and missing start or end become "".
        val values = BehaviorDetailRequestValues(intent.getIntExtra("id", 0), loginManager.getApiKey(),
            intent.getStringExtra("start").orEmpty(), intent.getStringExtra("end").orEmpty(), loginManager.getLanguage())
        SchedulerProvider.getInstance().execute(GetBehaviorReport(apiClient.create(CarApiService::class.java)), values,
            object : RequestExecutor.RequestCallback<BehaviorDetailResponse> {
                override fun onSuccess(response: BehaviorDetailResponse) = show(response)

                override fun onError(e: Throwable) {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this@BehaviorDetailActivity, StringResources.getString(R.string.error_http), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun show(report: BehaviorDetailResponse) {
        // The report can arrive after the activity is destroyed; its views are not filled then.
        if (isDestroyed) return
        binding.progressBar.visibility = View.GONE
        binding.toolbarTitle.text = report.fullname
        // Car, driver and phone are joined with " · ", and null or empty parts are dropped; for
        // example car "A1", driver null and phone "" give "A1".
        binding.carText.text = listOfNotNull(report.car, report.driver, report.phone).filter { it.isNotEmpty() }.joinToString(" · ")
        val period = report.behavior?.period
        // Without a period the bar gets an empty grade and 0.0.
        binding.periodProgress.setData(period?.grade.orEmpty(), period?.value ?: 0.0)
        // Left unchanged when the report has no overall part.
        report.behavior?.overall?.let {
            // Arguments in order: grade, value, place, vehicle count, with ""/0 for missing ones.
            binding.overallText.text = StringResources.format(R.string.behavior_overall, it.grade.orEmpty(), it.value ?: 0.0, it.place ?: 0, it.vehicleCount ?: 0)
        }
        period?.performance?.let {
            // Distance and fuel are shown as sent; driving time is formatted by
            // DateUtil.formatDuration, with 0 when missing.
            binding.performanceText.text = StringResources.format(R.string.behavior_performance, it.totalDistance.orEmpty(),
                DateUtil.formatDuration(it.drivingTime ?: 0, this), it.fuelConsumed.orEmpty(), it.stops ?: 0)
        }
        // Cleared first, so a second show does not add columns twice.
        binding.history.removeAllViews()
        // Each month is a vertical column holding a bar of fixed height over its centred label;
        // width 0 with weight 1 gives every column an equal share of the row.
        report.behavior?.gradeHistory.orEmpty().forEach { month ->
            binding.history.addView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(BehaviorProgress(context).apply { setData(month.grade.orEmpty(), month.value ?: 0.0) },
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.behavior_bar_height)))
                addView(TextView(context).apply { text = month.month; gravity = Gravity.CENTER })
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        binding.metrics.removeAllViews()
        period?.metrics.orEmpty().forEach { metric ->
            binding.metrics.addView(TextView(this).apply {
                // Example: title "Speeding", value 3, unit "times", grade "B" gives "Speeding: 3
                // times (B)"; a null value leaves a blank.
                text = "${metric.title}: ${metric.value ?: ""} ${metric.unit.orEmpty()} (${metric.grade.orEmpty()})"
                // Padding is in pixels.
                setPadding(0, 8, 0, 8)
            })
        }
    }
}
