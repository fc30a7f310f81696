/*
 * Loads this month's behaviour summary once the view exists, from the first day of the month at
 * start of day to the end of today in the user's time zone. On success it stores the response on
 * the App instance and fills a table whose rows are drivers followed by cars. A tap on a row opens
 * that entry's report for the same period. Errors only show a toast.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.ui.behavior.behavior_detail.BehaviorDetailActivity
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model.BehaviourResponse
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.behavior.domain.model.GetBehaviorRequestValues
import com.lanmenia.app.utils.DateUtil
import com.sipli.R
import java.util.Calendar
import javax.inject.Inject
import unnamed.BadgeHelper
import unnamed.BehaviorHelper
import unnamed.CarApiService
import unnamed.FragmentBehaviourBinding
import unnamed.RequestExecutor
import unnamed.RowBehaviourDriverBinding
import unnamed.SchedulerProvider
import unnamed.StringResources
import unnamed.body

/** The driving-behaviour tab's table: the company's grade and each driver's and car's of this month; a row opens its report. */
class BehaviorFragment : BaseFragment() {
    @Inject lateinit var carDataUpdaterLiveData: CarDataUpdaterLiveData
    @Inject lateinit var behaviorHelper: BehaviorHelper
    private lateinit var binding: FragmentBehaviourBinding

    /** Fetches the summary. */
    class GetBehaviourSummary(private val carService: CarApiService) : RequestExecutor<GetBehaviorRequestValues, BehaviourResponse>() {
        /**
         * Runs the summary request with the values' key, period and language, and unwraps the
         * response body.
         */
        override fun execute(values: GetBehaviorRequestValues) = carService.getBehaviourSummary(values.key, values.start, values.end, values.lang).body()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens before any view callback, so both injected fields are set when the
        // view is built.
        appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBehaviourBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val app = App.getInstance()
        // The "today" calendar uses the user's time zone from the login manager, so month and day
        // boundaries follow that zone, not the device's.
        val today = Calendar.getInstance(app.loginManager.getTimeZone())
        // For example, on the 17th the period runs from the 1st at start of day to the 17th at end
        // of day, both formatted for the API.
        val values = GetBehaviorRequestValues(app.loginManager.getApiKey(),
            DateUtil.formatForApi(BadgeHelper.startOfDay(today).apply { set(Calendar.DAY_OF_MONTH, 1) }.time),
            DateUtil.formatForApi(BadgeHelper.endOfDay(today).time), app.loginManager.getLanguage())
        SchedulerProvider.getInstance().execute(GetBehaviourSummary(app.retrofit.create(CarApiService::class.java)), values,
            object : RequestExecutor.RequestCallback<BehaviourResponse> {
                override fun onSuccess(response: BehaviourResponse) {
                    // The response is kept on the App instance, so it stays available after this
                    // fragment is gone.
                    app.behaviourResponse = response
                    show(response, values)
                }

                // The toast uses the application context, so it can show even when the fragment is
                // no longer attached.
                override fun onError(e: Throwable) = Toast.makeText(app, StringResources.getString(R.string.error_http), Toast.LENGTH_SHORT).show()
            })
    }

    private fun show(summary: BehaviourResponse, values: GetBehaviorRequestValues) {
        // The response can arrive after the view is destroyed, and then the binding must not be
        // written.
        if (view == null) return
        // A missing company gives an empty grade and a value of 0.0.
        binding.companyText.text = getString(R.string.behaviour_company, summary.company?.grade.orEmpty(), summary.company?.value ?: 0.0)
        // Old rows are removed first so that showing again does not duplicate them; driver rows
        // then come before car rows.
        binding.rows.removeAllViews()
        (summary.driversData.orEmpty() + summary.carData.orEmpty()).forEach { data ->
            RowBehaviourDriverBinding.inflate(layoutInflater, binding.rows, true).apply {
                nameText.text = data.fullname
                gradeText.text = data.behavior?.period?.grade
                // A missing id becomes 0; the report opens for the same start and end that were
                // requested.
                root.setOnClickListener { BehaviorDetailActivity.start(requireContext(), data.id ?: 0, values.start, values.end) }
            }
        }
    }
}
