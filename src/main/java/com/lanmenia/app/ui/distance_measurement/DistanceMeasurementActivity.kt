/*
 * Hosts the distance measurement screens: the overview sits at the bottom of the back stack, and
 * the place search is pushed over it on first launch. Both fragments reach the same
 * DistanceMeasurementSharedViewModel through sharedViewModel(), which carries the chosen start and
 * finish between them.
 */
package com.lanmenia.app.ui.distance_measurement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.distance_measurement.destination_search.DestinationSearchFragment
import com.lanmenia.app.ui.distance_measurement.destination_search.DistanceMeasurementSharedViewModel
import com.lanmenia.app.ui.distance_measurement.overview.DistanceMeasurementOverviewFragment
import com.sipli.R

/** Measures the road distance and time between two places: the overview, with the place search over it first. */
class DistanceMeasurementActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity) = activity.startActivity(Intent(activity, DistanceMeasurementActivity::class.java))
    }

    /**
     * Scoped to this activity, so every fragment calling sharedViewModel() gets one instance, kept
     * across configuration changes.
     */
    private val shared by lazy { ViewModelProvider(this)[DistanceMeasurementSharedViewModel::class.java] }

    fun sharedViewModel(): DistanceMeasurementSharedViewModel = shared

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distance_measurement)
        if (savedInstanceState == null) {
            // commitNow puts the overview in place at once, so the search replaces it, and a back
            // press or popBackStack brings the overview back.
            supportFragmentManager.beginTransaction().add(R.id.container, DistanceMeasurementOverviewFragment.newInstance()).commitNow()
            supportFragmentManager.beginTransaction().addToBackStack(null)
                .replace(R.id.container, DestinationSearchFragment.newInstance()).commit()
        }
    }
}
