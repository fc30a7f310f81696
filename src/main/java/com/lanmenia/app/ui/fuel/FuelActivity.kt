/*
 * Opens one car's fuel stop list: start puts the car id and title in the intent, and onCreate
 * shows the title in the toolbar and adds the stops fragment for that car.
 */
package com.lanmenia.app.ui.fuel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.fuel.fragments.stops.FuelStopsFragment
import com.sipli.R
import unnamed.ActivityFuelBinding

/** Hosts one car's fuel stops ("car_id"). */
class FuelActivity : BaseActivity() {
    companion object {
        fun start(ctx: Context, carId: String, title: String) =
            ctx.startActivity(Intent(ctx, FuelActivity::class.java).putExtra("car_id", carId).putExtra("title", title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityFuelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.text = intent.getStringExtra("title")
        binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
        // Runs only on first creation; after recreation the restored fragment is already there,
        // and adding another would stack a second one.
        if (savedInstanceState == null) {
            // A missing car_id extra becomes an empty id, not null.
            supportFragmentManager.beginTransaction().add(R.id.container, FuelStopsFragment.newInstance(intent.getStringExtra("car_id").orEmpty())).commit()
        }
    }
}
