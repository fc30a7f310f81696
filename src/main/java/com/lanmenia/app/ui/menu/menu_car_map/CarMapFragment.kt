/*
 * Shows the vehicle map screen: the fragment hosts a Google map, builds a CarMapPresenter when its
 * view is created and passes user actions, permission results, settings changes and live socket
 * and marker updates on to that presenter through its nullable reference. The presenter calls back
 * through the CarMapView methods to show dialogs, navigate, toggle the loader and read resources.
 * Map state such as camera position and selection is saved into an activity-scoped view model in
 * onPause and read back when the next presenter is built. onCreate must run before onViewCreated,
 * because the settings view model it creates is read there.
 */
package com.lanmenia.app.ui.menu.menu_car_map

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.SupportMapFragment
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.ui.car.car_group_dialog.CarGroupDialogActivity
import com.lanmenia.app.ui.distance_measurement.DistanceMeasurementActivity
import com.lanmenia.app.ui.map_beacon.MapBeaconDetailFragment
import com.lanmenia.app.ui.map_nearby_vehicle_list.MapNearbyVehicleListFragment
import com.lanmenia.app.ui.map_settings.MapSettingsDialogFragment
import com.lanmenia.app.ui.map_vehicle_info.MapVehicleInfoFragment
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.lanmenia.app.ui.menu.menu_car_map.objectdetails.ObjectDetailsVM
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.ui.search.search_container.SearchActivity
import com.lanmenia.app.utils.extensions.observe
import com.lanmenia.backend_api.generated.socket.routes.struct.GetActiveRe
import com.sipli.R
import javax.inject.Inject
import unnamed.ActiveStateView
import unnamed.ApiErrorHandler
import androidx.databinding.DataBindingUtil
import unnamed.BuildInfo
import unnamed.FragmentCarMapBinding
import unnamed.CarMapPresenterApi
import unnamed.CarMapSettingsViewModel
import unnamed.CarMapView
import unnamed.FragmentNavigator
import unnamed.Logger
import unnamed.PermissionHelper
import androidx.core.content.ContextCompat
import unnamed.toSingleLine
import unnamed.setDefaults
import unnamed.setSlideAnimation

class CarMapFragment : BaseFragment(), View.OnClickListener,
    CarMapView, ActiveStateView {

    /**
     * Set only through setPresenter or attachPresenter, so every call through it is null-safe and
     * does nothing until a presenter is attached.
     */
    private var presenter: CarMapPresenterApi? = null
    private lateinit var binding: FragmentCarMapBinding

    /**
     * Tags the car group dialog launched in openCarGroups so onActivityResult can pick out its
     * result.
     */
    private val groupsRequestCode = 12231

    @Inject
    lateinit var loginManager: LoginManager

    /**
     * Each dialog reference keeps only the latest instance shown, so a new request can dismiss the
     * old one first.
     */
    private var beaconDetailFragment: MapBeaconDetailFragment? = null
    private var vehicleInfoFragment: MapVehicleInfoFragment? = null
    private var nearbyVehicleListFragment: MapNearbyVehicleListFragment? = null
    private val objectDetailsViewModel: ObjectDetailsVM by viewModels()

    private lateinit var mapSettingsDialogViewModel: CarMapSettingsViewModel

    @Inject
    lateinit var carDataUpdaterLiveData: MapMarkersLiveData

    override fun attachPresenter(presenter: Any) {
        // Throws ClassCastException if the object passed is not a CarMapPresenterApi.
        setPresenter(presenter as CarMapPresenterApi)
    }

    override fun finishScreen() {
        activity?.finish()
    }

    override fun getColor(colorRes: Int): Int {
        // Returns 0 when the fragment is detached, so callers get a transparent black value rather
        // than an exception.
        return context?.let { ContextCompat.getColor(it, colorRes) } ?: 0
    }

    override fun getDimensionFloat(dimenRes: Int): Float {
        return context?.resources?.getDimension(dimenRes) ?: 0f
    }

    override fun getPixelDimension(dimenRes: Int): Int {
        return context?.resources?.getDimensionPixelSize(dimenRes) ?: 0
    }

    override fun hasLocationPermission(): Boolean {
        // False while detached, so the presenter treats a missing context like a missing
        // permission.
        return context?.let {
            PermissionHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, it)
        } ?: false
    }

    /**
     * Tied to isAdded, so the presenter sees the view as inactive once the fragment leaves its
     * activity.
     */
    override fun isActive(): Boolean = isAdded

    override fun navigateToBeaconsSearch() {
        FragmentNavigator.navigate(this, R.id.beaconsSearchFragment)
    }

    override fun onLogoutRequested() {
        logout()
    }

    override fun openCarGroups() {
        val intent = Intent(activity, CarGroupDialogActivity::class.java)
        // On Lollipop and later the dialog opens with a shared-element transition from the group
        // FAB; if the activity is gone nothing is started at all.
        if (BuildInfo.isLollipopOrLater()) {
            activity?.let {
                intent.setSlideAnimation(
                    ContextCompat.getColor(
                        it,
                        R.color.white
                    ), R.drawable.ic_car_map_fab
                )
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    it, binding.fabCarGroups,
                    "dialog_transition"
                )
                // The result comes back to onActivityResult with groupsRequestCode.
                startActivityForResult(intent, groupsRequestCode, options.toBundle())
            }
        } else {
            startActivityForResult(intent, groupsRequestCode)
        }
    }

    override fun openSearch() {
        activity?.let { SearchActivity.start(it) }
    }

    override fun refreshCarData() = carDataUpdaterLiveData.refreshNow()

    override fun setAllCarsVisible(show: Boolean) {
        binding.bAllCars.apply { visibility = if (show) View.VISIBLE else View.GONE }
    }

    override fun setFilterIndicatorVisible(visible: Boolean) {
        // The FAB icon turns orange while a group filter is active and white otherwise.
        binding.fabCarGroups.imageTintList = ColorStateList.valueOf(getColor(if (visible) R.color.orange else R.color.white))
    }

    override fun setProgressVisibility(show: Boolean) {
        // INVISIBLE keeps the progress view's layout space, unlike the loader which uses GONE.
        binding.progressView.apply { visibility = if (show) View.VISIBLE else View.INVISIBLE }
    }

    override fun showBeaconDetails(beacon: BeaconDetails) {
        // Dismisses any beacon dialog still showing so at most one tracked beacon dialog is open.
        beaconDetailFragment?.dismiss()

        // The beacon id is converted with toInt before being passed to the dialog.
        val fragment =
            MapBeaconDetailFragment.newInstance(beacon.beacon.id.toInt())

        fragment.show(parentFragmentManager, null)

        beaconDetailFragment = fragment
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showNearbyVehicles(id: Int) {
        // Same replace-then-show pattern as showBeaconDetails; the new instance is stored before
        // show is called.
        nearbyVehicleListFragment?.dismiss()
        nearbyVehicleListFragment = MapNearbyVehicleListFragment.newInstance(id)
        nearbyVehicleListFragment!!.show(parentFragmentManager, null)
    }

    override fun showTerritory(territory: Territory) {
        // Navigates with a generated direction that carries the territory as its argument.
        FragmentNavigator.navigate(
            this,
            MenuCarMapDirections.actionHomeToObjectDetails(territory)
        )
    }

    override fun showVehicleInfo(id: Int) {
        vehicleInfoFragment?.dismiss()
        vehicleInfoFragment = MapVehicleInfoFragment.newInstance(id)
        vehicleInfoFragment!!.show(parentFragmentManager, null)
    }

    override fun toggleLoader(show: Boolean) {
        if (show) {
            binding.loaderLayout.loaderView.visibility = View.VISIBLE
        } else {
            binding.loaderLayout.loaderView.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id matches no branch and is ignored.
        when (v?.id) {
            R.id.fabCarGroups -> {
                presenter?.onFilterClick()
            }
            R.id.fab_map_settings -> {
                // The settings sheet works on the same activity-scoped CarMapSettingsViewModel, so
                // its changes reach the observers set up in onCreate.
                MapSettingsDialogFragment.newInstance().apply {
                    show(
                        this@CarMapFragment.parentFragmentManager,
                        null
                    )
                }
            }
            R.id.fab_map_beacons -> {
                presenter?.onBeaconsSearchClick()
            }
            R.id.fab_map_distance -> {
                val activity = requireActivity()
                DistanceMeasurementActivity.start(activity)
            }
            R.id.tvToolbarSearch -> {
                presenter?.onSearchClick()
            }
        }
    }

    private fun showToast(message: String) {
        context?.let {
            // Messages are collapsed to one line with toSingleLine; nothing is shown while
            // detached.
            Toast.makeText(it, message.toSingleLine(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the presenter's camera, follow flag and selections before stopping it, so a
        // presenter built for a recreated view can restore them from the activity-scoped view
        // model.
        presenter?.let {
            // isFollowSelected is saved into sheetExpanded and is read back under that name in
            // onViewCreated.
            this@CarMapFragment.mapSettingsDialogViewModel.cameraPosition = it.cameraPosition
            this@CarMapFragment.mapSettingsDialogViewModel.sheetExpanded = it.isFollowSelected
            this@CarMapFragment.mapSettingsDialogViewModel.selectedDetail = it.selectedVehicle
            this@CarMapFragment.mapSettingsDialogViewModel.selectedBeacon = it.selectedBeacon
        }
        // The presenter's onStop is called from onPause, not from the fragment's onStop.
        presenter?.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed on; the presenter chose the code in
        // requestLocationPermission.
        presenter?.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The map callback is registered again on every resume.
        bindMapToPresenter()
    }

    override fun onStart() {
        super.onStart()
        // The loader shows on every start and is hidden again by the loadingLiveData observer set
        // up in onCreate.
        toggleLoader(true)
        // On the first start the presenter already exists, since onViewCreated runs before
        // onStart.
        presenter?.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { ctx ->
            val activity = (ctx as BaseActivity)
            val client = activity.apiClient
            val loginManager = activity.loginManager
            // The fragment is passed both as the view and as the ActiveStateView for the error
            // handler.
            val errorHandler = ApiErrorHandler(ctx, this, this)

            // Values saved in an earlier onPause; on a first creation they hold whatever the view
            // model starts with.
            val position = mapSettingsDialogViewModel.cameraPosition
            val sheetExpanded = mapSettingsDialogViewModel.sheetExpanded
            val detail = mapSettingsDialogViewModel.selectedDetail
            val beacon = mapSettingsDialogViewModel.selectedBeacon

            // The result is not stored here, so presenter stays null unless it is handed back
            // through attachPresenter or setPresenter.
            CarMapPresenter(
                this@CarMapFragment, client, loginManager, ctx, errorHandler,
                position, sheetExpanded, detail, beacon
            )
        }
        setupToolbar()
        setHasOptionsMenu(true)

        // Runs after the presenter is built because the request code comes from it.
        requestLocationPermission()

        setupClickListeners()
        setupAllCarsButton()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {}

    /////// CREATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host application must be App or this cast fails; injection fills loginManager and
        // carDataUpdaterLiveData.
        val application = activity?.application as App
        application.baseComponent.inject(this)

        // Another screen posts a result under the key "CarMapFragment" with a Serializable Detail
        // under "vehicleDetail"; the cast to non-null Detail throws if that entry is missing.
        setFragmentResultListener(
            "CarMapFragment"
        ) { _, bundle: Bundle ->
            presenter?.selectVehicle(bundle.getSerializable("vehicleDetail") as Detail)
        }

        // Scoped to the activity, so it outlives view recreation and the settings sheet and the beacon
        // search share it. The saved map state relies on that.
        mapSettingsDialogViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(CarMapSettingsViewModel::class.java)

        // These observers are bound to the fragment lifecycle rather than the view lifecycle, so
        // they are registered once per fragment and survive view recreation.
        with(mapSettingsDialogViewModel) {
            observe(this@CarMapFragment, mapType, ::handleMapTypeChange)
            observe(this@CarMapFragment, satellite, ::handleShowTrafficSwitch)
            observe(this@CarMapFragment, traffic, ::handleIconGroupingSwitch)
            observe(this@CarMapFragment, labels, ::handleTerritoriesSwitch)
            observe(this@CarMapFragment, compass, ::handleBeaconsSwitch)
            observe(this@CarMapFragment, beacon, ::handleNewActiveBeaconItem)
        }

        // Route and position observers use the shared socket manager from App, so updates keep
        // arriving while the fragment is started.
        App.getInstance().socketManager.apply {
            observe(this@CarMapFragment, routes.activeRoute, ::handleActiveRoute)
        }

        carDataUpdaterLiveData.apply {
            // loadingLiveData drives the loader, while the LiveData itself delivers the markers.
            // Null marker values are ignored.
            observe(this@CarMapFragment, loadingLiveData, ::toggleLoader)
            // The marker LiveData observes itself; each non-null value is passed to the presenter.
            observe(this@CarMapFragment, this) {
                it?.let { presenter?.onMapDataUpdated(it) }
            }
        }

        App.getInstance().socketManager.apply {
            observe(
                this@CarMapFragment,
                routes.position
            ) { presenter?.onVehiclePositionUpdated(it) }
        }
    }

    private fun setupClickListeners() {
        binding.apply {

            fabCarGroups.setOnClickListener(this@CarMapFragment)
            fabMapSettings.setOnClickListener(this@CarMapFragment)
            fabMapBeacons.setOnClickListener(this@CarMapFragment)
            fabMapDistance.setOnClickListener(this@CarMapFragment)
            // Also tells the presenter the screen is open, so this happens on every view creation.
            presenter?.onScreenOpened()
        }
    }

    private fun bindMapToPresenter() {
        // Needs a presenter, which is passed as the map-ready callback; the map container must
        // hold a SupportMapFragment or the cast throws.
        presenter?.let { p ->
            val fragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            fragment.getMapAsync(p)
        }
    }

    private fun setupToolbar() {
        // Both host types get the toolbar as action bar; only MenuHolderActivity shows an up arrow
        // with a white back icon.
        if (activity is MenuFragmentActivity) {
            (activity as MenuFragmentActivity?)?.let {
                it.setSupportActionBar(binding.toolbar)
            }
        } else if (activity is MenuHolderActivity) {
            (activity as MenuHolderActivity?)?.let { a ->
                a.setSupportActionBar(binding.toolbar)
                a.supportActionBar?.setDisplayShowTitleEnabled(false)
                a.supportActionBar?.setDisplayHomeAsUpEnabled(true)

                context?.let { ctx ->
                    a.supportActionBar?.setHomeAsUpIndicator(
                        ContextCompat.getDrawable(ctx, R.drawable.ic_action_back_white_png)
                    )
                }
            }
        }

        (this.activity as? MenuFragmentActivity)?.let {
            // The title is hidden for MenuFragmentActivity, matching what the other branch does
            // for MenuHolderActivity.
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        binding.tvToolbarSearch.setOnClickListener(this)
    }

    private fun handleMapTypeChange(newType: Int) {
        presenter?.setMapType(newType)
    }

    private fun handleShowTrafficSwitch(newValue: Boolean) {
        presenter?.setTrafficEnabled(newValue)
    }

    private fun handleIconGroupingSwitch(newValue: Boolean) {
        presenter?.setClusteringEnabled(newValue)
    }

    private fun handleBeaconsSwitch(newValue: Boolean) {
        presenter?.setBeaconsEnabled(newValue)
    }

    private fun handleTerritoriesSwitch(newValue: Boolean) {
        presenter?.setTerritoriesVisible(newValue)
    }

    private fun handleNewActiveBeaconItem(item: BeaconDetails?) {
        // A null beacon, such as a cleared selection, is not forwarded.
        if (item != null) {
            presenter?.onBeaconSelected(item)
        }
    }

    private fun handleActiveRoute(activeRoute: GetActiveRe?) {
        // Only a non-null path is forwarded; a null route or path leaves the drawn route as it is.
        activeRoute?.route?.path?.let {
            presenter?.updateRoutePath(it)
        }
    }

    private fun requestLocationPermission() {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION).let {
            val ctx = context
            // Asks only when the permission is missing and a presenter exists to supply the
            // request code.
            if (ctx != null && !PermissionHelper.hasAllPermissions(it, ctx)) {
                presenter?.let { p ->
                    requestPermissions(it.toTypedArray(), p.permissionRequestCode)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter cleanup runs on every fragment destroy, including one caused by a
        // configuration change.
        presenter?.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attaching is left to the fragment manager, hence attachToParent false.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_car_map, container, false
        )

        return binding.root
    }

    fun setPresenter(presenter: CarMapPresenterApi) {
        this.presenter = presenter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the groups dialog applies a filter, read from the "groups_map"
        // extra as group key to flag.
        if (requestCode == groupsRequestCode && resultCode == Activity.RESULT_OK) {
            val hashMap =
                data?.getSerializableExtra("groups_map") as HashMap<String, Boolean>
            presenter?.onFilterChanged(hashMap)
        }
        // Runs after every activity result, including cancelled ones and other request codes.
        carDataUpdaterLiveData.refreshNow()
    }

    private fun setupAllCarsButton() {
        binding.bAllCars.apply {
            setDefaults()
            setOnClickListener {
                // Passes true to resetZoom each time the all-cars button is tapped.
                presenter?.resetZoom(true)
            }
        }
    }

    private fun logout() {
        Logger.log("should logout")
        // The host must be a BaseActivity, whose logout does the actual sign-out.
        activity?.let { (it as BaseActivity).logout() }
    }
}
