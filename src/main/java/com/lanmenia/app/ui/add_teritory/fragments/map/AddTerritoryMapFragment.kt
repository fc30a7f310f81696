/*
 * Shows the map step and forwards its events to a presenter, which does the drawing and the
 * geometry. The presenter is built with the arguments, the saved state, the vibrator, the
 * account's map type, a line width and a fill colour. It calls back through AddTerritoryMapView to
 * show messages, to toggle controls and to return the picked points. Those callbacks drive the
 * host activity's "next" button and move on to the save step. The host must be
 * AddTerritoryActivity, since its loginManager and step methods are used directly.
 */
package com.lanmenia.app.ui.add_teritory.fragments.map

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.SupportMapFragment
import com.lanmenia.app.ui.add_teritory.AddTerritoryActivity
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.sipli.R
import unnamed.AddTerritoryMapContract
import unnamed.AddTerritoryMapView
import unnamed.FragmentAddTerritoryMapBinding

/** The map step of adding a territory: a freehand area or a square of draggable corners, or the corners of one being edited. */
class AddTerritoryMapFragment : Fragment(), AddTerritoryMapView {
    private var viewBinding: FragmentAddTerritoryMapBinding? = null
    private val binding get() = viewBinding!!
    private lateinit var presenter: AddTerritoryMapContract
    /**
     * The cast fails in any other activity.
     */
    private val host get() = activity as AddTerritoryActivity
    /**
     * True only in create mode with whichArea; edit mode passes which 0, so it is false there.
     */
    private val isArea get() = requireArguments().getInt(modeKey) == modeCreate && requireArguments().getInt(whichKey) == whichArea

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAddTerritoryMapBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new presenter is not stored here; it has to register itself through attachPresenter
        // while it is built, since the lines below read the presenter field at once.
        AddTerritoryMapPresenter(
            this, requireArguments(), savedInstanceState, requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator,
            host.loginManager.getMapType(), resources.getDimensionPixelSize(R.dimen.dp_2), ContextCompat.getColor(requireContext(), R.color.orange_20)
        )
        binding.touchLayer.setOnTouchListener(presenter.getTouchListener())
        binding.drawButton.setOnClickListener { presenter.startDrawing() }
        binding.clearButton.setOnClickListener { presenter.resetToInitialState() }
        // Everything starts hidden, and the host's "next" is disabled until the presenter reports
        // an area.
        setControlsVisible(false)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(presenter.getController())
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the step comes back, for example on back from the save step, so "next"
        // again returns this step's result.
        host.onMapStepShown { presenter.returnResult() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped while the view is gone, such as when the step sits on the back stack.
        if (viewBinding != null) presenter.saveState(outState)
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    override fun attachPresenter(presenter: AddTerritoryMapContract) {
        this.presenter = presenter
    }

    override fun onDrawingStarted() {
        binding.drawButton.visibility = View.GONE
        showMessage(R.string.object_map_help)
    }

    /**
     * The host opens the save step with this points string.
     */
    override fun returnCoordinates(coordinates: String) = host.onCoordinates(coordinates)

    override fun setFinishEnabled(enabled: Boolean) = host.setActionEnabled(enabled)

    override fun dimensionPx(dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

    override fun showMessage(stringRes: Int) {
        // Does nothing once the view is gone.
        viewBinding?.message?.setText(stringRes)
    }

    override fun showDrawingHint() = showMessage(R.string.territory_add_draw_hint)

    /** The clear button and "next" come with an area; the draw button while there is none (area type only). */
    override fun setControlsVisible(visible: Boolean) {
        // Presenter callbacks may come after onDestroyView; without a view there is nothing to
        // change.
        val binding = viewBinding ?: return
        // "Next" is enabled exactly when the controls are visible.
        host.setActionEnabled(visible)
        binding.controls.visibility = if (visible) View.VISIBLE else View.GONE
        // Example: creating an area with none drawn yet shows the draw button; corners mode and
        // edit mode never show it.
        binding.drawButton.visibility = if (!visible && isArea) View.VISIBLE else View.GONE
    }

    companion object {
        const val modeKey = "mode"
        const val whichKey = "which"
        const val territoryKey = "territory"
        const val modeCreate = 1
        const val modeEdit = 2
        const val whichArea = 1
        const val whichCorners = 2

        /**
         * Pass null as the territory when creating; in edit mode it is the territory whose corners
         * are shown.
         */
        fun newInstance(mode: Int, which: Int, territory: Territory?) = AddTerritoryMapFragment().apply {
            arguments = Bundle().apply {
                putInt(modeKey, mode)
                putInt(whichKey, which)
                putSerializable(territoryKey, territory)
            }
        }
    }
}
