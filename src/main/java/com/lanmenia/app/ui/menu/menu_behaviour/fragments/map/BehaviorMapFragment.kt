/*
 * Shows driving-behaviour events on a Google map, with a bottom-sheet list under a filter bar.
 * onViewCreated injects dependencies, builds the view model through a factory, hands it to the map
 * as its ready callback and to the list adapter, and wires clicks to view-model calls. Between
 * onStart and onStop the fragment subscribes to the view model's Rx streams, which drive
 * full-screen mode, filter text, next-button state, list items, title, count and the progress
 * spinner. The filter dialog opens BehaviorFilterActivity for a car or a driver, and the chosen id
 * comes back through onActivityResult as a view-model filter call. Injection must run before the
 * view model is built, because the factory reads the injected fields.
 */
package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map

import android.animation.ValueAnimator
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.behavior.behavior_event.BehaviorEventActivity
import com.lanmenia.app.ui.behavior.behavior_filter.BehaviorFilterActivity
import com.lanmenia.app.ui.menu.menu_behaviour.MenuBehaviorFragment
import com.lanmenia.app.ui.menu.menu_behaviour.fragments.map.viewmodel.BehaviorMapViewModel
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.sipli.R

import java.util.Calendar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.ApiClient
import unnamed.ApiErrorHandler
import unnamed.AttachmentsAdapter
import unnamed.FragmentBehaviorMapBinding
import unnamed.BehaviorMapView
import unnamed.BehaviourDialog
import unnamed.DrivingBehaviourAnalytics
import androidx.lifecycle.Observer
import unnamed.ActiveStateView
import unnamed.BehaviorMapViewModelFactory
import unnamed.ResourcesHelper
import unnamed.formatCount

/**
 * The fragment is passed as `this` into the view-model factory, the error handler and the
 * behaviour dialog, so its overrides below are how those objects reach the screen.
 */
class BehaviorMapFragment : BaseFragment<FragmentBehaviorMapBinding>(), BehaviorMapView, BehaviourDialog.Listener, ActiveStateView {
    override fun inflateBinding(): FragmentBehaviorMapBinding {
        return FragmentBehaviorMapBinding.inflate(layoutInflater)
    }

    private var viewModel: BehaviorMapViewModel? = null
    /**
     * These lateinit fields are set only by baseComponent.inject in onViewCreated; reading one
     * before that, or when injection was skipped for lack of a context, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginManager: LoginManager
    lateinit var retrofit: ApiClient
    lateinit var carDataUpdater: CarDataUpdaterLiveData
    lateinit var drivingBehaviourAnalytics: DrivingBehaviourAnalytics
    /**
     * The dialog is created on first use and then reused, so its listener stays this fragment.
     */
    private var behaviourDialog: BehaviourDialog? = null
    private var attachmentsAdapter: AttachmentsAdapter? = null
    /**
     * The two request codes tell onActivityResult which filter screen is answering.
     */
    private val carRequestCode = 10001
    private val driverRequestCode = 10002

    companion object {
        fun newInstance(): Fragment {
            return BehaviorMapFragment()
        }
    }

    // Keeps the list height equal to the container height minus the header
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Caching the last height means layout params are reassigned only when the container
        // really changes size, since each assignment triggers another layout pass. Example: a 1000
        // px container with dp_96 resolving to 288 px gives the list 712 px.
        private var lastHeight = 0
        override fun onGlobalLayout() {
            if (binding.contentLayout.height != lastHeight) {
                lastHeight = binding.contentLayout.height
                val newHeight = binding.contentLayout.height - resources.getDimensionPixelSize(R.dimen.dp_96)
                val params = binding.recyclerView.layoutParams
                params.height = newHeight
                binding.recyclerView.layoutParams = params
            }
        }
    }
    /**
     * This is resolved on each use from the current binding, so it can only be touched after the
     * view exists.
     */
    private val bottomBehaviour: BottomSheetBehavior<*>
        get() = BottomSheetBehavior.from(binding.recyclerView)
    /**
     * The container is cleared rather than disposed in onStop, so it can take new subscriptions on
     * the next onStart.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The adapter is built only when both a context and a view model exist; otherwise the list has
     * no adapter and item updates are dropped by the null-safe call in subscribeToViewModel.
     */
    private fun setupAdapter() {
        context?.let { context ->
            viewModel?.let { viewModel ->
                attachmentsAdapter = AttachmentsAdapter(context, viewModel)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.layoutManager = LinearLayoutManager(getContext())
                binding.recyclerView.adapter = attachmentsAdapter
            }
        }
    }

    /**
     * The cast is non-null, so this throws if the layout has no SupportMapFragment with the map
     * id; the view model itself receives the ready map.
     */
    private fun setupMap() {
        viewModel?.let { viewModel ->
            val fragment = (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            fragment.getMapAsync(viewModel)
        }
    }

    private fun setupClicks() {
        binding.filterBar.nextButton.setOnClickListener {
            viewModel?.onNextClick()
        }

        binding.filterBar.previousButton.setOnClickListener {
            viewModel?.onPreviousClick()
        }

        binding.filterBar.filterText.setOnClickListener {
            viewModel?.onFilterTextClick()
        }

        // Opening the filter also logs an analytics event through the App instance.
        binding.filterButton.setOnClickListener {
            showBehaviourDialog()
            context?.let { context ->
                (context.applicationContext as App).logEvent("DrivingBehavior", "map filter")
            }
        }
    }

    /**
     * Each stream pushes its latest value straight into a view, so these handlers rely on the
     * binding existing, which holds between onStart and onStop.
     */
    private fun subscribeToViewModel() {
        viewModel?.let { viewModel ->

            compositeDisposable.add(viewModel.fullScreenObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe { setFullScreen ->
                setFullScreen(setFullScreen)
            })

            compositeDisposable.add(viewModel.filterTextObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe { newFilterText ->
                setFilterText(newFilterText)
            })

            compositeDisposable.add(viewModel.enabledStateObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe { enabledState ->
                setEnabledState(enabledState)
            })

            compositeDisposable.add(viewModel.itemsObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe { list ->
                attachmentsAdapter?.setItems(list)
            })

            compositeDisposable.add(viewModel.titleObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe { title ->
                binding.titleText.text = title
            })

            compositeDisposable.add(viewModel.countObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe { eventsCount ->
                binding.countText.text = formatCount(eventsCount)
            })

            // Comparing with true treats a null value the same as false, hiding the spinner.
            compositeDisposable.add(viewModel.progressObservable().subscribeOn(AndroidSchedulers.mainThread()).subscribe { active ->
                binding.progress.progressView.visibility = if (active == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            })
        }
    }

    /**
     * The cast throws unless the parent is a MenuBehaviorFragment. Entering full screen hides the
     * parent header, slides the map up and hides the list.
     */
    private fun setFullScreen(fullScreen: Boolean) {
        (parentFragment as MenuBehaviorFragment).setHeaderVisible(!fullScreen)
        animateMapMargin(fullScreen)
        updateBottomSheet(fullScreen)
    }

    private fun setFilterText(newFilterText: String) {
        binding.filterBar.filterText.text = newFilterText
    }

    /**
     * Hideable must be set before STATE_HIDDEN, because BottomSheetBehavior will not hide a sheet
     * that is not hideable; leaving full screen turns hiding off again and collapses the sheet.
     */
    private fun updateBottomSheet(fullScreen: Boolean) {
        if (fullScreen) {
            bottomBehaviour.setHideable(true)
            bottomBehaviour.setState(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            bottomBehaviour.setHideable(false)
            bottomBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Animates the map's top margin between the dp_96 size and 0 over 200 ms. The early return
     * makes repeated emissions of the same mode do nothing; with dp_96 at 288 px, entering full
     * screen runs 288 to 0.
     */
    fun animateMapMargin(fullScreen: Boolean) {
        val fromValue = if (fullScreen) resources.getDimensionPixelSize(R.dimen.dp_96) else 0
        val toValue = if (fullScreen) 0 else resources.getDimensionPixelSize(R.dimen.dp_96)

        val layoutParams = binding.mapContainer.layoutParams as RelativeLayout.LayoutParams

        if (layoutParams.topMargin == toValue) {
            return
        }

        val valueAnimator = ValueAnimator.ofInt(fromValue, toValue)

        // The same LayoutParams object is changed on every frame, and requestLayout makes each new
        // margin take effect.
        valueAnimator.addUpdateListener { valueAnimator ->
            val animationValue = valueAnimator.animatedValue as Int
            layoutParams.topMargin = animationValue
            binding.mapContainer.requestLayout()
        }

        valueAnimator.duration = 200
        valueAnimator.start()
    }

    /**
     * Called from both onViewCreated and onStart; onStart removes the listener first to avoid
     * adding it twice.
     */
    fun addLayoutListener() {
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Analytics is tracked on every open, and the counts are refreshed each time, falling back to
     * 0 when there is no view model.
     */
    fun showBehaviourDialog() {
        drivingBehaviourAnalytics.trackFilterOpen()

        if (behaviourDialog == null) {
            context?.let {
                behaviourDialog = BehaviourDialog(it, this)
            }
        }

        behaviourDialog?.setSelectedCarCount(viewModel?.selectedCarCount() ?: 0)
        behaviourDialog?.setSelectedDriverCount(viewModel?.selectedDriverCount() ?: 0)

        behaviourDialog?.show()
    }

    /**
     * Only the next button follows the enabled state; the previous button is never disabled here.
     */
    fun setEnabledState(enabled: Boolean) {
        val alpha = if (enabled) 1f else 0.5f
        binding.filterBar.nextButton.alpha = alpha
        binding.filterBar.nextButton.isEnabled = enabled
    }

    /**
     * A result other than RESULT_OK reopens the dialog, returning the user to where they left off;
     * an OK result without the expected extra changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            carRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getStringExtra("car_id")?.let {
                        viewModel?.setCarFilter(it)
                    }
                } else {
                    showBehaviourDialog()
                }
            }

            driverRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getStringExtra("driver_id")?.let {
                        viewModel?.setDriverFilter(it)
                    }
                } else {
                    showBehaviourDialog()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscriptions are added on every start and compositeDisposable.clear() is called in onStop,
        // so they are only active between start and stop.
        subscribeToViewModel()
        // onStop removes the layout listener; removing first keeps one copy after onViewCreated's.
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        addLayoutListener()
    }

    /**
     * ViewModelProvider returns an existing BehaviorMapViewModel for this owner if there is one,
     * in which case the factory and its arguments are not used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            (context.applicationContext as App).baseComponent.inject(this)
            viewModel = ViewModelProvider(this, BehaviorMapViewModelFactory(this,
                loginManager,
                retrofit,
                ApiErrorHandler(context, this, this),
                ResourcesHelper(context))).get(BehaviorMapViewModel::class.java)
        }

        // This needs carDataUpdater, so it throws if injection was skipped above.
        observeCarData()

        setupMap()
        setupAdapter()
        setupClicks()
        addLayoutListener()
    }

    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Observing with viewLifecycleOwner stops delivery when the view is destroyed, and LiveData
     * delivers only while that owner is at least started.
     */
    fun observeCarData() {
        carDataUpdater.observe(viewLifecycleOwner, Observer<CarDataWrapper?> { carDataList ->
            viewModel?.onCarDataUpdated(carDataList)
        })
    }

    /**
     * Dismissing an error needs no action on this screen.
     */
    override fun onErrorDismissed() {

    }

    /**
     * Logs out only when the host activity is a BaseActivity; otherwise nothing happens.
     */
    override fun onUnauthorized() {
        (activity as? BaseActivity)?.logout()
    }

    /**
     * Each size lookup returns 0 once the fragment is detached from its context.
     */
    override fun getLargeSpacing(): Int {
        return context?.resources?.getDimensionPixelSize(R.dimen.dp_150) ?: 0
    }

    override fun getPixelSize(res: Int): Int {
        return context?.resources?.getDimensionPixelSize(res) ?: 0
    }

    override fun getSmallSpacing(): Int {
        return context?.resources?.getDimensionPixelSize(R.dimen.dp_96) ?: 0
    }

    /**
     * The dialog is dismissed before the filter screen starts; a cancelled result shows it again.
     */
    override fun onCarFilterClick() {
        behaviourDialog?.dismiss()
        BehaviorFilterActivity.startForResult(this, BehaviorFilterActivity.carFilterType(), carRequestCode)
    }

    override fun onDriverFilterClick() {
        behaviourDialog?.dismiss()
        BehaviorFilterActivity.startForResult(this, BehaviorFilterActivity.driverFilterType(), driverRequestCode)
    }

    override fun openEvent(title: String, id: String, eventId: String, type: String, startMillis: Long, endMillis: Long) {
        context?.let {
            BehaviorEventActivity.start(it, title, id, eventId, type, startMillis, endMillis)
        }
    }

    /**
     * Calendar months are zero-based, which is what DatePickerDialog expects, and maxDate stops
     * days after the given limit from being picked.
     */
    override fun showDatePicker(currentDate: Calendar, maxDate: Calendar, result: DatePickerDialog.OnDateSetListener) {
        val dialog = DatePickerDialog(requireContext(), result, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = maxDate.timeInMillis
        dialog.setTitle("")
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

}
