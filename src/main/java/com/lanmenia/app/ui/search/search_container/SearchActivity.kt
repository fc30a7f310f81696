/*
 * Screen that sends typed text and a selected status tab to SearchViewModel and shows the results
 * it publishes in a list. onCreate inflates the binding, then calls setupRecyclerView (which also
 * wires the toolbar input and the tabs) before initObservers, so the adapter and tabs exist before
 * any LiveData is delivered. Text changes go straight to viewModel.search, while tab selections
 * pass through a 200 ms CountDownTimer before setStateFilter, reading the shared tabs list that
 * buildTabs fills. Results return through detailsLiveData into filterResults and the adapter, and
 * totals relabel the tabs.
 */
package com.lanmenia.app.ui.search.search_container

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.search.search_container.domain.model.SearchTab
import com.lanmenia.app.ui.search.search_container.domain.viewmodel.SearchViewModel
import com.sipli.R
import unnamed.ActiveStateView
import unnamed.ActivityHelper
import unnamed.ApiErrorHandler
import unnamed.AttachmentsAdapter
import unnamed.BadgeHelper
import androidx.core.content.ContextCompat
import unnamed.DividerDecoration
import unnamed.EmptyStateItem
import unnamed.RefreshCallback
import unnamed.ActivitySearchBinding
import unnamed.SearchResultItem
import unnamed.SearchText
import unnamed.StringResources

class SearchActivity : BaseActivity(), ActiveStateView, RefreshCallback {

    private lateinit var binding: ActivitySearchBinding

    private val errorHandler = ApiErrorHandler(this, this, this)
    private val viewModel by viewModels<SearchViewModel>()

    private val handler = Handler()
    private var adapter: AttachmentsAdapter? = null
    /**
     * Filled by buildTabs; each index matches a TabLayout position and is read by debounceFilter
     * and trackTabAnalytics.
     */
    private val tabs = mutableListOf<SearchTab>()
    /**
     * Holds the pending debounce so that a newer tab selection can cancel it.
     */
    private var filterTimer: CountDownTimer? = null
    private val listener = SearchIdListener(this)

    companion object {
        // Opens the screen with no transition animation; onPause also passes 0, 0.
        fun start(activity: Activity) {
            val intent = Intent(activity, SearchActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun snackbarAnchorView(): View? = binding.searchContainer

    override fun onNavigateBack() {
        finish()
    }

    /**
     * A refresh request cancels the running request instead of reloading.
     */
    override fun onRefresh() {
        viewModel.cancelRequest()
    }

    /**
     * Clears the list first, so a repeated call does not duplicate entries. The list order sets
     * the tab positions, but the filter values differ from those positions: the fourth tab, at
     * position 3, carries 4.
     */
    fun buildTabs(): List<SearchTab> {
        tabs.clear()

        tabs.add(SearchTab(StringResources.getString(R.string.all), "Filter_All", 0))
        tabs.add(SearchTab(StringResources.getString(R.string.driving), "Filter_Driving", 1))
        tabs.add(SearchTab(StringResources.getString(R.string.standing), "Filter_Standing", 2))
        tabs.add(SearchTab(StringResources.getString(R.string.idling), "Filter_Ignition", 4))
        tabs.add(SearchTab(StringResources.getString(R.string.no_data), "Filter_No_Data", 8))

        return tabs
    }

    /**
     * A throwable with a null message is dropped entirely. A message that contains the
     * unresolved-host text is also suppressed, and any other message goes to errorHandler.
     */
    fun onError(throwable: Throwable) {
        val message = throwable.message
        message?.let {
            if (!message.contains("java.net.UnknownHostException: Unable to resolve host")) {
                errorHandler.handleError(throwable)
            }
        }
    }

    fun hideKeyboard() {
        ActivityHelper.hideKeyboard(this)
    }

    fun setItems(items: List<Any>) {
        adapter?.update(items)
    }

    /**
     * Expects at least five counts, with index i labelling tab i. For example, counts[0] = 12 sets
     * the first tab to its title followed by " (12)". The totals observer checks only that the
     * list is not empty.
     */
    fun updateTabCounts(counts: List<Int>) {
        binding.tabLayout.getTabAt(0)?.text = "${StringResources.getString(R.string.all)} (${counts[0]})"
        binding.tabLayout.getTabAt(1)?.text = "${StringResources.getString(R.string.driving)} (${counts[1]})"
        binding.tabLayout.getTabAt(2)?.text = "${StringResources.getString(R.string.standing)} (${counts[2]})"
        binding.tabLayout.getTabAt(3)?.text = "${StringResources.getString(R.string.idling)} (${counts[3]})"
        binding.tabLayout.getTabAt(4)?.text = "${StringResources.getString(R.string.no_data)} (${counts[4]})"
    }

    fun initObservers() {
        // Each new list stops the load-more indicator and replaces the adapter items.
        viewModel.detailsLiveData.observe(this, Observer { list ->
            binding.recyclerView.setLoading(false)
            filterResults(list)
        })

        // Shows either the progress view or the list, never both.
        viewModel.loadingLiveData.observe(this, Observer { loading ->
            if (loading) {
                binding.recyclerView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
            } else {
                binding.progressView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        })

        viewModel.totalsLiveData.observe(this, Observer { list ->
            if (list.isNotEmpty()) {
                updateTabCounts(list)
            }
        })

        viewModel.errorLiveData.observe(this, Observer {
            onError(it)
        })

        accessManager().accessLiveData().observe(this, Observer { access ->
            onAccessChanged(access)
        })

        // Shows the offline snackbar when connectivity is lost and dismisses the one stored by
        // showSnackbar when it returns.
        App.getInstance().connectivityLiveData.observe(this, Observer {
            if (!it.isConnected) {
                showSnackbar()
            } else {
                offlineSnackbar?.dismiss()
            }
        })
    }

    /**
     * A null access is ignored; the screen closes when access reports that it is not online.
     */
    private fun onAccessChanged(access: Access?) {
        if (access == null) return

        if (!access.online) {
            finish()
        }
    }

    private fun setupTabs() {
        for (tab in buildTabs()) {
            binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(tab.title)
            )
        }
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {

            override fun onTabReselected(tab: Tab?) { }
            override fun onTabUnselected(tab: Tab?) { }
            // A selection both schedules the debounced filter and logs analytics at once, while
            // reselecting a tab does nothing.
            override fun onTabSelected(tab: Tab?) {
                tab?.let {
                    debounceFilter(tab.position)
                    trackTabAnalytics(tab.position)
                }
            }
        })
    }

    private fun initToolbar() {
        binding.searchInput.let {
            // Every text change stops the loading indicator and sends the text, passed through
            // SearchText.normalize, to the view model.
            BadgeHelper.afterTextChanged(it) { text ->
                binding.recyclerView.setLoading(false)
                viewModel.search(SearchText.normalize(text))
            }
        }
        binding.searchInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                ActivityHelper.hideKeyboard(this)
                return@OnEditorActionListener true
            }

            false
        })
        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_search_back_png))
            it.elevation = 0f
        }
    }

    /**
     * Also runs initToolbar and setupTabs, so it must run before initObservers.
     */
    private fun setupRecyclerView() {
        initToolbar()
        setupTabs()
        StringResources.focusInput(binding.searchInput)

        binding.recyclerView.let { recyclerView ->
            adapter = AttachmentsAdapter(this, listener)
            val scale = resources.displayMetrics.density
            val divider = DividerDecoration(ContextCompat.getColor(this, R.color.divider_gray), 1)
            // Converts 72 dp to pixels with rounding: at density 2.0, 72 × 2 + 0.5 = 144.5, which
            // truncates to 144.
            divider.setSizePx((72f * scale + 0.5f).toInt())
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.setHasFixedSize(true)
            recyclerView.addItemDecoration(divider)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Starting to drag the list hides the keyboard.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        hideKeyboard()
                }
            })
            recyclerView.setLifecycle(lifecycle)
            recyclerView.setOnLoadMoreListener(this)
            recyclerView.setLoading(false)
            // A null animator turns off item animations when the list contents are replaced.
            recyclerView.itemAnimator = null
        }
    }

    /**
     * Wraps each Detail together with the current query text. When no results remain, it shows a
     * single EmptyStateItem instead: nothing_found for a blank query and no_results otherwise.
     */
    private fun filterResults(filteredData: List<Detail>) {
        val searchList = mutableListOf<Any>()

        for (detail: Detail in filteredData) {
            searchList.add(SearchResultItem(detail, binding.searchInput.text.toString()))
        }

        if (searchList.isEmpty()) {
            searchList.add(
                EmptyStateItem(
                    StringResources.getString(if (binding.searchInput.text.toString().isBlank()) R.string.nothing_found else R.string.no_results),
                    R.drawable.img_empty_search
                )
            )
        }

        setItems(searchList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(R.color.status_gray)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        setConnectivityHandlingEnabled(false)

        // Covers starting while already offline, before the observers are attached.
        if (!isConnected(this)) {
            showSnackbar()
        }

        setupRecyclerView()
        initObservers()

        App.getInstance().logEvent("CarsSearch", "open")
    }

    private fun trackTabAnalytics(pos: Int) {
        // Guards against a tab position that buildTabs did not fill.
        if (pos < tabs.size) {
            (application as App).logEvent("CarsSearch", tabs[pos].analyticsKey)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The home (back arrow) button closes the screen, and the item is still passed to super.
        if (menuItem.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the transition animation, matching start, and drops any pending handler
        // callbacks.
        overridePendingTransition(0, 0)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Display snackbar
     */
    private fun showSnackbar() {
        // A snackbar is created only when the anchor view exists, and it is stored in
        // offlineSnackbar so the connectivity observer can dismiss it later.
        snackbarAnchorView()?.let { view ->
            offlineSnackbar = BadgeHelper.createConnectivitySnackbar(this, view, false)
        }
    }

    /**
     * Debounce strategy, adding delay between selected, and fired tab
     *
     * @param tabPosition: Selected tab value
     */
    private fun debounceFilter(tabPosition: Int) {
        // Positions outside tabs are ignored. Each valid selection cancels the previous timer and
        // starts a new 200 ms one, so only the last selection in a burst is applied. For example,
        // if tab 1 and then tab 3 are picked within 100 ms, only tabs[3].filter (4) reaches
        // setStateFilter. onTick does nothing.
        if (tabPosition < tabs.size) {
            filterTimer?.cancel()
            filterTimer = object : CountDownTimer(200, 100) {

                override fun onTick(millisUntilFinished: Long) { }

                override fun onFinish() {
                    binding.recyclerView.setLoading(false)
                    viewModel.setStateFilter(tabs[tabPosition].filter)
                }
            }.start()
        }
    }
}
