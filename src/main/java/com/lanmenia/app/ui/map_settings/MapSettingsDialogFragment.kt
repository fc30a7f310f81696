/*
 * Bottom sheet for map display settings, backed by a settings view model scoped to the activity.
 * Once the view exists, the settings are reset, the switches are filled from the view model's
 * current values, and one map type option is marked selected before any listeners are attached.
 * Tapping a type option clears the others and passes its code to setMapType, and each switch
 * forwards its checked state to its own setter.
 */
package com.lanmenia.app.ui.map_settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanmenia.app.app.App
import com.sipli.R
import androidx.databinding.DataBindingUtil
import unnamed.CarMapSettingsViewModel
import unnamed.MapSettingsDialogFragmentBinding
import unnamed.ViewModelFactory
import javax.inject.Inject

class MapSettingsDialogFragment : BottomSheetDialogFragment(),
    View.OnClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var mapSettingsViewModel: CarMapSettingsViewModel
    private lateinit var binding: MapSettingsDialogFragmentBinding

    /**
     * This is built on first use from binding, so it must not be touched before onCreateView
     * assigns binding. Values are the codes passed to setMapType and matched against mapType.
     */
    private val types by lazy {
        mapOf(
            binding.roadmapOption to 1,
            binding.terrainOption to 2,
            binding.satelliteOption to 0,
            binding.hybridOption to 4,
            binding.reliefOption to 3
        )
    }

    companion object {
        fun newInstance(): MapSettingsDialogFragment {
            return MapSettingsDialogFragment()
        }
    }

    /**
     * Called only from restoreSelection, after updateSwitches has set the checked states, so those
     * programmatic changes never reach the view model setters.
     */
    private fun bindSwitchListeners() {
        types.forEach { map ->
            map.key.setOnClickListener(this)
        }

        binding.satelliteSwitch.setOnCheckedChangeListener { _, isChecked ->
            mapSettingsViewModel.setSatelliteEnabled(isChecked)
        }

        binding.trafficSwitch.setOnCheckedChangeListener { _, isChecked ->
            mapSettingsViewModel.setTrafficEnabled(isChecked)
        }

        binding.labelsSwitch.setOnCheckedChangeListener { _, isChecked ->
            mapSettingsViewModel.setLabelsEnabled(isChecked)
        }

        binding.compassSwitch.setOnCheckedChangeListener { _, isChecked ->
            mapSettingsViewModel.setCompassEnabled(isChecked)
        }
    }

    private fun restoreSelection() {
        clearSelection()
        bindSwitchListeners()

        // When the view model holds no type, code 1 is used, which selects roadmapOption.
        val mapType = mapSettingsViewModel.mapType.value ?: 1

        types.forEach {
            if (it.value == mapType) {
                it.key.isSelected = true
            }
        }
    }

    private fun updateSwitches() {
        binding.satelliteSwitch.isChecked = mapSettingsViewModel.satellite.value ?: false
        binding.trafficSwitch.isChecked = mapSettingsViewModel.traffic.value ?: false
        // The labels switch and its divider are shown only to a logged-in user, but the switch's
        // checked state is set in either case.
        binding.labelsSwitch.visibility = if (App.getInstance().loginManager
                .isLoggedIn()
        ) View.VISIBLE else View.GONE
        binding.labelsDivider.visibility = if (App.getInstance().loginManager
                .isLoggedIn()
        ) View.VISIBLE else View.GONE
        binding.labelsSwitch.isChecked = mapSettingsViewModel.labels.value ?: false
        binding.compassSwitch.isChecked = mapSettingsViewModel.compass.value ?: false
    }

    override fun onClick(view: View?) {
        view?.let {
            // Clearing every option first keeps exactly one type selected; a view missing from
            // types would send code 1.
            clearSelection()
            it.isSelected = true
            mapSettingsViewModel.setMapType(types[it] ?: 1)
        }
    }

    private fun clearSelection() {
        types.forEach {
            it.key.isSelected = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as App).baseComponent.inject(this)
        // Because the scope is the activity, this dialog gets the same view model instance as
        // other requesters in that activity, and the settings outlive the dialog.
        mapSettingsViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(CarMapSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.map_settings_dialog_fragment,
            container,
            false
        )
        return binding.root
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // resetSettings runs before any value is read, and updateSwitches runs before
        // restoreSelection attaches the listeners; swapping the order would make the restored
        // states call the setters.
        mapSettingsViewModel.resetSettings()
        updateSwitches()
        restoreSelection()
    }
}
