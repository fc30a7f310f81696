/*
 * Shows the fuel filter layout, with the shared car data feed injected into the activity.
 */
package com.lanmenia.app.ui.menu.menu_fuel.filter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.sipli.R
import javax.inject.Inject

/** The fuel tab's filter, as the object graph injects it. */
class FuelFilterActivity : AppCompatActivity() {
    @Inject lateinit var carDataUpdaterLiveData: CarDataUpdaterLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate leaves the field set by the time super.onCreate restores
        // any saved fragments.
        App.getInstance().baseComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fuel_filter)
    }
}
