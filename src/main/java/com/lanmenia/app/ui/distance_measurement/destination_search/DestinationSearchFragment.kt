/*
 * Lists the user's cars filtered by the typed text and turns the tapped car into a start or finish
 * place. The cars load once when the view is made, and both text changes and that load re-run the
 * filter. A pick goes to the activity's shared view model: the first pick fills the start and
 * clears the box, and the second fills the finish and pops back to the overview.
 */
package com.lanmenia.app.ui.distance_measurement.destination_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.ui.distance_measurement.DistanceMeasurementActivity
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.sipli.R
import kotlinx.coroutines.launch
import unnamed.AttachmentsAdapter
import unnamed.BadgeHelper
import unnamed.CarService
import unnamed.ItemIdClickListener
import unnamed.ListUtils
import unnamed.SearchResultItem
import unnamed.SearchText

/** Picks the start, then the finish, among the user's vehicles (searchable by number or name). */
class DestinationSearchFragment : BaseFragment() {
    companion object {
        fun newInstance() = DestinationSearchFragment()
    }

    /**
     * Empty until the load returns, so typing before then shows no rows.
     */
    private var cars: List<Detail> = emptyList()
    private lateinit var adapter: AttachmentsAdapter
    private lateinit var input: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_destination_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        input = view.findViewById(R.id.search_input)
        adapter = AttachmentsAdapter(requireContext(), object : ItemIdClickListener {
            override fun onItemClick(id: String) = pick(id)
        })
        view.findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        // Hooks show() to the input's text changes through BadgeHelper.
        BadgeHelper.afterTextChanged(input) { show() }
        lifecycleScope.launch {
            // The first branch keeps the cars and redraws; the second does nothing, which leaves
            // the list empty.
            CarService().getAllCars().fold({ cars = it; show() }, {})
        }
    }

    private fun show() {
        // The query and each car's "nr label" text go through the same normalize, so both sides
        // are compared in one form.
        val phrase = SearchText.normalize(input.text.toString())
        adapter.update(cars.filter { SearchText.matches(SearchText.normalize("${it.nr} ${it.label}"), phrase) }.map { SearchResultItem(it, phrase) })
    }

    private fun pick(id: String) {
        // An id that is not among the loaded cars is ignored.
        val car = cars.firstOrNull { it.id == id } ?: return
        // trim drops the joining space when label is blank: nr "AB123" with label "" gives
        // "AB123". The marker colour follows the car's state.
        val place = MeasurementPlace.WithIcon("${car.nr} ${car.label}".trim(), car.lat, car.lng, ListUtils.getStatusColor(car.state))
        if ((requireActivity() as DistanceMeasurementActivity).sharedViewModel().select(place)) parentFragmentManager.popBackStack()
        else input.text.clear()
    }
}
