/*
 * Hosts a toolbar that switches between a plain toolbar and a search bar (`adaptiveBar`), and
 * reports what the user types to a `SearchToolbarInterface` listener. The menu's search item calls
 * `openSearch`, which hides the toolbar, shows the search bar, focuses the input, shows the
 * keyboard and invalidates the menu so `onPrepareOptionsMenu` hides the search item. Each edit
 * goes through `SearchTextWatcher` and `normalizeQuery` to `onQueryChanged`. `closeSearch`
 * reverses this, installs the toolbar as the action bar again and sends an empty query.
 * `openSearchLocked` sets a flag that makes `closeSearch` do nothing, and the nav icon then calls
 * `onBackClicked` instead.
 */
package com.lanmenia.app.ui.search.search_toolbar

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.ui.BaseFragment
import com.sipli.R
import unnamed.ActivityHelper
import androidx.core.content.ContextCompat
import unnamed.SearchText
import unnamed.FragmentSearchToolbarBinding
import unnamed.SearchToolbarInterface
import unnamed.tintIcon

class SearchToolbar : BaseFragment<FragmentSearchToolbarBinding>() {

    /**
     * Read by `onPrepareOptionsMenu` to hide the search item and by `closeSearchIfOpen`; set by
     * `openSearch` and cleared by `closeSearch`.
     */
    private var searchOpen: Boolean = false
    /**
     * Set only by `openSearchLocked` and never cleared here, so once it is set, every later
     * `closeSearch` call returns early.
     */
    private var searchLocked: Boolean = false
    private var listener: SearchToolbarInterface? = null
    /**
     * Keeps the effect of `hideSearchDivider` so that a later `applyColors` call does not show the
     * divider again.
     */
    private var showDivider: Boolean = true
    private val searchTextWatcher = SearchTextWatcher()

    override fun inflateBinding(): FragmentSearchToolbarBinding {
        return FragmentSearchToolbarBinding.inflate(layoutInflater)
    }

    /**
     * Casts without checking because `onViewCreated` has already rejected hosts that are not
     * `AppCompatActivity`. It runs again on every `closeSearch`, so the listener gets
     * `onToolbarReady` each time the toolbar comes back, not only at creation.
     */
    private fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        listener?.onToolbarReady(binding.toolbar)
    }

    fun showBackArrow() {
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        context?.let {
            (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(it, R.drawable.ic_action_back_white_png))
        }
    }

    fun clearSearchText() {
        binding.searchInput.text?.clear()
    }

    /**
     * Only the IME "done" action closes the search and returns true, which consumes the action.
     * Any other id returns false, so the default editor handling still runs.
     */
    fun handleEditorAction(actionId: Int): Boolean {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            closeSearch()
            return true
        }
        return false
    }

    fun closeSearchIfOpen() {
        if (searchOpen) {
            closeSearch()
        }
    }

    fun removeClearIcon() {
        binding.searchInput.setCompoundDrawables(null, null, null, null)
    }

    fun closeSearch() {
        if (searchLocked) {
            return
        }
        binding.toolbar.visibility = View.VISIBLE
        binding.adaptiveBar.visibility = View.GONE
        setupToolbar()
        searchOpen = false
        activity?.let { ActivityHelper.hideKeyboard(it) }
        // The empty string is sent directly, not through `normalizeQuery`, so the listener can
        // reset its results even though the input text is left in place.
        listener?.onQueryChanged("")
    }

    fun hideSearchDivider() {
        showDivider = false
        binding.searchDivider.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.messages_search, menu)
        val item = menu.findItem(R.id.action_search)
        item.tintIcon()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_search) openSearch() else super.onOptionsItemSelected(item)
    }

    /**
     * This runs again whenever `openSearch` calls `invalidateOptionsMenu`, so the search item is
     * hidden while the search bar is shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.action_search)
        item?.isVisible = !searchOpen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must come before `setHasOptionsMenu` and `setupToolbar`, because those steps cast
        // `activity` to `AppCompatActivity`.
        if (!(activity is AppCompatActivity)) {
            throw IllegalAccessException("Search toolbar can only be used in AppCompatActivity")
        }
        setHasOptionsMenu(true)
        setupToolbar()
        setupListeners()
    }

    private fun setupListeners() {
        // When search is locked it cannot be closed, so the nav icon behaves as a back button for
        // the listener.
        binding.navIcon.setOnClickListener {
            if (searchLocked)
                listener?.onBackClicked()
            else
                closeSearch()
        }
        binding.searchInput.addTextChangedListener(searchTextWatcher)
        binding.searchInput.setOnEditorActionListener { _, actionId, _ -> handleEditorAction(actionId = actionId) }
    }

    /**
     * Returns true so `onOptionsItemSelected` reports the search item as handled. If the input
     * still holds text, clearing it fires the watcher and sends the normalized empty text to the
     * listener.
     */
    fun openSearch(): Boolean {
        listener?.onSearchRequested()
        binding.searchInput.text?.clear()
        binding.toolbar.visibility = View.GONE
        binding.adaptiveBar.visibility = View.VISIBLE
        searchOpen = true
        binding.searchInput.requestFocus()
        context?.let {
            ActivityHelper.showKeyboard(binding.searchInput, it)
        }
        activity?.invalidateOptionsMenu()
        return true
    }

    /**
     * A null input returns "" without calling `SearchText.normalize`; any other input is converted
     * to a String and normalized.
     */
    fun normalizeQuery(s: CharSequence?): String {
        if (s == null) {
            return ""
        }
        return SearchText.normalize(s.toString())
    }

    fun setSearchHint(hint: String) {
        binding.searchInput.hint = hint
    }

    /**
     * Does nothing while the fragment has no context. The same `searchBackground` drawable is set
     * on both the bar and the input.
     */
    fun applyColors() {
        context?.let { context ->
            val searchBackground = ContextCompat.getDrawable(context, R.color.white)
            val hint = ContextCompat.getColor(context, R.color.divider_grey)
            val text = ContextCompat.getColor(context, R.color.text_generic)
            val nav = ContextCompat.getColor(context, R.color.maintenance_status_pending)
            if (showDivider) {
                binding.searchDivider.visibility = View.VISIBLE
            }
            binding.adaptiveBar.background = searchBackground
            binding.searchInput.background = searchBackground
            binding.searchInput.setHintTextColor(hint)
            binding.searchInput.setTextColor(text)
            binding.navIcon.imageTintList = ColorStateList.valueOf(nav)
        }
    }

    /**
     * The flag is set before `openSearch`, so from then on this search bar cannot be closed
     * through `closeSearch`, the IME "done" action or the nav icon.
     */
    fun openSearchLocked() {
        searchLocked = true
        openSearch()
    }

    fun setListener(searchToolbarInterface: SearchToolbarInterface) {
        listener = searchToolbarInterface
    }

    fun setTitleText(title: String) {
        binding.titleText.text = title
    }

    /**
     * Only `onTextChanged` reports. It fires for typing and also for programmatic changes such as
     * `clear()`.
     */
    inner class SearchTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            listener?.onQueryChanged(normalizeQuery(s))
        }
    }
}
