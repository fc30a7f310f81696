/*
 * Shows a searchable list of route reports with a filter panel for choosing a period and vehicles,
 * and opens a detail screen for a chosen report. onCreate builds the view model through its
 * factory, binds the layout and wires clicks to view model actions, and the view model answers two
 * ways: through RxJava streams subscribed in onStart and cleared in onStop, and through
 * RoutesReportsView callbacks asking for pickers or the detail screen. Car data and report access
 * are observed as LiveData tied to the activity lifecycle, and an explicit loss of routes access
 * finishes the screen. The filter panel is opened and closed by paired fade and slide animations,
 * and a request that arrives while a slide is running is dropped.
 */
package com.lanmenia.app.ui.reports.reports_routes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.reports.reports_routes.domain.model.ReportRoute
import com.lanmenia.app.ui.reports.reports_routes.domain.viewmodel.RoutesReportsViewModel
import com.lanmenia.app.ui.reports.reports_routes_detail.RoutesReportsDetailActivity
import com.lanmenia.app.ui.search.search_toolbar.SearchToolbar
import com.sipli.R
import java.util.Calendar
import unnamed.ActiveStateView
import unnamed.ApiErrorHandler
import unnamed.AttachmentsAdapter
import unnamed.BaseListItem
import androidx.core.content.ContextCompat
import unnamed.DateRangePickerDialog
import unnamed.DateRangeResultListener
import unnamed.DividerDecoration
import androidx.lifecycle.Observer
import unnamed.ItemIdClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ActivityRoutesReportsBinding
import unnamed.RoutesReportsView
import unnamed.RoutesReportsViewModelFactory
import unnamed.SearchToolbarInterface
import unnamed.StringResources
import unnamed.VehiclePickerDialog
import unnamed.VehiclesResultListener
import io.reactivex.disposables.CompositeDisposable

/**
 * This activity is used for showing route reports.
 *
 */
class RoutesReportsActivity : BaseActivity(), RoutesReportsView,
                                                            ActiveStateView {

    /*----------------------------------------------------------------------------------------------
    | MARK: - Private Properties
    |---------------------------------------------------------------------------------------------*/

    private lateinit var binding: ActivityRoutesReportsBinding
    /**
     * Obtained through ViewModelProvider, so the same instance is returned again when the activity
     * is recreated by a configuration change.
     */
    private lateinit var viewModel: RoutesReportsViewModel

    /**
     * The same instance set on the RecyclerView in setupViews; updateRoutes writes into it, which
     * is safe because onCreate runs before the onStart subscriptions.
     */
    private lateinit var adapter: AttachmentsAdapter

    /**
     * Fades for the overlay only; they have no listener, so they never change isAnimating or
     * visibility.
     */
    private lateinit var animationFadeIn: Animation
    private lateinit var animationFadeOut: Animation

    /**
     * Slides for the panel; both share animationListener, which tells them apart by identity.
     */
    private lateinit var animationSlideUp: Animation
    private lateinit var animationSlideDown: Animation

    /**
     * True from the start to the end of a slide; showFilterPanel and hideFilterPanel return early
     * while it is set, so a toggle during a slide is ignored, not queued.
     */
    private var isAnimating: Boolean = false

    /**
     * Container for all observers from viewmodel.
     */
    private val disposables = CompositeDisposable()

    /**
     * Instance for getting information from route items.
     */
    private val routeIdListener = object : ItemIdClickListener {

        override fun onItemClick(id: String) {

            // Ignore.
        }

    }

    /**
     * Instance for getting information from animations.
     */
    private val animationListener = object : Animation.AnimationListener {

        // Overlay and panel go GONE only after slide-up ends, so they stay drawn while sliding out
        // and isFilterPanelVisible keeps returning true until then.
        override fun onAnimationEnd(animation: Animation?) {
            isAnimating = false
            if (animation == animationSlideUp) {
                binding.filterOverlay.visibility = View.GONE
                binding.filterPanel.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        // Slide-down makes both views VISIBLE as it starts, so the panel is seen sliding in and
        // isFilterPanelVisible turns true at once.
        override fun onAnimationStart(animation: Animation?) {
            isAnimating = true
            if (animation == animationSlideDown) {
                binding.filterOverlay.visibility = View.VISIBLE
                binding.filterPanel.visibility = View.VISIBLE
            }
        }

    }

    /*----------------------------------------------------------------------------------------------
    | MARK: - Override Methods
    |---------------------------------------------------------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarColor(R.color.colorPrimaryDark)

        /*
        | Create view model.
        |–––––––––––––––––––––––––––––––––––––––––––*/

        viewModel = ViewModelProvider(
            this,
            RoutesReportsViewModelFactory(
                loginManager,
                apiClient,
                this,
                ApiErrorHandler(
                    this,
                    this,
                    this
                )
            )
        ).get(RoutesReportsViewModel::class.java)

        /*
        | View binding.
        |–––––––––––––––––––––––––––––––––––––––––––*/

        binding = ActivityRoutesReportsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)

        // Hands the view model to the data-binding layout; the view model is created first so the
        // layout never binds a missing value.
        binding.viewModel = viewModel

        /*
        | Animations.
        |–––––––––––––––––––––––––––––––––––––––––––*/

        initAnimations()

        /*
        | Setup views.
        |–––––––––––––––––––––––––––––––––––––––––––*/

        setupViews()

        /*
        | Observe reports access.
        |–––––––––––––––––––––––––––––––––––––––––––*/

        observeAccess()

        // Runs on every onCreate, so a recreated activity logs the open event again.
        App.instance.logEvent(
            "ReportsRoutes",
            "open"
        )

    }

    /**
     * The home item, the up arrow, closes the screen; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Subscriptions live only between onStart and onStop, so views are updated only while the
     * screen is visible.
     */
    override fun onStart() {
        super.onStart()
        subscribeToViewModel()
    }

    override fun onStop() {
        super.onStop()
        // clear() rather than dispose() keeps the container usable, so the next onStart can add
        // new subscriptions.
        disposables.clear()
    }

    override fun onNavigateBack() {
        finish()
    }

    /*----------------------------------------------------------------------------------------------
    | MARK: - Protocols: RoutesReportsView, ActiveStateView
    |---------------------------------------------------------------------------------------------*/

    override fun onRefresh() {
        refresh()
    }

    /**
     * Lets the view model detach an observer from the same carData() LiveData that observeAccess
     * attaches its observer to.
     */
    override fun unregisterObserver(observer: Observer<CarDataWrapper?>) {
        carData().removeObserver(observer)
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, and a non-zero size never drops
     * below one pixel.
     */
    override fun getPixelDimension(res: Int): Int {
        return this.resources.getDimensionPixelSize(res)
    }

    override fun showDatePicker(
        startDate: Calendar,
        endDate: Calendar,
        resultInterface: DateRangeResultListener
    ) {
        // Pickable dates exclude the future; the title is emptied and FEATURE_NO_TITLE requested
        // before show(), because a window feature must be requested before the content is shown.
        DateRangePickerDialog(
            activity = this,
            initialStartDate = startDate,
            initialEndDate = endDate,
            result = resultInterface,
            exceptFuture = true
        ).apply {
            setTitle("")
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            show()
        }
    }

    override fun showVehiclePicker(title: String, selectAllText: String, options: MutableList<*>, vehiclesResult: VehiclesResultListener) {
        // Same dialog set-up as the date picker; options is passed through untyped, and the choice
        // comes back through vehiclesResult.
        VehiclePickerDialog(
            activity = this,
            _title = title,
            _selectAllText = selectAllText,
            options = options,
            result = vehiclesResult
        ).apply {
            setTitle("")
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            show()
        }
    }

    override fun openRouteDetail(
        start: Calendar,
        end: Calendar,
        detail: Detail,
        info: ReportRoute,
        view: View
    ) {
        // Passes the period, vehicle detail, report and the tapped view on to the detail activity.
        RoutesReportsDetailActivity.start(
            this,
            start,
            end,
            detail,
            info,
            view
        )
    }

    /*----------------------------------------------------------------------------------------------
    | MARK: - Private Methods
    |---------------------------------------------------------------------------------------------*/

    private fun initAnimations() {
        animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in_200)
        animationFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out_200)

        animationSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        animationSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)

        // Only the slides get the listener, so only they change isAnimating and the visibility of
        // the panel.
        animationSlideUp.setAnimationListener(animationListener)
        animationSlideDown.setAnimationListener(animationListener)
    }

    /**
     * Observe if user has access to reports.
     */
    private fun observeAccess() {

        // Bound to this activity's lifecycle, so the observer gets no updates while the activity
        // is stopped and is removed when it is destroyed.
        carData().observe(this, viewModel.getCarDataObserver())

        accessManager()
            .accessLiveData()
            .observe(this) {

                // Check if user still has access to associate rights.
                checkReportsAccess(access = it)
            }
    }

    /**
     * Will check if user has reports access, if not, it will close the activity.
     *
     * @param access: Ready [Access] instance.
     */
    private fun checkReportsAccess(access: Access?) {
        // While no Access has arrived yet, the screen stays open.
        access ?: return

        // Only an explicit false closes the screen; a null routes flag compares unequal to false
        // and keeps it open.
        if (access.reports.routes == false) {
            finish()
        }
    }

    private fun setupToolbar() {

        // Throws if the fragment is missing or is not a SearchToolbar.
        val toolbarInterface = this.supportFragmentManager
            .findFragmentById(R.id.search_toolbar) as SearchToolbar

        toolbarInterface.apply {
            showBackArrow()
            setTitleText(StringResources.getString(R.string.route_report))
            setSearchHint(StringResources.getString(R.string.search))
            setListener(object : SearchToolbarInterface {

                override fun onToolbarReady(_toolbar: Toolbar?) {
                    // Ignore here.
                }

                // Every change to the query text is forwarded at once, with no debounce here.
                override fun onQueryChanged(phrase: String) {
                    viewModel.setSearchPhrase(phrase)
                }

            })
        }
    }

    private fun setupViews() {

        setupToolbar()

        // Button and overlay only flip the view model's filter state; the panel actually moves
        // when getFilterStream emits into setPanelVisible.
        binding.filterButton.setOnClickListener {
            viewModel.toggleFilter()
        }

        binding.filterOverlay.setOnClickListener {
            viewModel.toggleFilter()
        }

        // The view model decides the dates, then calls back into showDatePicker.
        binding.periodButton.setOnClickListener {
            viewModel.openDatePicker()
        }

        // The view model builds the options, then calls back into showVehiclePicker.
        binding.vehicleButton.setOnClickListener {
            viewModel.showVehicleDialog()
        }

        /*
        | Add list decorator between items in recyclerview.
         */

        binding.routesList.apply {

            // also() stores the RecyclerView's adapter in the activity field so updateRoutes can
            // reach it later.
            adapter = AttachmentsAdapter(
                context = this@RoutesReportsActivity,
                itemClick = routeIdListener
            ).also {
                this@RoutesReportsActivity.adapter = it
            }

            // Turns 16dp into pixels; adding 0.5 before toInt() rounds to the nearest pixel:
            // density 2.0 gives 32.5, so 32; density 1.5 gives 24.5, so 24.
            val pixelDensity = this@RoutesReportsActivity.resources.displayMetrics.density
            val pixelDimen = 16 * pixelDensity + 0.5f

            val itemDecoration = DividerDecoration(
                ContextCompat.getColor(
                    this@RoutesReportsActivity,
                    R.color.divider_gray
                ),
                1
            ).apply {
                // The same 16dp value is used for both the divider size and its right margin.
                setSizePx(pixelDimen.toInt())
                setRightMargin(pixelDimen.toInt())
            }

            layoutManager = LinearLayoutManager(this@RoutesReportsActivity)
            // Lets the RecyclerView skip re-measuring itself when the adapter contents change.
            setHasFixedSize(true)
            addItemDecoration(itemDecoration)
        }
    }

    /**
     * Observe every property what can be changed on activity.
     */
    private fun subscribeToViewModel() {

        // Each stream is observed on the main thread, and every disposable goes into the container
        // that onStop clears.
        disposables.add(
            viewModel.clearButtonVisibility()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setClearButtonVisible(visible = it)
                }
        )

        disposables.add(
            viewModel.getRouteItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateRoutes(data = it)
                }
        )

        disposables.add(
            viewModel
                .getFilterStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The filter stream alone decides whether the panel opens or closes.
                    setPanelVisible(visible = it)
                }
        )

        disposables.add(
            viewModel.getLoadingStream()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setLoadingVisible(visible = it)
                }
        )
    }

    private fun setPanelVisible(visible: Boolean?) {
        // A repeated value does nothing: with the panel hidden, true calls showFilterPanel once; a
        // second true finds the overlay already VISIBLE, set when slide-down began, and is
        // skipped.
        if (visible == null) return
        if (!isFilterPanelVisible() && visible) showFilterPanel()
        if (isFilterPanelVisible() && !visible) hideFilterPanel()
    }

    private fun setLoadingVisible(visible: Boolean?) {
        if (visible == null) return
        // Null leaves the loading view as it is.
        binding.loadingView.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setClearButtonVisible(visible: Boolean?) {
        // Unlike the other setters, null is not ignored here: it hides the clear button.
        binding.searchBar.clearButton.visibility =
            if (visible == true) View.VISIBLE else View.GONE
    }

    private fun updateRoutes(data: List<BaseListItem>?) {
        // A null list leaves the current items; an empty list clears them.
        data ?: return
        adapter.setItems(data)
    }

    private fun showFilterPanel() {
        // Starts both animations; the views appear through animationListener, and the button text
        // and bar colour change straight away.
        if (isAnimating) return
        binding.filterOverlay.startAnimation(animationFadeIn)
        binding.filterPanel.startAnimation(animationSlideDown)
        binding.filterButton.text = StringResources.getString(R.string.done)
        binding.filterBar.setBackgroundResource(R.color.white)
    }

    private fun hideFilterPanel() {
        // The overlay and panel stay VISIBLE until slide-up ends, when the listener sets them to
        // GONE.
        if (isAnimating) return
        binding.filterOverlay.startAnimation(animationFadeOut)
        binding.filterPanel.startAnimation(animationSlideUp)
        binding.filterButton.text = StringResources.getString(R.string.filter)
        binding.filterBar.setBackgroundResource(R.color.white_maintenance)
    }

    private fun isFilterPanelVisible(): Boolean {
        // The panel counts as shown if either view is VISIBLE, which stays true through a whole
        // slide-up.
        return if (binding.filterOverlay.visibility == View.VISIBLE) true else binding.filterPanel.visibility == View.VISIBLE
    }

    /*----------------------------------------------------------------------------------------------
    | MARK: - Companion
    |---------------------------------------------------------------------------------------------*/

    companion object {

        /**
         * Start an intent.
         *
         * @param context: Base context.
         */
        fun start(context: Context) {
            // An explicit intent with no extras; the screen loads all of its data itself through
            // its view model.
            val intent = Intent(
                context,
                RoutesReportsActivity::class.java
            )
            context.startActivity(intent)
        }

    }

}
