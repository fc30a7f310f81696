/*
 * Bottom sheet that lists the vehicles near one car. After setupViews, each value of the marker
 * LiveData goes to the view model together with the car id from the arguments, and render turns
 * the resulting state into list rows and a count title. Picking a row sends its Detail back as a
 * fragment result and closes the sheet. mapMarkersLiveData must be assigned before setupViews
 * runs, and the fragment must be built through newInstance so that the id is in its arguments.
 */
package com.lanmenia.app.ui.map_nearby_vehicle_list

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmenia.app.base.BaseMvvmBottomSheetFragment
import com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.sipli.R
import unnamed.CarPlaceItem
import unnamed.FragmentNearbyVehicleListBinding
import unnamed.StringResources
import unnamed.VehicleListAdapter
import unnamed.VehicleSelectionListener

class MapNearbyVehicleListFragment :
    BaseMvvmBottomSheetFragment<MapNearbyVehicleListViewModel, MapNearbyVehicleListViewModel.State, FragmentNearbyVehicleListBinding>(),
    VehicleSelectionListener {

    companion object {

        /**
         * Stores the car id under "cid", the key setupViews reads back with requireArguments,
         * which throws if the fragment was built any other way.
         */
        fun newInstance(cid: Int): MapNearbyVehicleListFragment {
            val fragment = MapNearbyVehicleListFragment()
            val args = Bundle()
            args.putInt("cid", cid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy so that requireContext is called only once the fragment is attached; the fragment
     * itself is passed as the listener for row selections.
     */
    private val adapter by lazy { VehicleListAdapter(requireContext(), this) }

    override var vm = MapNearbyVehicleListViewModel()
    lateinit var mapMarkersLiveData: MapMarkersLiveData

    /**
     * The first letter of the vehicles string is upper-cased and the count is appended after a
     * space, so a count of 3 makes the title end in " 3".
     */
    private fun setVehicleCountTitle(vehicleCount: Int) {
        binding.title.text =
            StringResources.getString(R.string.vehicles).replaceFirstChar { it.titlecase() } + " " + vehicleCount
    }

    override fun setupViews() {
        setVehicleCountTitle(0)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // Observing with the fragment as owner ties updates to its lifecycle, and each new marker
        // set recomputes the nearby list for the same id.
        mapMarkersLiveData.observe(this) {
            vm.showNearbyVehicles(requireArguments().getInt("cid"), it)
        }
    }

    override fun render(state: MapNearbyVehicleListViewModel.State) {
        // The title count and the adapter rows both come from the same carList, and each Detail is
        // wrapped in a CarPlaceItem.
        setVehicleCountTitle(state.carList.size)
        adapter.submitList(
            state.carList.map { CarPlaceItem(it) }.toList()
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNearbyVehicleListBinding {
        return FragmentNearbyVehicleListBinding.inflate(inflater, container, false)
    }

    override fun onVehicleSelected(item: Detail) {
        super.onVehicleSelected(item)

        val result = Bundle()
        // putSerializable needs Detail to be Serializable; whoever listens on the "CarMapFragment"
        // request key reads it under "vehicleDetail".
        result.putSerializable("vehicleDetail", item)
        setFragmentResult("CarMapFragment", result)
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clearing the dim flag leaves the content behind the sheet at full brightness.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // A rejected fragment transaction is ignored
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (e: IllegalStateException) {
            // A rejected fragment transaction is ignored
        }
    }
}
