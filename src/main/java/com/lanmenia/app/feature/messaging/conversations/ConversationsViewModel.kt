/*
 * Holds a conversation list, optionally scoped to a channel, and reloads it through
 * GetConversationsUseCase when the query changes, the app becomes active, connectivity returns or
 * a matching socket event arrives. Every reload goes through fetchConversations, whose fetching
 * flag lets one request run at a time; the callback clears that flag on success or failure. Loaded
 * Items are mapped to ConversationItem rows and published to itemsMutable by the observable
 * conversationsModel delegate, while fetchingMutable and eventsMutable carry loading state and
 * one-off failures.
 */
package com.lanmenia.app.feature.messaging.conversations

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity
import com.lanmenia.app.notifications.MessagingNotifHandler
import com.lanmenia.app.socket.SocketEventHandler
import com.lanmenia.app.socket.api.base.Struct
import com.lanmenia.app.socket.api.socket.event.messaging.struct.ChannelBase
import com.lanmenia.app.socket.api.socket.event.messaging.struct.MessagingBase
import com.lanmenia.backend_api.socket.utils.AppLifecycleObserver
import com.lanmenia.backend_api.socket.utils.ConnectivityHelper
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.generated.messaging.conversations.struct.Item
import kotlin.properties.Delegates
import unnamed.BaseViewModel
import unnamed.ConversationItem
import unnamed.ConversationsAdapter
import unnamed.Failure
import unnamed.GetConversationsUseCase
import unnamed.EventSubject
import unnamed.ValueEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.retry
import androidx.lifecycle.viewModelScope

class ConversationsViewModel(
	private val loginManager: LoginManager,
	appLifecycleObserver: AppLifecycleObserver,
	connectivityHelper: ConnectivityHelper,
	eventHandler: SocketEventHandler,
	private val getConversations: GetConversationsUseCase,
	private val notifHandler: MessagingNotifHandler,
	private val channelId: Int?
) : BaseViewModel() {

	/**
	 * fetching is the re-entry guard checked by fetchConversations; items stays null until the
	 * first successful load.
	 */
	private data class ConversationsModel(
		val items: List<ConversationItem>? = null,
		val fetching: Boolean = false
	)

	val fetchingMutable = EventSubject<Boolean>()
	val fetchingLive = fetchingMutable as LiveData<Boolean>
	val itemsMutable = EventSubject<List<ConversationItem>?>()
	val itemsLive = itemsMutable as LiveData<List<ConversationItem>?>
	val eventsMutable = EventSubject<ValueEvent<Failure>>()
	val eventsLive = eventsMutable as LiveData<ValueEvent<Failure>>

	/**
	 * Every assignment, including copies that only change fetching, republishes items to
	 * itemsMutable.
	 */
	private var conversationsModel by Delegates.observable(ConversationsModel()) { _, _, newValue ->
		itemsMutable.value = newValue.items
	}

	var listState: Parcelable? = null

	/**
	 * Each assignment starts a fetch, even when the value is unchanged; it is dropped if a fetch
	 * is already running.
	 */
	var query: String? = null
		set(value) {
			field = value
			fetchConversations()
		}

	init {
		fetchingMutable.value = true
		fetchConversations()
		subscribeToAppLifecycleEvents(appLifecycleObserver)
		subscribeToConnectivityEvents(connectivityHelper)
		subscribeToEvents(eventHandler)
	}

	/////////////////////
	// Events handling //
	/////////////////////

	private fun handleFailure(message: String) {
		// Only a generic ApiError is posted; items are kept, so the list keeps its last results.
		eventsMutable.value = ValueEvent(Failure.ApiError())

		conversationsModel = conversationsModel.copy(fetching = false)
		fetchingMutable.value = false
	}

	//////////////////////////////////
	// Subscription to app lifecycle //
	//////////////////////////////////

	private fun subscribeToAppLifecycleEvents(observer: AppLifecycleObserver) {
		viewModelScope.launch {
			// retry(1) re-collects the states flow once after an exception; a second exception is
			// not caught here.
			observer.states().retry(1).collect(AppLifecycleEmitter(this@ConversationsViewModel))
		}
	}

	/////////////////////////////////////
	// Subscription to connectivity //
	/////////////////////////////////////

	private fun subscribeToConnectivityEvents(helper: ConnectivityHelper) {
		viewModelScope.launch {
			helper.states().retry(1).collect(ConnectivityEmitter(this@ConversationsViewModel))
		}
	}

	///////////////////////////
	// Subscription to socket //
	///////////////////////////

	private fun subscribeToEvents(handler: SocketEventHandler) {
		// Socket event ids
		val subscriptions = mutableListOf(
			1351,
			1349,
			1350,
			1347,
			1345,
			1348
		)

		// Extra events when the list belongs to a channel
		channelId?.let {
			// These four ids are added only for a channel-scoped list.
			subscriptions.add(1361)
			subscriptions.add(1357)
			subscriptions.add(1359)
			subscriptions.add(1358)
		}

		handler.subscribeToEvents(viewModelScope, subscriptions) { onSocketStruct(it) }
	}

	fun onSocketStruct(struct: Struct) {
		when (struct) {
			is MessagingBase -> {
				// A messaging event reloads only when its medium is "general" and its channelId
				// equals this list's channelId; a ChannelBase always reloads, and any other struct
				// is ignored.
				if (struct.medium == "general") {
					if (struct.channelId == channelId) {
						fetchConversations()
					}
				}
			}
			is ChannelBase -> {
				fetchConversations()
			}
		}
	}


	///////////////
	// Functions //
	///////////////

	private class FetchConversationsCallback(val model: ConversationsViewModel): GetConversationsUseCase.Callback {

		/**
		 * Both paths clear the fetching flag, which is what lets the next fetchConversations call
		 * run.
		 */
		override fun onSuccess(items: List<Item>) {
			model.applyItems(items)
		}

		override fun onFailure(error: String) {
			model.handleFailure(error)
		}

	}

	fun applyItems(list: List<Item>) {
		val fixedList = mapItems(list)
		// Items are published through the delegate before fetchingMutable turns false.
		conversationsModel = conversationsModel.copy(items = fixedList, fetching = false)
		fetchingMutable.value = false
	}

	fun removeNotifications() {
		if (channelId == null) {
			notifHandler.removeNotifForIndividualConversations()
		}
		// Nothing per-conversation is removed before the first successful load, since items is
		// still null.
		conversationsModel.items?.let { notifHandler.removeNotifForConversations(it.map { it.id }) }
	}

	private fun mapItems(list: List<Item>): MutableList<ConversationItem> {
		val fixedList = mutableListOf<ConversationItem>()

		list.forEach {
			// A missing last message counts as unread.
			val isLastMessageRead = it.lastMessage?.statusCurrentMember == "read"
			val lastMessageAt = DateUtil.toLocalDate(it.lastMessageAt)
			// Example: an individual item with no conversationWith in a channel-scoped list is
			// flagged as forwarding; the same item with channelId null is not.
			val isIndividualDraft = (it.type == "individual" && channelId != null && it.conversationWith == null)
			// Without text, fall back to the first attachment's name or the first location's address
			var lastMessageText = it.lastMessage?.text
			if (lastMessageText.isNullOrEmpty()) {
				val lastMessage = it.lastMessage
				if (lastMessage != null) {
					// Example: text "" with attachments [a, b] shows a.name; with no attachments
					// the first gps address is used, and if that is missing the text stays empty
					// or null.
					val attachment = lastMessage.attachments?.firstOrNull()
					if (attachment != null) {
						lastMessageText = attachment.name
					} else {
						lastMessage.gps?.firstOrNull()?.address?.let { address ->
							lastMessageText = address
						}
					}
				}
			}

			fixedList.add(ConversationItem(
				id = it.id.toInt(),
				type = it.type,
				image = it.groupImage?.url,
				iconType = it.iconType,
				iconColor = it.iconColor,
				title = it.title,
				text = lastMessageText,
				date = lastMessageAt,
				isRead = isLastMessageRead,
				isStarred = it.isFavorite,
				isMuted = it.isMuted,
				unreadCount = it.unreadTotal,
				isForwarding = isIndividualDraft,
				senderName = it.lastMessage?.sender?.title
				))
		}

		return fixedList
	}

	fun fetchConversations() {
		// Calls made while a request is running are dropped, not queued.
		if (!conversationsModel.fetching) {
			// The flag is set before launching, so a second call arriving before the coroutine
			// starts is also dropped.
			fetchingMutable.value = true
			conversationsModel = conversationsModel.copy(fetching = true)
			viewModelScope.launch {
				getConversations(GetConversationsUseCase.Params(channelId, query), FetchConversationsCallback(this@ConversationsViewModel))
			}
		}
	}

	val conversationListener = object : ConversationsAdapter.ConversationListener {
		override fun onConversationClick(context: Context, channelId: Int?, text: String?) {
			// The clicked conversation's channelId and this list's own channelId are both passed
			// on.
			ConversationActivity.start(context, channelId, this@ConversationsViewModel.channelId, text)
		}

		override fun onOptionsClick(channelId: Int, isGroup: Boolean) {
			openOptions(channelId, isGroup)
		}

	}
	/**
	 * Default does nothing; option clicks are lost until the host assigns a handler.
	 */
	var openOptions: (channelId: Int, isGroup: Boolean) -> Unit = { _, _ -> }

	///////////////
	// Factories //
	///////////////

	class ConversationsViewModelFactory(
		private val loginManager: LoginManager,
		private val appLifecycleObserver: AppLifecycleObserver,
		private val connectivityHelper: ConnectivityHelper,
		private val socketEventHandler: SocketEventHandler,
		private val getConversations: GetConversationsUseCase,
		private val notifHandler: MessagingNotifHandler,
		private val channelId: Int?
	) : ViewModelProvider.NewInstanceFactory() {

			/**
			 * Always builds a ConversationsViewModel with the stored dependencies, whatever
			 * modelClass is requested.
			 */
			override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return ConversationsViewModel(loginManager, appLifecycleObserver, connectivityHelper, socketEventHandler, getConversations, notifHandler, channelId) as T
		}

	}

}
