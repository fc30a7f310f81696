package com.lanmenia.app.ui.menu.menu_fuel

import android.content.Context
import androidx.fragment.app.Fragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.sipli.R
import javax.inject.Inject

/** The fuel tab, as the object graph injects it. */
class FuelFragment : Fragment(R.layout.fragment_menu_fuel) {
    @Inject lateinit var carDataUpdaterLiveData: CarDataUpdaterLiveData

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }
}
