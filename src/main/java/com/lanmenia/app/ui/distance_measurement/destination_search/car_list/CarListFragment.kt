package com.lanmenia.app.ui.distance_measurement.destination_search.car_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData
import com.sipli.R
import javax.inject.Inject
import unnamed.CarListRepository

/** The vehicle results of a destination search, as the object graph injects it. */
class CarListFragment : BaseFragment() {
    @Inject lateinit var mapMarkersLiveData: MapMarkersLiveData

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_car_list, container, false)
}

/** The vehicle results' view model, as the object graph makes it. */
class CarListViewModel(val repository: CarListRepository) : ViewModel()
