package com.lanmenia.app.ui.menu.menu_container

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.lanmenia.app.socket.SocketEventHandler
import com.lanmenia.backend_api.generated.app.manager.struct.AccessItem
import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.ApiRequestRepository

/**
 * The main screen's server data: the unread messages count (reloaded on messaging events) and the user's
 * access items; both are loaded again whenever the app is in the foreground and online.
 */
class MenuFragmentActivityViewModel(
    lifecycle: AppLifecycleObserver,
    connectivity: ConnectivityHelper,
    events: SocketEventHandler,
    private val repository: ApiRequestRepository,
) : ViewModel() {
    private val badges = MutableLiveData<BadgeModel?>()
    private val access = MutableLiveData<List<AccessItem>?>()
    private var badgesLoad: Job? = null

    init {
        events.subscribeToEvents(viewModelScope, MESSAGING_EVENTS) { reloadBadges() }
        viewModelScope.launch {
            lifecycle.states().combine(connectivity.states()) { app, net -> app?.isActive() == true && net?.isActive() == true }
                .collect { if (it) reload() }
        }
    }

    fun badgeModel(): LiveData<BadgeModel?> = badges

    fun accessItems(): LiveData<List<AccessItem>?> = access

    /** The access items have reached the access manager. */
    fun onAccessItemsUpdated() {
        access.value = null
    }

    fun reload() {
        reloadBadges()
        viewModelScope.launch { repository.accessItems()?.let { access.value = it } }
    }

    private fun reloadBadges() {
        badgesLoad?.cancel()
        badgesLoad = viewModelScope.launch { repository.unreadMessagesCount()?.let { badges.value = BadgeModel(it) } }
    }

    /** Offline: the counts go to 0, and a count still on its way is dropped so that it does not bring them back. */
    fun clearCounts() {
        badgesLoad?.cancel()
        badges.value = BadgeModel(0)
    }

    class BadgeModel(private val messages: Int) {
        fun messagesCount(): Int = messages
    }

    class Factory(
        private val lifecycle: AppLifecycleObserver,
        private val connectivity: ConnectivityHelper,
        private val events: SocketEventHandler,
        private val repository: ApiRequestRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MenuFragmentActivityViewModel(lifecycle, connectivity, events, repository) as T
    }

    private companion object {
        /** Messaging events: new, deleted and read messages change the unread count. */
        val MESSAGING_EVENTS = (1345..1351).toList()
    }
}
