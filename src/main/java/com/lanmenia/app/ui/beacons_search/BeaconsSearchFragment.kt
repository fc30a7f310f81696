package com.lanmenia.app.ui.beacons_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanmenia.app.base.BaseFragment
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.BeaconDetails
import com.lanmenia.app.ui.search.search_toolbar.SearchToolbar
import com.lanmenia.app.utils.extensions.observe
import com.lanmenia.backend_api.generated.bletags.struct.TagLiveLocation
import com.sipli.R
import unnamed.BeaconsSearchFragmentBinding
import unnamed.CarMapSettingsViewModel
import unnamed.FragmentNavigator
import unnamed.SearchToolbarInterface
import unnamed.localizedString

class BeaconsSearchFragment: BaseFragment(), SearchToolbarInterface {

    private lateinit var binding: BeaconsSearchFragmentBinding
    private lateinit var viewModel: BeaconsSearchViewModel
    private lateinit var beaconsAdapter : BeaconsAdapter
    private val searchToolbar = SearchToolbar()
    private lateinit var mapSettingsViewModel: CarMapSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.beacons_search_fragment, container, false)
        return binding.root
    }

    override fun registerNavigator() {
        FragmentNavigator.register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent().inject(this)
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, viewModelFactory).get(BeaconsSearchViewModel::class.java).apply {
            observe(beacons, ::updateListItems)
            observe(noBeaconsVisible, ::showNoBeaconsView)
            observe(noSearchResults, ::showNoSearchResultsView)
            observe(sortDescending, ::setSortIsDescending)
            observe(selectedBeacon, ::onItemSelected)
            loadAllBeacons()
        }
        mapSettingsViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CarMapSettingsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar setters run in runOnCommit, so they only run once the child toolbar fragment
        // has been committed into its container.
        childFragmentManager.beginTransaction()
            .replace(binding.searchToolbarLayout.id, searchToolbar)
            .runOnCommit {
                searchToolbar.showBackArrow()
                searchToolbar.setTitleText(R.string.beacons.localizedString())
                searchToolbar.setSearchHint("${R.string.search.localizedString()}:")
                searchToolbar.removeClearIcon()
                searchToolbar.applyColors()
                // This fragment receives the toolbar's search text, which is forwarded to the view
                // model as a new query.
                searchToolbar.setListener(this)
            }
            .commit()
        setupViews()
    }

    override fun onQueryChanged(phrase: String) {
        viewModel.onSearchQuery(phrase)
    }

    /**
     * Setting up views
     * */
    private fun setupViews(){
        setupRecyclerView()
        // Both empty-state views start hidden; the view model's flags show at most one of them,
        // never both.
        binding.noSearchResultsView.root.isVisible = false
        binding.noBeaconsView.root.isVisible = false
        // Notify viewModel that sort order needs to be changed
        binding.sortButton.setOnClickListener { viewModel.toggleSortOrder() }
    }

    /**
     * Update state of sort button's arrow when sort order changes
     * */
    private fun setSortIsDescending(isDescending: Boolean){
        // A 180 degree turn flips the same arrow icon, so no second drawable is needed for the
        // other order.
        binding.sortButton.rotation = if(isDescending) 180f else 0f
    }

    /**
     * Show/hide exclamation mark view and error text when no beacons found in general
     * */
    private fun showNoBeaconsView(should : Boolean){
        binding.noBeaconsView.root.isVisible = should
    }

    /**
     * Show/hide exclamation mark view and error text when no search results found
     * */
    private fun showNoSearchResultsView(should : Boolean){
        binding.noSearchResultsView.root.isVisible = should
    }

    /**
     * Set items to recyclerview
     * */
    private fun updateListItems(items : List<TagLiveLocation>){
        beaconsAdapter.setItems(items)
    }

    /**
     * Set up recyclerview adapter and specify layout manager
     * */
    private fun setupRecyclerView(){
        // The view model is passed in as the selection listener, so item taps reach
        // onBeaconSelected without going through the fragment.
        beaconsAdapter = BeaconsAdapter(mutableListOf(), viewModel)
        binding.beaconRecyclerView.apply {
            adapter = beaconsAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Unregisters the fragment from FragmentNavigator when the toolbar is detached
     * */
    fun onToolbarDetached(toolbar: Toolbar) {
        FragmentNavigator.unregister(this)
    }

    /**
     * Called when a beacon item is selected: shows the beacon on the map and navigates back
     * */
    private fun onItemSelected(beacon: BeaconDetails?) {
        // The view model resets the selection to null right after each pick, so null is skipped
        // here. Only a real selection shows the beacon and leaves the screen.
        if (beacon != null) {
            mapSettingsViewModel.showBeacon(beacon)
            navigateBack()
        }
    }

    /**
     * Fragment has to be unregistered from FragmentNavigator when its view is destroyed.
     * */
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment is also unregistered in onToolbarDetached, so either path leaves it out of
        // FragmentNavigator.
        FragmentNavigator.unregister(this)
    }

    /**
     * Go to previous fragment when navigation button is pressed
     * */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's back arrow, so it behaves like the system back
        // button.
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Keeps the interface's default search toggle behaviour
     * */
    override fun onSearchRequested() {
        super<SearchToolbarInterface>.onSearchRequested()
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    companion object
}
