/*
 * Shows one car, whose int id comes from start(). On creation it titles the toolbar from the fleet
 * list's cached data and builds two tabs. Each tab selection replaces the fragment in
 * R.id.tab_container. Its fragments can call setToolbarTitle, setToolbarVisible and
 * initialDetails.
 */
package com.lanmenia.app.ui.car.car_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.car.car_detail.domain.model.InitialCarDetails
import com.lanmenia.app.ui.car.car_detail.fragments.currently.CarDetailCurrentlyFragment
import com.lanmenia.app.ui.car.car_detail.fragments.routes.CarDetailRoutesFragment
import com.sipli.R
import unnamed.ActivityCarDetailBinding

/**
 * A car's detail: the "Currently" and "Routes" tabs under a toolbar with the car's name. Screens
 * opened over the whole window (a camera) go into R.id.full_screen_container.
 */
class CarDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityCarDetailBinding

    /**
     * A missing extra gives 0. That id matches no car in the list, so initialDetails then fills in
     * only empty texts and zero coordinates.
     */
    private val carId get() = intent.getIntExtra(EXTRA_CAR_ID, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity's onCreate injects this activity first, so carData() is set before
        // initialDetails reads it below.
        super.onCreate(savedInstanceState)
        binding = ActivityCarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
        initialDetails().let { setToolbarTitle("${it.number} ${it.label}") }
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.currently))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.routes))
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // TabLayout selects the first tab it is given, but the listener was added after the tabs,
        // so a fresh start shows tab 0 itself. On a restore the fragment manager brings back the
        // fragment that was shown.
        if (savedInstanceState == null) showTab(0)
    }

    private fun showTab(position: Int) {
        // Position 0 is Currently and any other position is Routes. Each selection builds a new
        // fragment, so a tab's fragment state is lost when the user switches away and back.
        val tab = if (position == 0) CarDetailCurrentlyFragment.newInstance(carId.toString()) else CarDetailRoutesFragment()
        supportFragmentManager.beginTransaction().replace(R.id.tab_container, tab).commit()
    }

    /** The car as the fleet list last had it; only its id when the list doesn't have it. */
    fun initialDetails(): InitialCarDetails {
        // The fleet list keeps ids as strings, so the int id is compared as text.
        val car = carData().value?.dataList?.firstOrNull { it.id == carId.toString() }
        return InitialCarDetails(carId, car?.label ?: "", car?.nr ?: "", car?.state ?: "", car?.direction ?: "", car?.lat ?: 0.0, car?.lng ?: 0.0)
    }

    fun setToolbarTitle(title: String) {
        binding.toolbar.title = title
    }

    fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.visibility = if (visible) View.VISIBLE else View.GONE
        // The tabs always follow the toolbar, so hiding it for a full-window screen hides both.
        binding.tabs.visibility = binding.toolbar.visibility
    }

    companion object {
        private const val EXTRA_CAR_ID = "car_id"

        fun start(context: Context, carId: Int) {
            context.startActivity(Intent(context, CarDetailActivity::class.java).putExtra(EXTRA_CAR_ID, carId))
        }
    }
}
