/*
 * Shows one workspace's conversation list. The view model pushes loading flags, item lists and
 * one-shot failures through LiveData, and the fragment turns them into a progress bar, the list
 * with its empty-state hint, and snackbars. Dependencies are injected in onCreate, views are bound
 * in onViewCreated, and observers are attached in onActivityCreated, so the bound views exist
 * before any emission reaches them. The layout manager and adapter are fragment fields that
 * outlive each view, and the list position is kept in viewModel.listState between views. An atTop
 * flag, set by the scroll listener, lets the layout manager jump back to row 0 when items change
 * while the user is at the top.
 */
package com.lanmenia.app.feature.messaging.conversations

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.app.App
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity
import com.lanmenia.app.feature.messaging.conversations.ui.ConversationOptionsBottomDialog
import com.lanmenia.app.ui.BaseFragment
import com.sipli.R
import javax.inject.Inject
import unnamed.Failure
import unnamed.FragmentConversationsBinding
import unnamed.ConversationsAdapter
import unnamed.MessagesAnalytics
import unnamed.ValueEvent
import unnamed.BadgeHelper
import unnamed.ConversationItem
import unnamed.StringResources

class WorkspaceConversationsFragment : BaseFragment<FragmentConversationsBinding>() {
    @Inject
    lateinit var viewModel: ConversationsViewModel

    @Inject
    lateinit var adapter: ConversationsAdapter

    @Inject
    lateinit var messagesAnalytics: MessagesAnalytics

    companion object {
        private const val ARGS_WORKSPACE_ID = "workspace_id"
        fun newInstance(workspaceId: Int?): Fragment =
            WorkspaceConversationsFragment().apply {
                // With a null workspace id no arguments bundle is set, so workspaceId later reads
                // null.
                workspaceId?.let { arguments = createArguments(it) }
            }

        private fun createArguments(workspaceId: Int) = Bundle().apply {
            putInt(ARGS_WORKSPACE_ID, workspaceId)
        }
    }

    private lateinit var coordinator: CoordinatorLayout
    private lateinit var hintGroup: Group
    private lateinit var progressBar: ProgressBar
    private lateinit var fabAdd: FloatingActionButton

    override fun inflateBinding() = FragmentConversationsBinding.inflate(layoutInflater)

    /**
     * Null only when there is no arguments bundle; getInt on a bundle without the key would give 0
     * instead.
     */
    private val workspaceId get() = arguments?.getInt(ARGS_WORKSPACE_ID)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onStart() {
        super.onStart()
        // Notifications are cleared on start only while the fragment is flagged as visible to the
        // user.
        if (userVisibleHint) {
            viewModel.removeNotifications()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    override fun onDestroyView() {
        // The layout manager and the adapter outlive the view: its list lets them go, so the next
        // view's list can take them.
        view?.findViewById<RecyclerView>(R.id.recycler)?.apply { adapter = null; layoutManager = null }
        super.onDestroyView()
    }

    private fun setupViews(view: View) {
        bindViews(view)
        setupRecyclerView(view)
        setupFabClick()
    }

    private fun bindViews(view: View) {
        coordinator = view.findViewById(R.id.coordinator)
        hintGroup = view.findViewById(R.id.hintGroup)
        progressBar = view.findViewById(R.id.progressBar)
        fabAdd = view.findViewById(R.id.fabAdd)

        binding.tvConvoSearchResult.text = StringResources.translate("search_results")
    }

    private fun showSnackbar(message: String) =
        Snackbar.make(coordinator, message, Snackbar.LENGTH_LONG).show()

    private fun showMessages(messagesList: List<ConversationItem>) {
        // The search-results label and the hint are opposites: an empty list hides the label and
        // shows the hint, and any item reverses both.
        binding.tvConvoSearchResult.visibility = if (messagesList.isEmpty()) View.GONE else View.VISIBLE
        adapter.submitList(messagesList)
        adapter.notifyDataSetChanged()
        // set hint visibility
        hintGroup.visibility = if (messagesList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showFailure(failure: Failure) = when (failure) {
        is Failure.ApiError -> {
            // The server's text is preferred, and the string resource is used only when message is
            // null.
            val message = failure.message ?: StringResources.getString(failure.messageRes)
            showSnackbar(message)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun injectDependencies() =
        App.instance().baseComponent.workspaceConversationsBuilder().create(this).inject(this)

    private fun setupFabClick() {
        fabAdd.setOnClickListener {
            // A click arriving after the fragment is detached finds no context and is dropped
            // before the analytics log.
            val context = this.context ?: return@setOnClickListener

            messagesAnalytics.logNewConversationClick()
            ContactsActivity.start(context, workspaceId)
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner ends each observer with its view, so a recreated view
        // does not add duplicates.
        viewModel.fetchingLive.observe(viewLifecycleOwner) { loading ->
            loading ?: return@observe
            showLoading(loading)
        }
        viewModel.itemsLive.observe(viewLifecycleOwner) { messages ->
            messages ?: return@observe
            showMessages(messages)
        }
        viewModel.eventsLive.observe(viewLifecycleOwner) { event: ValueEvent<Failure>? ->
            event ?: return@observe
            // A null from getContentIfNotHandled skips the snackbar, so a failure is not shown
            // again for an event already handled.
            event.getContentIfNotHandled()?.let(::showFailure)
        }
        // The dialog gets its data only through these two bundle keys, so it has to read them
        // under the same names.
        viewModel.openOptions = { conversationId, isFavorite ->
            val bundle = Bundle().apply {
                putInt("conversationId", conversationId)
                putBoolean("isFavorite", isFavorite)
            }
            BadgeHelper.showDialog(this@WorkspaceConversationsFragment, ConversationOptionsBottomDialog(), bundle)
        }
    }

    private fun setupRecyclerView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler)
        // The saved state is restored before the manager is attached, so the first layout uses it.
        // On the first show listState may be null.
        layoutManager.onRestoreInstanceState(viewModel.listState)
        recyclerView.layoutManager = layoutManager
        // RecyclerView refuses to change stable-id mode once an adapter has registered observers,
        // so this must come before the adapter is attached.
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // For example, if scrolling stops with position 0 fully visible, atTop becomes
                // true, and if it stops at 3, it becomes false. Any drag or settle clears it at
                // once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.listState = layoutManager.onSaveInstanceState()
                    val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                    this@WorkspaceConversationsFragment.atTop = first == 0
                } else {
                    this@WorkspaceConversationsFragment.atTop = false
                }
            }
        })
    }

    /**
     * Starts true so the first load keeps the list pinned at the top.
     */
    private var atTop = true

    /**
     * One instance per fragment, reused by every view it creates, which is why onDestroyView
     * detaches it.
     */
    private val layoutManager = object : LinearLayoutManager(context) {

        private fun scrollToTop(recyclerView: RecyclerView) {
            if (atTop) {
                recyclerView.scrollToPosition(0)
            }
        }

        // Inserting at position 0 normally keeps the old first row anchored and pushes the new row
        // above the viewport. Scrolling to 0 while atTop brings it into view.
        override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
            super.onItemsAdded(recyclerView, positionStart, itemCount)
            scrollToTop(recyclerView)
        }

        override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
            super.onItemsRemoved(recyclerView, positionStart, itemCount)
            scrollToTop(recyclerView)
        }
    }
}
