/*
 * Shows one car's live state: a map that is handed to the presenter once it is ready, a
 * bottom-sheet list of attachment items, and call and chat buttons whose visibility follows the
 * presenter. The fragment is the passive view for CurrentlyPresenterContract. onViewCreated builds
 * a CarDetailCurrentlyPresenter from the hosting CarDetailActivity and the car_id argument, and
 * the presenter then drives the screen through view methods such as addItem, setMapExpanded and
 * showProgress. Position and active-route updates from the socket manager reach the presenter only
 * between onResume and onPause, which also bracket presenter.onStart and onStop.
 */
package com.lanmenia.app.ui.car.car_detail.fragments.currently

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.cameras.CameraFragment
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import com.lanmenia.app.ui.car.car_detail.custom_commands.CustomCommandsActivity
import com.lanmenia.app.ui.car.car_detail.fragments.trackinglink.TrackingLinkDialogFragment
import com.lanmenia.app.ui.chat.ChatActivity
import com.lanmenia.app.ui.event_map.EventMapActivity
import com.lanmenia.app.ui.fuel.fragments.stops.domain.models.FuelStopData
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CameraMapped
import com.lanmenia.app.utils.extensions.observeLiveData
import com.lanmenia.backend_api.generated.socket.event.struct.Pos
import com.lanmenia.backend_api.generated.socket.routes.struct.GetActiveRe
import com.sipli.R
import java.util.TimeZone
import javax.inject.Inject
import unnamed.ActiveStateView
import unnamed.ApiErrorHandler
import unnamed.AttachmentsAdapter
import unnamed.BadgeHelper
import unnamed.BaseListItem
import unnamed.BuildInfo
import unnamed.CallDialog
import unnamed.CarDetailCurrentlyView
import unnamed.CurrentlyPresenterContract
import unnamed.FragmentCarDetailCurrentlyBinding
import unnamed.CarViewAnalytics
import unnamed.ChatCallDialog
import unnamed.MarkerIconFactory
import unnamed.NetworkStatusHelper
import unnamed.PasswordDialog
import unnamed.PositionCallback
import unnamed.localized

/**
 * Implements OnMapReadyCallback so setupMap can pass the fragment itself to getMapAsync, and
 * ActiveStateView, which it answers with isAdded.
 */
class CarDetailCurrentlyFragment : BaseFragment<FragmentCarDetailCurrentlyBinding>(), CarDetailCurrentlyView, OnMapReadyCallback,
    ActiveStateView {

    /**
     * One instance serves both CallDialog and ChatCallDialog, so every chosen index goes to the
     * same presenter method.
     */
    private inner class PositionListener : PositionCallback {
        override fun onPositionSelected(position: Int) {
            presenter.onContactOptionSelected(position)
        }
    }

    // Keeps the list 96dp shorter than the main layout whenever its height changes
    private inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Starts at 0, so the first layout pass that has a nonzero height always resizes the list.
         */
        private var lastHeight = 0

        override fun onGlobalLayout() {
            // Setting layoutParams requests another layout, which fires this listener again; the
            // height check stops that from looping.
            if (binding.mainLayout.height != lastHeight) {
                lastHeight = binding.mainLayout.height
                // For example, a 1920px main layout with dp_96 resolving to 288px gives the list a
                // height of 1632px.
                val listHeight = binding.mainLayout.height - resources.getDimensionPixelSize(R.dimen.dp_96)
                val layoutParams: ViewGroup.LayoutParams = binding.detailsRecyclerView.layoutParams
                layoutParams.height = listHeight
                binding.detailsRecyclerView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Assigned only in setupRecyclerView when a context exists; addItem throws if it was never
     * set.
     */
    private lateinit var adapter: AttachmentsAdapter

    /**
     * Set only through setPresenter; setupRecyclerView, refreshItems and the lifecycle callbacks
     * read it, so it must be set before they run or the lateinit access throws.
     */
    private lateinit var presenter: CurrentlyPresenterContract

    /**
     * Filled by the inject call in onCreate, before onViewCreated hands it to the presenter.
     */
    @Inject
    lateinit var networkStatusHelper: NetworkStatusHelper

    @Inject
    lateinit var carViewAnalytics: CarViewAnalytics

    /**
     * Created in setupBottomSheet; setMapExpanded depends on it existing.
     */
    private lateinit var bottomBehaviour: BottomSheetBehavior<*>

    private val positionListener = PositionListener()
    private val layoutListener = LayoutListener()

    companion object {
        // The id is stored under car_id, which onViewCreated reads through requireNotNull, so a
        // missing key throws there.
        fun newInstance(carId: String): CarDetailCurrentlyFragment {
            return CarDetailCurrentlyFragment().apply {
                arguments = Bundle().apply {
                    putString("car_id", carId)
                }
            }
        }
    }

    override fun inflateBinding() = FragmentCarDetailCurrentlyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before onViewCreated, which passes the injected helpers to the presenter; the
        // cast assumes the application class is App.
        super.onCreate(savedInstanceState)
        (activity?.applicationContext as App).baseComponent.inject(this)
    }

    private fun setupBottomSheet() {
        // The behavior is read from the RecyclerView itself, so the list must sit in a
        // CoordinatorLayout with a BottomSheetBehavior, or from() throws.
        bottomBehaviour = BottomSheetBehavior.from(binding.detailsRecyclerView)
        bottomBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // The buttons disappear when the sheet is fully up, and come back on drag or
                    // collapse only when a phone or contact option exists.
                    BottomSheetBehavior.STATE_EXPANDED -> binding.fabContainer?.visibility = View.GONE
                    BottomSheetBehavior.STATE_DRAGGING,
                    BottomSheetBehavior.STATE_COLLAPSED -> if (isControlsVisible()) binding.fabContainer?.visibility = View.VISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offset 0 (collapsed) gives alpha 1, and offset 0.25 gives 0.5. The buttons are
                // fully faded once the sheet is halfway up.
                binding.fabContainer?.alpha = 1 - 2 * slideOffset
            }
        })
    }

    private fun setupRecyclerView() {
        // Without a context nothing is attached and adapter stays unset.
        context?.let {
            binding.detailsRecyclerView.layoutManager = LinearLayoutManager(it)
            // The list's own size comes from LayoutListener, not from its contents.
            binding.detailsRecyclerView.setHasFixedSize(true)
            adapter = AttachmentsAdapter(it, presenter.getItemClickListener())
            binding.detailsRecyclerView.adapter = adapter
        }
    }

    fun logout() {
        (activity as BaseActivity?)?.logout()
    }

    /**
     * Set map
     */
    private fun setupMap() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }


    /**
     * The map goes straight to the presenter, which owns all drawing on it.
     */
    override fun onMapReady(map: GoogleMap) {
        presenter.onMapReady(map)
    }

    override fun onResume() {
        super.onResume()
        presenter.onStart()
        // Observers are attached after presenter.onStart, so any update they deliver finds the
        // presenter started.
        initObservers()
        // Also done in onViewCreated; re-adding here restores the listener that onStop removed.
        registerLayoutListener()

    }

    override fun onPause() {
        super.onPause()
        // Paired with presenter.onStart in onResume.
        presenter.onStop()
        // The observers are added again on resume; kept, each resume would add another set.
        App.instance().socketManager.carDetailEvents.posUpdates.removeObservers(this)
        App.instance().socketManager.carDetailEvents.activeRoute.removeObservers(this)
    }

    /**
     * Observers
     */
    private fun initObservers() {
        observeLiveData(this, App.instance().socketManager.carDetailEvents.posUpdates, ::handlePosResponse)
        observeLiveData(this, App.instance().socketManager.carDetailEvents.activeRoute, ::handleActiveRouteResponse)
    }

    private fun handlePosResponse(posObject: Pos) {
        presenter.onPositionUpdate(posObject)
    }

    /**
     * Null routes are dropped; only real ones reach the presenter.
     */
    private fun handleActiveRouteResponse(route: GetActiveRe?) {
        route?.let { presenter.onActiveRouteUpdate(it) }
    }

    override fun onStop() {
        super.onStop()
        // Stops resizing while stopped; onResume registers the listener again.
        binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    fun registerLayoutListener() {
        // Removed first, so a view created and resumed holds the listener once.
        binding.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        binding.mainLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a local so the accessItemChanged observer below can reach it. The presenter
        // field itself is assigned through setPresenter.
        var currentlyPresenter: CarDetailCurrentlyPresenter? = null
        // If the context or arguments are missing, no presenter is built. The cast requires the
        // host to be a CarDetailActivity.
        context?.let { ctx ->
            arguments?.let { bundle ->
                (ctx as CarDetailActivity).let { activity ->
                    currentlyPresenter = CarDetailCurrentlyPresenter(
                        this@CarDetailCurrentlyFragment,
                        activity.apiClient,
                        requireNotNull(bundle.getString("car_id")),
                        activity.loginManager.getApiKey(),
                        activity.loginManager,
                        MarkerIconFactory(ctx),
                        ApiErrorHandler(ctx, this@CarDetailCurrentlyFragment, this@CarDetailCurrentlyFragment),
                        networkStatusHelper,
                        carViewAnalytics,
                        lifecycleScope
                    )
                }
            }
        }
        // setupRecyclerView and refreshItems read presenter, so it must already be set by this
        // point.
        setupMap()
        setupRecyclerView()
        setupBottomSheet()
        refreshItems()
        registerLayoutListener()

        // Bound to viewLifecycleOwner, so this observer ends with the view without the manual
        // removal that the socket observers need in onPause.
        App.instance().socketManager.carDetailEvents.accessItemChanged.observe(viewLifecycleOwner, {
            currentlyPresenter?.renderDetails()
        })
    }

    override fun showMessage(stringRes: Int) {
        context?.let { Toast.makeText(it, stringRes.localized(), Toast.LENGTH_LONG).show() }
    }

    override fun refreshItems() {
        // Any exception, including an unset presenter or binding, is logged under FAB_ERROR and
        // leaves the buttons as they were.
        try {
            if (!presenter.hasPhone()) binding.callFab.hide() else binding.callFab.show()
            if (!presenter.canContact()) binding.chatFab.hide() else binding.chatFab.show()
            // The whole container hides only when neither a phone nor a contact option is
            // available.
            if (!isControlsVisible()) binding.fabContainer.visibility = View.GONE else  binding.fabContainer.visibility = View.VISIBLE
            binding.callFab.setOnClickListener { presenter.onCallClick() }
            binding.chatFab.setOnClickListener { presenter.onContactClick() }
        } catch (e: Exception) {
            Log.d("FAB_ERROR", e.message.toString())
        }
    }

    override fun requestLogout() {
        logout()
    }

    /**
     * A null position means the item is removed by its id; otherwise the item is placed at that
     * position.
     */
    override fun addItem(baseAdapterItem: BaseListItem, pos: Int?) {
        if (pos == null) {
            adapter.removeItem(baseAdapterItem.getItemId())
        } else {
            adapter.setItem(baseAdapterItem, pos)
        }
    }


    override fun setTitle(title: String) {
        (activity as? CarDetailActivity)?.setToolbarTitle(title)
    }


    override fun openTrackingLink(carId: String, userTimeZone: TimeZone) {
        val fragment = TrackingLinkDialogFragment()
        val bundle = Bundle().apply {
            // toInt throws NumberFormatException for an id that is not numeric.
            putInt("car_id", carId.toInt())
        }
        BadgeHelper.showDialog(this, fragment, bundle)
    }

    override fun openDeviceCommands(carId: String) {
        // A non-numeric id becomes -1 instead of throwing.
        CustomCommandsActivity.start(requireContext(), carId.toLongOrNull() ?: -1)
    }

    override fun setMapExpanded(fullScreen: Boolean) {
        (context as CarDetailActivity).setToolbarVisible(!fullScreen)
        if (fullScreen) {
            // Hideable must be true before STATE_HIDDEN is requested, because the behavior refuses
            // to hide a sheet that is not hideable.
            bottomBehaviour.isHideable = true
            bottomBehaviour.state = BottomSheetBehavior.STATE_HIDDEN
            binding.fabContainer.visibility = View.GONE
        } else {
            // The sheet is made non-hideable again so the user cannot drag it away while the map
            // is normal size.
            bottomBehaviour.isHideable = false
            bottomBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
            if (isControlsVisible()) binding.fabContainer.visibility = View.VISIBLE
        }
    }

    override fun showPolygonName(title: String) {
        // The title is run through StringResources.translate before it is shown.
        context?.let { Toast.makeText(it, unnamed.StringResources.translate(title), Toast.LENGTH_LONG).show() }
    }

    override fun setUnreadDrivinglogCount(count: Int) {
        // Failures are logged instead of thrown, so a count arriving when no view exists does not
        // crash.
        try {
            if (binding != null) {
                binding.chatFab.setCount(count)
            }
        } catch (e: java.lang.Exception) {
            Log.d("CarDetailCurrentlyFragment", "${e.message}")
        }
    }

    override fun showProgress(show: Boolean) {
        binding.progressLayout.progressContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showCallOptions(
        carPhoneNumber: String?,
        carNumber: String,
        carDriverPhoneNumber: String?,
        carDriverName: String
    ) {
        context?.let {
            // The user's choice comes back through positionListener to
            // presenter.onContactOptionSelected.
            CallDialog(
                it,
                carPhoneNumber,
                carNumber,
                carDriverPhoneNumber,
                carDriverName,
                positionListener
            ).show()
        }
    }

    override fun showContactOptions(
        chatEnabled: Boolean,
        carPhoneNumber: String?,
        carNumber: String,
        carDriverPhoneNumber: String?,
        carDriverName: String
    ) {
        context?.let {
            ChatCallDialog(
                it, chatEnabled,
                carPhoneNumber, carNumber, carDriverPhoneNumber, carDriverName, positionListener
            ).show()
        }
    }

    override fun openCamera(cameraMapped: CameraMapped) {
        // The camera is added on top in full_screen_container and pushed on the back stack, so
        // Back removes it; the tag is unique per camera id.
        parentFragmentManager.beginTransaction().addToBackStack(null)
            .add(R.id.full_screen_container, CameraFragment.newInstance(cameraMapped), "CameraFragment" + cameraMapped.id)
            .commit()
    }

    override fun openConversation(carId: Int, driverId: Long, title: String) {
        context?.let {
            ChatActivity.start(it, carId, driverId, title)
        }
    }

    override fun showFuelStop(
        fuelStopData: FuelStopData,
        container: RelativeLayout,
        userTimeZone: TimeZone,
        volumeMetric: String
    ) {
        // Needs an activity; nothing happens once the fragment is detached.
        activity?.let { EventMapActivity.startForFuelStop(it, fuelStopData, container, volumeMetric) }
    }

    override fun showRelayPasswordDialog(passwordInterface: PasswordDialog.PasswordInterface) {
        context?.let { PasswordDialog(it, passwordInterface).show() }
    }

    /**
     * When no app can handle the intent, only a stack trace is printed and the user sees nothing.
     */
    override fun launchIntent(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 when detached, so callers get zero sizes instead of an exception.
     */
    override fun getDimensionPixelSize(dimenRes: Int) = context?.resources?.getDimensionPixelSize(dimenRes) ?: 0

    override fun close() {
        activity?.finish()
    }

    override fun getDimension(dimenRes: Int) = context?.resources?.getDimension(dimenRes) ?: 0f

    /**
     * 0 is returned when no context exists, which is a fully transparent colour.
     */
    override fun getColor(colorRes: Int) = context?.let { ContextCompat.getColor(it, colorRes) } ?: 0

    override fun setPresenter(presenter: CurrentlyPresenterContract) {
        this.presenter = presenter
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun sendSms(phone: String) {
        // Delegates to BuildInfo.callPhone with the current context; it does nothing when
        // detached.
        context?.let { BuildInfo.callPhone(phone, it) }
    }

    /**
     * Shared rule for showing the button container, used by refreshItems, the sheet callback and
     * setMapExpanded.
     */
    private fun isControlsVisible(): Boolean {
        return presenter.hasPhone() || presenter.canContact()
    }
}
