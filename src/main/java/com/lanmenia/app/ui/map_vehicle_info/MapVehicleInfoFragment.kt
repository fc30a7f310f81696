/*
 * Shows one vehicle's details in a bottom sheet that does not dim the screen behind it.
 * newInstance puts the car id in the arguments, setupViews reads it back and hands it to the view
 * model, whose setCarId starts the fetch. render then maps each State onto the binding's text,
 * icons and visibility. Dismissing the sheet calls vm.stop, and IllegalStateException thrown while
 * showing or dismissing is caught and dropped.
 */
package com.lanmenia.app.ui.map_vehicle_info

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lanmenia.app.base.BaseMvvmBottomSheetFragment
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import com.lanmenia.app.utils.DateUtil
import androidx.core.content.ContextCompat
import unnamed.ListUtils
import unnamed.MapNavigator
import unnamed.MapVehicleInfoBinding
import unnamed.MetricsUtil
import unnamed.VehicleAdditionalInfo
import unnamed.VehicleIconMapper
import unnamed.applyStyle
import unnamed.localized
import javax.inject.Inject

class MapVehicleInfoFragment : BaseMvvmBottomSheetFragment<MapVehicleInfoViewModel, MapVehicleInfoViewModel.State, MapVehicleInfoBinding>() {
    @Inject
    override lateinit var vm: MapVehicleInfoViewModel
    @Inject
    lateinit var metricsUtil: MetricsUtil

    companion object {
        /**
         * The id is stored under "beacon_id", the same key setupViews reads, so the two strings
         * must stay equal.
         */
        fun newInstance(carId: Int): MapVehicleInfoFragment {
            return MapVehicleInfoFragment().apply {
                arguments = Bundle().apply {
                    this.putInt("beacon_id", carId)
                }
            }
        }
    }

    /**
     * Only info is used: its coordinates, turned into strings, and its label go to
     * MapNavigator.navigate with the TextView's context.
     */
    private fun openLocationInMaps(view: TextView, info: VehicleAdditionalInfo, clickedView: View) {
        MapNavigator.navigate(view.context, info.latitude.toString(), info.longitude.toString(), info.label)
    }

    /**
     * Uses the id the view model holds at click time, which stays -1 until setCarId has run.
     */
    private fun openCarDetail(view: View) {
        CarDetailActivity.start(
                requireContext(),
                vm.getCarId()
        )
    }

    override fun setupViews() {
        // requireArguments throws if no arguments were set, and getInt returns 0 when the key is
        // missing, so a fragment not built through newInstance requests car 0.
        val carId = requireArguments().getInt("beacon_id")
        vm.setCarId(carId)
        binding.openCarDetailButton.applyStyle()
        binding.openCarDetailButton.setOnClickListener(::openCarDetail)
    }

    /**
     * The progress layout follows isLoading on its own, while every other view changes only once
     * details is non-null, so a failed first load leaves them as inflated.
     */
    override fun render(state: MapVehicleInfoViewModel.State) = with(binding) {
        progressLayout.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        val info = state.details
        if (info != null) {
            val color = ContextCompat.getColor(requireContext(), ListUtils.getStatusColor(info.status))
            vehicleImage.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), VehicleIconMapper.getIcon(info.icon))
            )
            vehicleImage.backgroundTintList = ColorStateList.valueOf(color)
            vehicleTitle.text = info.title
            vehicleSubtitle.text = info.subtitle

            vehicleStatus.apply {
                text = ListUtils.getStatusText(info.status).localized()
                setTextColor(color)
            }
            vehicleSpeed.text = metricsUtil.formatSpeed(info.speed)
            vehicleLastSeen.text = DateUtil.formatDuration(info.lastSeen)
            vehicleLocation.text = info.address
            // The listener is replaced on each render, so a click opens the location from the most
            // recent info.
            vehicleLocation.setOnClickListener { openLocationInMaps(vehicleLocation, info, it) }
            vehicleTrailerIcon.visibility = if (info.trailer != null) View.VISIBLE else View.GONE
            vehicleTrailer.visibility = if (info.trailer != null) View.VISIBLE else View.GONE
            vehicleTrailer.text = info.trailer
            vehicleDriver.text = info.driverName ?: "-"
            // The voltage is hidden when it is unknown or truncates to zero
            if (info.voltage != null && info.voltage.toInt() != 0) {
                vehicleVoltage.visibility = View.VISIBLE
                vehicleVoltageIcon.visibility = View.VISIBLE
                vehicleVoltage.text = String.format("%.2f", info.voltage) + "V"
            } else {
                vehicleVoltage.visibility = View.GONE
                vehicleVoltageIcon.visibility = View.GONE
            }
            vehicleFuelLeftIcon.visibility = if (info.fuelLeft != null) View.VISIBLE else View.GONE
            vehicleFuelLeft.visibility = if (info.fuelLeft != null) View.VISIBLE else View.GONE
            vehicleFuelLeft.text = info.fuelLeft.toString() + "%"
            // Null, zero or negative mileage and fuel used show "-"; only positive values go
            // through formatMetric.
            vehicleMileage.text = if (info.mileage != null && info.mileage > 0f) {
                metricsUtil.formatMetric(info.mileage, false)
            } else {
                "-"
            }
            vehicleFuelUsed.text = if (info.fuelUsed != null && info.fuelUsed > 0f) {
                metricsUtil.formatMetric(info.fuelUsed, false)
            } else {
                "-"
            }
            // A null or non-positive duration shows "-" instead of going through
            // DateUtil.formatDuration.
            vehicleDuration.text = if (info.duration != null && info.duration > 0) {
                DateUtil.formatDuration(info.duration)
            } else "-"
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapVehicleInfoBinding {
        return MapVehicleInfoBinding.inflate(inflater, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If super.onDismiss throws IllegalStateException, vm.stop is skipped because it comes
        // second in the same try.
        try {
            super.onDismiss(dialog)
            vm.stop()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * An IllegalStateException from super.show is caught, so the sheet is not shown and the caller
     * gets no error.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
        }
    }
}
