/*
 * Lists the fleet's cars with their fuel summaries. One request fetches the summaries for all
 * cars, and the injected live car data supplies the car list, so a change to either redraws
 * through show(). Nothing is shown until the summaries arrive. A tap opens the fuel screen of a
 * car that is still in the live data.
 */
package com.lanmenia.app.ui.menu.menu_fuel

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.ui.fuel.FuelActivity
import com.lanmenia.app.ui.menu.menu_fuel.domain.model.FuelTankSummary
import com.sipli.R
import javax.inject.Inject
import unnamed.AttachmentsAdapter
import unnamed.CarApiService
import unnamed.ItemIdClickListener
import unnamed.TwoLineItem
import unnamed.allFuelSummaries
import unnamed.text

/** The fuel section: the user's cars, each with its fuel summary (all its changes); a tap opens the car's fuel stops. */
class FuelFragment : Fragment(R.layout.fragment_menu_fuel), ItemIdClickListener {
    @Inject lateinit var carDataUpdaterLiveData: CarDataUpdaterLiveData
    private lateinit var adapter: AttachmentsAdapter
    /**
     * Summaries are keyed by car id as a string so they match the string ids of the cars; the map
     * stays null until the request returns.
     */
    private var summaries: Map<String, FuelTankSummary>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.getInstance().baseComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AttachmentsAdapter(requireContext(), this)
        view.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Each car data update re-renders, but show() waits until the summaries exist.
        carDataUpdaterLiveData.observe(viewLifecycleOwner) { show() }
        val app = App.getInstance()
        app.retrofit.create(CarApiService::class.java).allFuelSummaries(app.loginManager.getApiKey()) { data ->
            summaries = data.associateBy { it.carId.toString() }
            // The callback can arrive after the fragment is removed, and then nothing is drawn.
            if (isAdded) show()
        }
    }

    private fun show() {
        val summaries = summaries ?: return
        // A car with no summary shows the text of an empty FuelTankSummary, and missing car data
        // gives an empty list.
        adapter.setItems(carDataUpdaterLiveData.value?.dataList.orEmpty().map { car ->
            TwoLineItem(car.id, car.displayName, (summaries[car.id] ?: FuelTankSummary()).text())
        })
    }

    override fun onItemClick(id: String) {
        // A tap only opens a car that is still in the current car data, using its display name.
        carDataUpdaterLiveData.value?.dataList?.firstOrNull { it.id == id }?.let { FuelActivity.start(requireContext(), id, it.displayName) }
    }
}
