/*
 * Shows the user's conversations in a list, fed by the injected ConversationsViewModel and
 * filtered by a search query held in a SearchViewModel shared with the parent fragment.
 * Dependencies are injected in onCreate, views are bound in onViewCreated and observers are
 * attached in onActivityCreated, so the view model and adapter exist before either step uses them.
 * The scroll position is saved into the view model each time scrolling settles and restored when
 * the list is set up again. The autoScroll flag is shared by the scroll listener and the layout
 * manager, keeping the list at the top on changes only while the first row is fully visible.
 */
package com.lanmenia.app.feature.messaging.conversations

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity
import com.lanmenia.app.feature.messaging.conversations.ui.ConversationOptionsBottomDialog
import com.lanmenia.app.ui.BaseFragment
import com.sipli.R
import javax.inject.Inject
import unnamed.ConversationsAdapter
import unnamed.Failure
import unnamed.FragmentConversationsBinding
import unnamed.MessagesAnalytics
import unnamed.SearchViewModel
import unnamed.BadgeHelper
import unnamed.ConversationItem
import unnamed.StringResources

class ConversationsFragment : BaseFragment<FragmentConversationsBinding>() {

    companion object Factory {
        /**
         * Without a workspace id no arguments bundle is set, so getWorkspaceId later returns null.
         */
        fun create(workspaceId: Int? = null): Fragment {
            return ConversationsFragment().apply {
                if (workspaceId != null) {
                    arguments = createArguments(workspaceId)
                }
            }
        }

        fun createArguments(workspaceId: Int): Bundle {
            return Bundle().apply {
                putInt(KEY_WORKSPACE_ID, workspaceId)
            }
        }
    }

    /**
     * Starts true, turns false as soon as scrolling starts, and turns true again only when
     * scrolling stops with the first row fully visible.
     */
    private var autoScroll = true
    @Inject
    lateinit var viewModel: ConversationsViewModel
    private val searchViewModel by viewModels<SearchViewModel>({ requireParentFragment() })
    /**
     * Kept as a field, not per view, so the same instance serves every view of this fragment; its
     * overrides jump to position 0 after any insert or removal while autoScroll is set.
     */
    private val layoutManager = object : LinearLayoutManager(context) {
        fun scrollToTopIfAutoScroll(recyclerView: RecyclerView) {
            if (autoScroll) {
                recyclerView.scrollToPosition(0)
            }
        }

        override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
            super.onItemsAdded(recyclerView, positionStart, itemCount)
            scrollToTopIfAutoScroll(recyclerView)
        }

        override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
            super.onItemsRemoved(recyclerView, positionStart, itemCount)
            scrollToTopIfAutoScroll(recyclerView)
        }
    }

    @Inject
    lateinit var adapter: ConversationsAdapter
    @Inject
    lateinit var messagesAnalytics: MessagesAnalytics
    private lateinit var coordinator: CoordinatorLayout
    private lateinit var hintGroup: Group
    private lateinit var progressBar: ProgressBar
    private lateinit var fabAdd: FloatingActionButton

    override fun inflateBinding(): FragmentConversationsBinding {
        return FragmentConversationsBinding.inflate(layoutInflater)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they can only be attached after the view
     * exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onStart() {
        super.onStart()
        // Clear notifications
        if (userVisibleHint) {
            viewModel.removeNotifications()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Init views
        initViews(view)
    }

    override fun onDestroyView() {
        // The layout manager and the adapter outlive the view: its list lets them go, so the next
        // view's list can take them.
        view?.findViewById<RecyclerView>(R.id.recycler)?.apply { adapter = null; layoutManager = null }
        super.onDestroyView()
    }

    /**
     * Null when the fragment was created without a workspace.
     */
    fun getWorkspaceId() = arguments?.getInt(KEY_WORKSPACE_ID)

    private fun initViews(view: View) {
        bindViews(view)
        setupRecycler(view)
        setupFabClick()
    }

    private fun bindViews(view: View) {
        coordinator = view.findViewById(R.id.coordinator)
        hintGroup = view.findViewById(R.id.hintGroup)
        progressBar = view.findViewById(R.id.progressBar)
        fabAdd = view.findViewById(R.id.fabAdd)
        val searchResult = binding.tvConvoSearchResult
        searchResult.text = StringResources.translate("search_results")
    }

    private fun setupRecycler(view: View) {
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        // The saved state is applied before the manager is attached, so the first layout lands on
        // the restored position; it is null the first time.
        layoutManager.onRestoreInstanceState(viewModel.listState)
        recycler.layoutManager = layoutManager
        adapter.setHasStableIds(true)
        recycler.adapter = adapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Example: a drag sets autoScroll false; if the list then stops with row 0 fully
                // shown it becomes true, but if row 0 is cut off the first fully visible position
                // is 1 and it stays false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.listState = layoutManager.onSaveInstanceState()
                    val firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    autoScroll = firstItemPosition == 0
                } else {
                    autoScroll = false
                }
            }
        })
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(coordinator, message, Snackbar.LENGTH_LONG).show()
    }

    private fun updateMessages(messagesList: List<ConversationItem>) {
        val searchResult = binding.tvConvoSearchResult
        val isNotEmpty = messagesList.isNotEmpty()
        // The results label needs both rows and a non-blank query; a null or whitespace-only query
        // hides it.
        if (isNotEmpty && searchViewModel.query.value?.isNotBlank() == true) {
            searchResult.visibility = View.VISIBLE
        } else {
            searchResult.visibility = View.GONE
        }
        adapter.submitList(messagesList)
        adapter.notifyDataSetChanged()
        // The hint group shows only for an empty list, the opposite case to the results label.
        hintGroup.visibility = if (messagesList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun handleFailure(failure: Failure) {
        if (failure is Failure.ApiError) {
            // Only API errors are shown, and only while the activity is still attached; other
            // failures are dropped. The text falls back to the string resource when the error has
            // no message.
            if ((activity as BaseActivity).isAttached(requireContext())) {
                val message = failure.message ?: StringResources.getString(failure.messageRes)
                showSnackbar(message)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun injectDependencies() {
        // Fills viewModel, adapter and messagesAnalytics; must run before any view or observer
        // setup reads them.
        App.instance.baseComponent
            .conversationsBuilder()
            .create(this)
            .inject(this)
    }

    private fun setupFabClick() {
        fabAdd.setOnClickListener(::onFabClick)
    }

    private fun onFabClick(view: View) {
        // A click after the fragment lost its context is ignored, with no analytics event sent.
        val ctx = context ?: return

        messagesAnalytics.trackNewConversation()

        ContactsActivity.start(ctx, getWorkspaceId())
    }

    private fun setupObservers() {
        // Opens the options sheet for one conversation, passing its id and favorite flag as dialog
        // arguments.
        viewModel.openOptions = { id: Int, isFavorite: Boolean ->
            val args = Bundle().apply {
                putInt("conversationId", id)
                putBoolean("isFavorite", isFavorite)
            }
            BadgeHelper.showDialog(this, ConversationOptionsBottomDialog(), args)
        }
        viewModel.fetchingLive.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == null) return@observe
            setLoading(isLoading)
        }

        viewModel.itemsLive.observe(viewLifecycleOwner) { messagesList ->
            if (messagesList == null) return@observe
            updateMessages(messagesList)
        }

        viewModel.eventsLive.observe(viewLifecycleOwner, Observer {
            val event = it ?: return@Observer
            // Events without content are ignored.
            event.content?.let { error -> handleFailure(error) }
        })

        searchViewModel.query.observe(viewLifecycleOwner) { query ->
            viewModel.query = query
            adapter.filter(query)
        }
    }
}

private const val KEY_WORKSPACE_ID = "workspace_id"
