/*
 * Builds the workspaces subcomponent for this fragment and injects its view model and adapter; the
 * view model only holds a ConversationRepository.
 */
package com.lanmenia.app.feature.messaging.workspaces

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanmenia.app.app.App
import com.lanmenia.app.feature.messaging.conversation.ConversationRepository
import com.sipli.R
import javax.inject.Inject
import unnamed.WorkspacesAdapter

/** The user's messaging workspaces, as the object graph builds and injects them. */
class WorkspacesFragment : Fragment(R.layout.fragment_workspaces_li) {
    @Inject lateinit var viewModel: WorkspacesViewModel
    @Inject lateinit var adapter: WorkspacesAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, before any view is made, so the lateinit fields are set before they
        // can be read.
        App.get().baseComponent.workspacesBuilder().create(this).inject(this)
    }
}

class WorkspacesViewModel(val repository: ConversationRepository) : ViewModel()
