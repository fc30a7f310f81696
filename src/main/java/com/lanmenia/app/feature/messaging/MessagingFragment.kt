/*
 * Injects itself in onCreate and feeds the search field's text into a SearchViewModel scoped to
 * this fragment. On first creation it puts either the workspace's conversation list or the general
 * one into messagingContainer.
 */
package com.lanmenia.app.feature.messaging

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanmenia.app.app.App
import com.lanmenia.app.feature.messaging.conversations.ConversationsFragment
import com.lanmenia.app.feature.messaging.conversations.WorkspaceConversationsFragment
import com.sipli.R
import javax.inject.Inject
import unnamed.BadgeHelper
import unnamed.MessagesAnalytics
import unnamed.SearchViewModel

/**
 * The messaging screen: a search field over the conversation list (arg "workspace_id": that workspace's list),
 * which reads the search text through the shared SearchViewModel.
 */
class MessagingFragment : Fragment() {
    @Inject lateinit var messagesAnalytics: MessagesAnalytics

    private val searchViewModel by viewModels<SearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.get().baseComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_menu_messaging, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each edit replaces the query with the field's current text.
        BadgeHelper.afterTextChanged(view.findViewById<EditText>(R.id.searchInput)) { searchViewModel.query.value = it }
        // After recreation, the child fragment manager restores the child, so replacing it again
        // would reset the list.
        if (savedInstanceState == null) {
            // containsKey tells a missing id apart from 0, which getInt returns when the key is
            // absent.
            val workspaceId = arguments?.takeIf { it.containsKey("workspace_id") }?.getInt("workspace_id")
            childFragmentManager.beginTransaction()
                .replace(R.id.messagingContainer, workspaceId?.let { WorkspaceConversationsFragment.newInstance(it) } ?: ConversationsFragment.create())
                .commit()
        }
    }
}
