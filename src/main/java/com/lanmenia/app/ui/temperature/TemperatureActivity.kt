package com.lanmenia.app.ui.temperature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmenia.app.base.BaseActivity
import com.sipli.R
import unnamed.ActivityTemperatureBinding
import unnamed.CarApiService

/** Hosts the temperature screen of one car ("car_id"), or of its carrier's compartments ("carrier"). */
class TemperatureActivity : BaseActivity() {
    companion object {
        fun start(ctx: Context, carId: String, carrier: Boolean, title: String) = ctx.startActivity(
            Intent(ctx, TemperatureActivity::class.java).putExtra("car_id", carId).putExtra("carrier", carrier).putExtra("title", title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTemperatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.text = intent.getStringExtra("title")
        binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as? TemperatureFragment
            ?: TemperatureFragment.newInstance().also { supportFragmentManager.beginTransaction().add(R.id.container, it).commit() }
        TemperaturePresenterImpl(fragment, loginManager, apiClient.create(CarApiService::class.java),
            intent.getStringExtra("car_id").orEmpty(), intent.getBooleanExtra("carrier", false))
    }
}
