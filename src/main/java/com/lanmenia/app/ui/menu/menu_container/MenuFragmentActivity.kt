/*
 * Runs the main screen: a bottom tab bar over a NavHostFragment, with tabs, titles and badges
 * taken from MenuItemsHelper according to the user's access. Badge data comes from several places:
 * car data sums unread alerts, the unread-maintenance updater reports overdue totals, and the view
 * model supplies message counts. Counts are written into menuItemsHelper, and its counts() stream
 * applies them to the tabs while the activity is started. Access changes refresh the helper and
 * rebuild the menu and navigation graph when the tab set changes. Connectivity changes clear the
 * counts and show an offline snackbar, or reload and dismiss it. Intent "action" extras pick the
 * tab to open, both at creation and in onNewIntent.
 */
package com.lanmenia.app.ui.menu.menu_container

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.app.App
import com.lanmenia.app.app.ConnectivityLiveData
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.car.car_detail.domain.model.AppUpdaterResult
import com.lanmenia.app.ui.car.car_detail.domain.model.AppUpdaterUnreadMaintenanceResult
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.backend_api.generated.app.manager.struct.AccessItem
import com.lanmenia.backend_api.generated.socket.event.app.manager.struct.AccessItemChanged
import com.sipli.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.subjects.PublishSubject
import unnamed.ActivityMenuBinding
import unnamed.ApiRequestRepository
import unnamed.AppUpdaterListener
import dagger.android.HasAndroidInjector
import androidx.lifecycle.Observer
import androidx.core.view.ViewCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MenuItemsHelper
import io.reactivex.schedulers.Schedulers
import unnamed.PermissionHelper
import androidx.activity.OnBackPressedCallback
import unnamed.Logger
import io.reactivex.disposables.CompositeDisposable
import unnamed.BadgeHelper
import unnamed.NavigationTabs
import io.reactivex.Observable
import unnamed.setTabBadge
import unnamed.translated

internal class MenuFragmentActivity : BaseActivity(), HasAndroidInjector {
    /**
     * Must be assigned before androidInjector() is called, since that method returns this field as
     * is; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Created on first use, which is menuItemsHelper.refresh() in setupUi during onCreate, so
     * accessManager() is not called while the activity is being constructed.
     */
    val menuItemsHelper: MenuItemsHelper by lazy { MenuItemsHelper(accessManager()) }
    private lateinit var binding: ActivityMenuBinding
    lateinit var viewModel: MenuFragmentActivityViewModel
    private val disposables = CompositeDisposable()
    /**
     * Emits true after each alerts badge update from car data; it is public, so other code can
     * subscribe to it.
     */
    val subject = PublishSubject.create<Any>()
    private lateinit var navController: NavController
    /**
     * Holds a request to reach notifications through the "more" tab, under the key "id". It is
     * cleared once the destination listener or the "more" tab selection has delivered it.
     */
    private val pendingExtras = Bundle()
    /**
     * Set on the first resume so that the lifecycle-bound connectivity observer is registered once
     * per activity instance.
     */
    private var connectivityObserved = false

    /**
     * Kept as a field so that the same instance registered with observeForever in initObservers
     * can be removed in onDestroy.
     */
    private val accessListener = Observer<AccessItemChanged?> { it ->
        onAccessItemsChanged(it)
    }

    /**
     * Added in onResume and on reconnect, and removed in onPause and on disconnect, so maintenance
     * results only reach the badges while the screen is in the foreground and online.
     */
    private val updaterCallback = object : AppUpdaterListener {
        override fun onResult(result: AppUpdaterResult) {
            if (result is AppUpdaterUnreadMaintenanceResult) {
                // A missing overdue block or field counts as 0. For example, 2 licences and 3
                // service reminders give 5, and a null overdue gives 0.
                val totalCount = (result.overdue?.licences ?: 0) + (result.overdue?.serviceReminders ?: 0)
                onUnreadCountChanged(totalCount)
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MenuFragmentActivity::class.java))
        }
    }

    /**
     * Carries the unread alerts total from sumUnreadAlerts through the Rx chain in handleCarData.
     */
    class BadgeCount(val count: Int)

    private fun onCarDataReceived(data: CarDataWrapper?) {
        if (data == null) return
        handleCarData(data)
    }

    private fun onAccessChanged(access: Access?) {
        if (access == null) return
        applyAccessRestrictions(access)
    }

    /**
     * A change without an access item list leaves the access manager's items as they were.
     */
    private fun onAccessItemsChanged(change: AccessItemChanged?) {
        if (change == null) return
        val accessItems: List<AccessItem>? = change.accessItems
        if (accessItems != null) accessManager().updateAccessItems(accessItems)
    }

    private fun onBadgeModelChanged(model: MenuFragmentActivityViewModel.BadgeModel?) {
        updateBadges(model)
    }

    private fun onAlertsCountChanged(count: Int) {
        updateAlertsBadge(count)
    }

    private fun onUnreadCountChanged(count: Int) {
        updateMessagesBadge(count)
    }

    private val snackbar: Snackbar?
        get() = offlineSnackbar

    /**
     * The previous offline snackbar is dismissed, and the new one is stored so that reconnecting
     * can dismiss it through the snackbar getter.
     */
    private fun onSnackbarReady(snackbar: Snackbar) {
        // An offline snackbar shown before (as on resume) goes, so the one stored is the one shown.
        offlineSnackbar?.dismiss()
        offlineSnackbar = snackbar
    }

    private fun onBadgeCountsChanged(map: HashMap<Int, Int>?) {
        applyBadgeCounts(map)
    }

    /**
     * The first four observers are bound to this activity's lifecycle. The socket observer uses
     * observeForever and is removed in onDestroy. viewModel must already be assigned when this
     * runs.
     */
    private fun initObservers() {
        carData().observe(this, Observer { onCarDataReceived(it) })
        accessManager().accessLiveData().observe(this, Observer { onAccessChanged(it) })
        viewModel.badgeModel().observe(this, Observer { onBadgeModelChanged(it) })
        // Items that arrive from the view model are pushed into the access manager first, and then
        // the view model is told they were applied.
        viewModel.accessItems().observe(this, Observer {
            if (it != null) {
                accessManager().updateAccessItems(it)
                viewModel.onAccessItemsUpdated()
            }
        })
        App.getInstance().socketManager.appManagerEvents.accessItemChanged.observeForever(accessListener)
    }

    /**
     * Returns the position of id in the current tab bar, or null when id is not one of the listed
     * ids or is not a tab right now. For example, with tabs home, maintenance and more,
     * maintenance gives 1 and fuel gives null.
     */
    private fun findMenuItemIndex(id: Int): Int? {
        return when (id) {
            R.id.home, R.id.maintenance, R.id.notifications, R.id.messaging, R.id.fuel, R.id.driver_behaviour, R.id.reports,
            R.id.more, R.id.reservations, R.id.settings -> {
                val menu = binding.menuTabs.menu
                (0 until menu.size()).firstOrNull { menu.getItem(it).itemId == id }
            }
            else -> null
        }
    }

    /**
     * Pads the root by the system bar heights. Returning CONSUMED stops these insets from being
     * passed further down the view hierarchy.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updatePadding(top = bars.top, bottom = bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Snackbars are anchored to the bottom tab bar so that they appear above it.
     */
    override fun snackbarAnchorView(): View? = binding.menuTabs

    /**
     * Runs after rebuildMenu, both from setupUi and from applyAccessRestrictions. The graph starts
     * at the first tab id, and the intent extras become the start destination's arguments.
     */
    private fun setupNavigation() {
        val hostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        navController = hostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.main_nav_graph)
        // first() throws NoSuchElementException if the helper returns no tab ids.
        graph.setStartDestination(menuItemsHelper.tabIds().first())
        navController.setGraph(graph, intent.extras)
        // Arriving at "more" with a pending request delivers it there. The bundle is then cleared
        // so that later visits to "more" do not repeat it.
        navController.addOnDestinationChangedListener { _, navDest, _ ->
            if (navDest.id == R.id.more) {
                // Deliver a pending request to open notifications from the "more" section
                if (!pendingExtras.isEmpty) {
                    // When notifications is not a tab, it is opened in MenuHolderActivity.
                    // Otherwise the app navigates to it inside this graph, but only when the
                    // stored id is notifications.
                    if (findMenuItemIndex(R.id.notifications) == null) {
                        startActivity(Intent(this, MenuHolderActivity::class.java).apply {
                            putExtra("id", R.id.notifications)
                        })
                    } else if (pendingExtras.getInt("id") == R.id.notifications) {
                        navController.navigate(R.id.notifications)
                    }
                    pendingExtras.clear()
                }
            }
        }
        val bottomNav = binding.menuTabs
        NavigationTabs.setupWithNavController(bottomNav, navController)
        // Known tab ids navigate as root destinations. Returning true marks any tapped item as
        // selected, even one whose id matches no branch.
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home, R.id.maintenance, R.id.notifications, R.id.messaging, R.id.fuel, R.id.driver_behaviour,
                R.id.reports, R.id.reservations, R.id.settings -> rootNavigateTo(item)
                R.id.more -> {
                    if (pendingExtras.isEmpty) {
                        rootNavigateTo(item)
                    } else {
                        // The pending request travels as navigation arguments to "more", and the
                        // bundle is then emptied.
                        navController.navigate(item.itemId, pendingExtras)
                        pendingExtras.clear()
                    }
                }
            }
            true
        }
        // Reselecting a tab does nothing
        bottomNav.setOnItemReselectedListener { }
    }

    /**
     * index must be below the menu size, otherwise getItem throws.
     */
    private fun selectTab(index: Int) {
        val item = binding.menuTabs.menu.getItem(index)
        NavigationTabs.onNavDestinationSelected(item, navController, false)
    }

    /**
     * Runs on every resume. The immediate check puts the screen into the offline state at once,
     * before the observer reacts to the connectivity LiveData.
     */
    private fun setupConnectivity() {
        if (!isConnected(this)) {
            appUpdaters().unreadMaintenance().removeListener(updaterCallback)
            clearTabCounts()
            resetAlertsBadge()
            snackbarAnchorView()?.let { onSnackbarReady(BadgeHelper.createConnectivitySnackbar(this, it, false, true)) }
        }
        // The observer lives as long as the activity, so only the first resume adds it.
        if (connectivityObserved) return
        connectivityObserved = true
        // Offline undoes the updater registration and the counts. Online reloads the view model,
        // registers the updater again and dismisses the stored offline snackbar.
        App.getInstance().connectivityLiveData.observe(this, Observer<ConnectivityLiveData.Model> { model ->
            if (!model.isConnected) {
                appUpdaters().unreadMaintenance().removeListener(updaterCallback)
                clearTabCounts()
                resetAlertsBadge()
                snackbarAnchorView()?.let { onSnackbarReady(BadgeHelper.createConnectivitySnackbar(this, it, false, true)) }
            } else {
                viewModel.reload()
                appUpdaters().unreadMaintenance().addListener(updaterCallback)
                snackbar?.dismiss()
            }
        })
    }

    /**
     * Adds alertsUnread over all details. For example, 2, 0 and 5 give 7, and an empty array gives
     * 0.
     */
    private fun sumUnreadAlerts(dataList: Array<Detail>): BadgeCount {
        var total = 0
        for (d in dataList) { total += d.alertsUnread }
        return BadgeCount(total)
    }

    /**
     * Car data that carries a throwable leaves the alerts badge unchanged.
     */
    private fun handleCarData(data: CarDataWrapper) {
        Logger.log("received data")
        if (data.throwable != null) return
        // The alert total is summed here. The result is delivered on the main thread before
        // the badge is updated.
        disposables.add(Observable.just(sumUnreadAlerts(data.dataList.toTypedArray()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model ->
                onAlertsCountChanged(model.count)
                // Only emits after onAlertsCountChanged has run on the main thread.
                subject.onNext(true)
            })
    }

    private fun rootNavigateTo(item: MenuItem) {
        NavigationTabs.onNavDestinationSelected(item, navController, false)
    }

    /**
     * Writes the count into menuItemsHelper only. The tab badge changes when counts() emits to
     * applyBadgeCounts, which happens while the activity is between onStart and onStop.
     */
    private fun updateAlertsBadge(total: Int) {
        val menuItemId = MenuItemsHelper.alertsId()
        setBadgeCount(total, menuItemId)
    }

    /**
     * The overdue total from the updater is stored under the maintenance tab id.
     */
    private fun updateMessagesBadge(accessAwareCount: Int) {
        val menuItemId = MenuItemsHelper.maintenanceId()
        setBadgeCount(accessAwareCount, menuItemId)
    }

    private fun setBadgeCount(count: Int, menuItemId: Int) {
        menuItemsHelper.setCount(menuItemId, count)
    }

    /**
     * Skips the messaging tab, whose badge updateBadges sets from the view model's BadgeModel. Ids
     * missing from the map count as 0. For example, if "more" holds two items with counts 2 and 3,
     * the "more" tab shows 5.
     */
    private fun applyBadgeCounts(newCounts: HashMap<Int, Int>?) {
        if (newCounts == null) return
        with(binding.menuTabs.menu) {
            for (i in 0 until this.size()) {
                val item = this.getItem(i) ?: continue
                if (item.itemId == MenuItemsHelper.messagingId()) continue
                val count: Int
                if (item.itemId == MenuItemsHelper.moreId()) {
                    // The "more" tab shows the sum of the counts of the items it holds
                    count = menuItemsHelper.moreItemIds().sumOf { newCounts[it] ?: 0 }
                } else {
                    count = newCounts[item.itemId] ?: 0
                }
                Log.d("DASHBOARD", "set badges tab ${menuItemsHelper.titleRes(item.itemId).translated()} - count $count")
                setTabBadge(binding.menuTabs, item.itemId, count)
            }
        }
    }

    /**
     * Sets each tab's translated title and a 10 pixel horizontal padding on its view. It needs the
     * tab views for the current menu items to exist.
     */
    private fun updateMenuTitles() {
        with(binding.menuTabs.menu) {
            for (i in 0 until this.size()) {
                val item = this.getItem(i)
                item.title = menuItemsHelper.titleRes(item.itemId).translated()
                binding.menuTabs.findViewById<View>(item.itemId).setPadding(10, 0, 10, 0)
            }
        }
    }

    /**
     * Returns false when PermissionHelper finds any of the permissions missing and true otherwise.
     * The code value comes back as the request code in the permission result callback.
     */
    private fun requestPermissionsFor(permsList: List<String>, code: Int): Boolean {
        if (PermissionHelper.hasMissingPermissions(permsList, this)) {
            requestPermissions(permsList.toTypedArray(), code)
            return false
        } else {
            requestPermissions(permsList.toTypedArray(), code)
            return true
        }
    }

    private fun requestNotificationPermission(): Boolean =
        requestPermissionsFor(listOf("android.permission.POST_NOTIFICATIONS"), 999)

    /**
     * Sets the stored count of every current tab to 0 in menuItemsHelper, and the badges follow
     * through the counts() stream.
     */
    private fun clearTabCounts() {
        with(binding.menuTabs.menu) {
            for (i in 0 until this.size()) {
                this.getItem(i)?.let {
                    viewModel.clearCounts()
                    menuItemsHelper.setCount(it.itemId, 0)
                }
            }
        }
    }

    private fun resetAlertsBadge() {
        updateAlertsBadge(0)
    }

    /**
     * Back on the first tab, which is also the graph's start destination, closes the activity. On
     * any other destination it switches to tab 0 instead.
     */
    private fun setupBackHandler() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val current = navController.currentDestination?.id
                val first = menuItemsHelper.tabIds().first()
                if (current == first) {
                    finish()
                } else {
                    selectTabAt(0)
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * binding must exist before any setup that touches menuTabs. viewModel must exist before
     * setupUi, because updateBadges reads it. initObservers comes after setupUi, because access
     * changes use navController.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(R.color.colorPrimary)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        setConnectivityHandlingEnabled(false)

        val app = App.getInstance()
        app.onMainScreenCreated()
        if (!app.loginManager.isMenuOpened()) {
            app.loginManager.setMenuOpened(true)
        }
        // A stored next review time of -1 makes the review controller set its timestamp. Any other
        // value is left untouched.
        if (app.loginManager.getNextReviewTime() == -1L) {
            app.reviewController.initReviewTimestamp()
        }

        // ViewModelProvider returns the same view model across configuration changes, so the
        // factory's dependencies are only used when it is first created.
        viewModel = ViewModelProvider(this, MenuFragmentActivityViewModel.Factory(
            app.lifecycleObserver, app.connectivityHelper,
            app.legacySocketManager.socketEventHandler, ApiRequestRepository(app.legacySocketManager.apiRequestHandler)
        )).get(MenuFragmentActivityViewModel::class.java)

        setupUi()
        requestNotificationPermission()
        initObservers()
        // The insets listener is installed only on API 35 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView, ::applyWindowInsets)
        }
    }

    /**
     * Needed because observeForever is not tied to the lifecycle and would keep calling this
     * activity's listener after destruction.
     */
    override fun onDestroy() {
        App.getInstance().socketManager.appManagerEvents.accessItemChanged.removeObserver(accessListener)
        super.onDestroy()
    }

    /**
     * setIntent is not called, so getIntent(), and with it the extras that setupNavigation passes
     * to the graph, still refers to the intent that created the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.log("handling onNewIntent")
        handleIntentAction(intent)
    }

    /**
     * Paired with the addListener in onResume.
     */
    override fun onPause() {
        super.onPause()
        appUpdaters().unreadMaintenance().removeListener(updaterCallback)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // If the device is offline, setupConnectivity removes this listener again right after.
        appUpdaters().unreadMaintenance().addListener(updaterCallback)
        refresh()
        setupConnectivity()
    }

    override fun onStart() {
        super.onStart()
        // Badge counts are subscribed in onStart and released by disposables.clear() in onStop.
        disposables.add(menuItemsHelper.counts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onBadgeCountsChanged(it) })
    }

    override fun onStop() {
        super.onStop()
        // Ends the counts() subscription from onStart and any pending car data chains.
        disposables.clear()
    }

    /**
     * A null model changes nothing. Messaging takes the model's message count. Maintenance and
     * alerts are left alone, and other tabs get 0 in both the helper and the visible badge.
     */
    private fun updateBadges(model: MenuFragmentActivityViewModel.BadgeModel?) {
        if (model == null) return
        with(binding.menuTabs.menu) {
            for (i in 0 until this.size()) {
                this.getItem(i)?.let {
                    when (it.itemId) {
                        MenuItemsHelper.messagingId() -> {
                            menuItemsHelper.setCount(it.itemId, model.messagesCount())
                            setTabBadge(binding.menuTabs, it.itemId, model.messagesCount())
                            return
                        }
                        // The maintenance and alerts badges are driven by the app updater callback and the car data
                        MenuItemsHelper.maintenanceId(), MenuItemsHelper.alertsId() -> {
                        }
                        else -> {
                            menuItemsHelper.setCount(it.itemId, 0)
                            setTabBadge(binding.menuTabs, it.itemId, 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the "action" extra to a tab, and a missing extra reads as -1. It returns true only when
     * a tab was chosen, so setupUi falls back to tab 0 on false. For actions 1 to 3, a null access
     * (not loaded yet) permits the tab. For example, action 2 when maintenance is not a tab
     * returns false.
     */
    private fun handleIntentAction(intent: Intent?): Boolean {
        if (intent == null) return false
        val userAccess = accessManager().accessLiveData().value
        return when (intent.getIntExtra("action", -1)) {
            1 -> {
                if (userAccess == null || userAccess.online) {
                    val tabPos = findMenuItemIndex(R.id.home)
                    if (tabPos != null) {
                        rootNavigateTo(binding.menuTabs.menu.getItem(tabPos))
                        true
                    } else false
                } else false
            }
            2 -> {
                if (userAccess == null || userAccess.maintenance) {
                    val tabPos = findMenuItemIndex(R.id.maintenance)
                    if (tabPos != null) {
                        rootNavigateTo(binding.menuTabs.menu.getItem(tabPos))
                        true
                    } else false
                } else false
            }
            3 -> {
                if (userAccess == null || userAccess.messages) {
                    val tabPos = findMenuItemIndex(R.id.messaging)
                    if (tabPos != null) {
                        rootNavigateTo(binding.menuTabs.menu.getItem(tabPos))
                        true
                    } else false
                } else false
            }
            // Always returns true. When notifications is not a tab, the request is stored in
            // pendingExtras before the last tab is opened.
            4 -> {
                val notificationsPos = findMenuItemIndex(R.id.notifications)
                if (notificationsPos != null) {
                    rootNavigateTo(binding.menuTabs.menu.getItem(notificationsPos))
                } else {
                    // Notifications are not a tab: open the last tab and let it forward the request
                    pendingExtras.putInt("id", R.id.notifications)
                    rootNavigateTo(binding.menuTabs.menu.getItem(binding.menuTabs.menu.size() - 1))
                }
                true
            }
            // Only the "settings" section is handled. When settings is not a tab, the last tab
            // opens instead.
            5 -> {
                when (intent.getStringExtra("initialSection")) {
                    "settings" -> {
                        val pos = findMenuItemIndex(R.id.settings)
                        if (pos != null) {
                            rootNavigateTo(binding.menuTabs.menu.getItem(pos))
                        } else {
                            rootNavigateTo(binding.menuTabs.menu.getItem(binding.menuTabs.menu.size() - 1))
                        }
                        true
                    }
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * The tab and "more" id lists are captured before refresh so that the menu is rebuilt only
     * when refresh changes them.
     */
    private fun applyAccessRestrictions(userAccess: Access) {
        val tabs = menuItemsHelper.tabIds()
        val items = menuItemsHelper.moreItemIds()

        // Whether access to the currently shown tab has been revoked
        val result = when (navController.currentDestination?.id) {
            MenuItemsHelper.homeId() -> !userAccess.online
            MenuItemsHelper.maintenanceId() -> !userAccess.maintenance
            MenuItemsHelper.driverBehaviourId() -> !userAccess.behaviorAnalysis
            MenuItemsHelper.messagingId() -> !userAccess.messages
            MenuItemsHelper.reportsId() -> !userAccess.reports.routes
            MenuItemsHelper.fuelId() -> !userAccess.fuelSummary.summary
            MenuItemsHelper.reservationsId() -> !userAccess.booking.calendar
            MenuItemsHelper.alertsId() -> !userAccess.alerts
            null -> null
            else -> false
        }

        menuItemsHelper.refresh()

        // Lists are compared by content, so a refresh that yields the same ids in the same order
        // keeps the current menu and graph.
        if (tabs != menuItemsHelper.tabIds() || items != menuItemsHelper.moreItemIds()) {
            // Keeps the current tab only when access to it is still granted (result is false). A
            // revoked tab or no destination (null) falls back to 0. The tab is found again in the
            // rebuilt menu, where its position may have changed.
            val current = if (result == false) navController.currentDestination?.id else null
            rebuildMenu()
            setupNavigation()
            // For example, if access to the current tab was removed, current is null and tab 0 is
            // selected. If the kept tab moved from position 2 to 1, position 1 is selected.
            selectTab(current?.let { findMenuItemIndex(it) } ?: 0)
        }

        // Runs whether or not the menu was rebuilt, so a rebuilt menu gets its badges again.
        updateBadges(viewModel.badgeModel().value)
    }

    /**
     * Clears the tabs and adds one for each helper tab id, with order i + 1, so the tabs follow
     * the helper's order. updateMenuTitles then overwrites the titles with translated ones.
     */
    private fun rebuildMenu() {
        with(binding.menuTabs.menu) {
            this.clear()
            menuItemsHelper.tabIds().forEachIndexed { i, id ->
                this.add(0, id, i + 1, getString(menuItemsHelper.titleRes(id)))
                    .setIcon(menuItemsHelper.iconRes(id))
            }
        }
        updateMenuTitles()
    }

    private fun selectTabAt(tabIndex: Int) {
        selectTab(tabIndex)
    }

    /**
     * refresh must come before rebuildMenu so that the tabs reflect current access.
     * setupNavigation must follow rebuildMenu so that the tab bar is bound to the new menu. An
     * intent action that selects nothing leaves tab 0.
     */
    private fun setupUi() {
        menuItemsHelper.refresh()
        rebuildMenu()
        setupNavigation()
        updateBadges(viewModel.badgeModel().value)
        setupBackHandler()
        if (!handleIntentAction(intent)) selectTab(0)
    }
}
