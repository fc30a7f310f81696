/*
 * Loads one workspace's contacts into LiveData. When a contact is tapped, it asks the repository
 * for a conversation with that contact and passes it on as a one-shot event. load must run first,
 * because it stores the workspace id that onContactClick sends. Failures from both requests go to
 * errors.
 */
package com.lanmenia.app.feature.messaging.contacts

import androidx.lifecycle.MutableLiveData
import com.lanmenia.app.feature.messaging.conversation.ConversationRepository
import com.lanmenia.backend_api.generated.messaging.struct.Contact
import com.lanmenia.backend_api.generated.messaging.struct.Conversation
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.StringResources
import unnamed.ValueEvent

/** The contacts of the user (of a workspace), and the conversation opened with one of them. */
class ContactsViewModel(private val repository: ConversationRepository) : BaseViewModel() {
    val contacts = MutableLiveData<List<Contact>>()
    val loading = MutableLiveData(false)
    val errors = MutableLiveData<ValueEvent<String>>()
    val conversation = MutableLiveData<ValueEvent<Conversation>>()
    private var workspaceId: Int? = null

    fun load(workspaceId: Int?) {
        this.workspaceId = workspaceId
        loading.value = true
        launch {
            repository.getContacts(workspaceId).fold({ contacts.value = it }, ::onError)
            // Reached after either fold branch, so a failed request also ends the loading state.
            loading.value = false
        }
    }

    fun onContactClick(contact: Contact) {
        launch { repository.createConversation(contact.id, workspaceId).fold({ conversation.value = ValueEvent(it) }, ::onError) }
    }

    private fun onError(message: String) {
        // The repository returns an empty message when the server sends no data, and that case
        // shows the localized error_request_failed text instead.
        errors.value = ValueEvent(message.ifEmpty { StringResources.getString(com.sipli.R.string.error_request_failed) })
    }
}
