/*
 * Shows one beacon's details in a bottom sheet over the map. The fragment is built through
 * newInstance, which stores the beacon id in its arguments. In onCreate it injects its
 * dependencies and gets a MapBeaconDetailsViewModel. It then subscribes initData to tagLiveData
 * and asks the view model to fetch that id. initData fills the inflated binding. Each label and
 * its icon are shown or hidden together, depending on whether the matching Tag field is present
 * and, for battery and humidity, above zero.
 */
package com.lanmenia.app.ui.map_beacon

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lanmenia.app.app.App
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.app.utils.extensions.observe
import com.lanmenia.backend_api.generated.bletags.struct.Tag
import javax.inject.Inject
import unnamed.BadgeHelper
import unnamed.MapBeaconDetailBinding
import unnamed.MapNavigator
import unnamed.MetricsUtil
import unnamed.ViewModelFactory

class MapBeaconDetailFragment : BottomSheetDialogFragment() {
    companion object Factory {
        /**
         * The id is stored under "beacon_id", the same key onCreate reads back, so both must
         * change together.
         */
        fun newInstance(beaconId: Int): MapBeaconDetailFragment {
            val fragment = MapBeaconDetailFragment()
            val args = Bundle()
            args.putInt("beacon_id", beaconId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: MapBeaconDetailBinding
    private lateinit var viewModel: MapBeaconDetailsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var metricsUtil: MetricsUtil

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MapBeaconDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).window?.run {
            // Removing the dim flag keeps the content behind the sheet at full brightness while it
            // is open.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        return dialog
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as App).baseComponent.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MapBeaconDetailsViewModel::class.java)
        observe(viewModel.tagLiveData, ::initData)
        // The fetch is skipped only when arguments is null. If arguments exist without the key,
        // getInt returns 0 and id 0 is fetched.
        arguments?.getInt("beacon_id")?.let { beaconId -> viewModel.fetchBeaconDetails(beaconId) }
    }

    private fun initData(tag: Tag) {
        binding.nameText.text = tag.name
        // Starts hidden and is shown only when carNumber or carLabel is non-null. For example,
        // number "12" with a null label gives "12".
        BadgeHelper.hide(binding.beaconScannedByText)
        BadgeHelper.hide(binding.beaconScannedByIcon)
        tag.lastScannedBy?.let { lastScannedBy ->
            if (lastScannedBy.carNumber != null || lastScannedBy.carLabel != null) {
                BadgeHelper.show(binding.beaconScannedByText)
                BadgeHelper.show(binding.beaconScannedByIcon)
                binding.beaconScannedByText.text = listOfNotNull(lastScannedBy.carNumber, lastScannedBy.carLabel).joinToString(" ")
            }
        }
        tag.address?.let { beaconAddress ->
            BadgeHelper.show(binding.locationText)
            BadgeHelper.show(binding.locationIcon)
            // A missing datetimeFrom gives an empty string, so the text becomes the address
            // followed by a trailing space.
            val dateString = tag.location?.datetimeFrom?.let { date -> DateUtil.format(date, binding.batteryIcon.context, null) } ?: ""
            val locationTextString = "$beaconAddress $dateString"
            binding.locationText.text = locationTextString
            val text = binding.locationText
            binding.locationText.setOnClickListener {
                // If center is null, toString on the null lat and lng passes the string "null" for
                // each coordinate.
                MapNavigator.openInMaps(text.context, tag.location?.center?.lat.toString(), tag.location?.center?.lng.toString(), tag.address)
            }
        } ?: let { BadgeHelper.hide(binding.locationText);BadgeHelper.hide(binding.locationIcon)}

        tag.location?.center?.let { location ->
            BadgeHelper.show(binding.coordinatesText)
            BadgeHelper.show(binding.coordinatesIcon)
            binding.coordinatesText.text = "${location.lat}, ${location.lng}"
        } ?: let { BadgeHelper.hide(binding.coordinatesText);BadgeHelper.hide(binding.coordinatesIcon)}

        // Battery stays hidden unless a voltage is present and strictly positive, so 0 or a
        // negative value shows nothing.
        BadgeHelper.hide(binding.batteryText)
        BadgeHelper.hide(binding.batteryIcon)
        tag.lastScanData?.let { lastScanData ->
            lastScanData.batteryVoltage?.let { batteryVoltage ->
                if (batteryVoltage > 0f) {
                    BadgeHelper.show(binding.batteryText)
                    BadgeHelper.show(binding.batteryIcon)
                    binding.batteryText.text = "$batteryVoltage"
                }
            }
        }

        tag.lastScanData?.temperature?.let { temperature ->
            BadgeHelper.show(binding.temperatureText)
            BadgeHelper.show(binding.temperatureIcon)
            // Temperature text comes from metricsUtil.formatTemperature rather than the raw
            // number, unlike battery and humidity.
            binding.temperatureText.text = metricsUtil.formatTemperature(temperature)
        } ?: let {BadgeHelper.hide(binding.temperatureText);BadgeHelper.hide(binding.temperatureIcon)}

        BadgeHelper.hide(binding.humidityText)
        BadgeHelper.hide(binding.humidityIcon)
        tag.lastScanData?.humidity?.let { humidity ->
            if (humidity > 0f) {
                BadgeHelper.show(binding.humidityIcon)
                BadgeHelper.show(binding.humidityText)
                binding.humidityText.text = "$humidity%"
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        try {
            // An IllegalStateException from the base dismiss is caught and ignored, so such a
            // dismiss becomes a no-op.
            super.onDismiss(dialog)
        } catch (e: IllegalStateException) {
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // An IllegalStateException from the base show is caught and ignored, so the sheet is
            // simply not shown.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
        }
    }

}
