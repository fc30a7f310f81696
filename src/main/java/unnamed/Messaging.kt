package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanmenia.app.app.App
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity
import com.lanmenia.app.feature.messaging.conversations.ConversationsFragment
import com.lanmenia.app.feature.messaging.conversations.WorkspaceConversationsFragment
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.generated.messaging.conversations.struct.Item
import com.sipli.R
import java.util.Date

/** Why a messaging request failed: the server's message, else the text of [messageRes]. */
sealed class Failure {
    class ApiError(val message: String? = null, @StringRes val messageRes: Int = R.string.error_request_failed) : Failure()
}

/** A value handed to the screen once: [getContentIfNotHandled] gives it the first time only; [content] always. */
class ValueEvent<out T>(val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

/** One row of the conversation list. */
data class ConversationItem(
    val id: Int,
    val type: String,
    val image: String?,
    val iconType: String?,
    val iconColor: String?,
    val title: String?,
    val text: String?,
    val date: Date?,
    val isRead: Boolean,
    val isStarred: Boolean,
    val isMuted: Boolean,
    val unreadCount: Int,
    val isForwarding: Boolean,
    val senderName: String?,
)

/** The search text of the messaging screen, shared with the lists it shows. */
class SearchViewModel : ViewModel() {
    val query = MutableLiveData<String?>()
}

/** The messaging screens' analytics events. */
class MessagesAnalytics {
    fun logCameraClick() = App.get().logEvent("Messages", "camera_click")

    fun logGalleryClick() = App.get().logEvent("Messages", "gallery_click")

    fun logNewConversationClick() = App.get().logEvent("Messages", "new_conversation_click")

    fun trackNewConversation() = App.get().logEvent("Messages", "new_conversation")
}

/** Fetches the conversations of a list from the server; the callback runs on the caller's dispatcher. */
class GetConversationsUseCase(private val apiBase: ApiBase = ApiBase()) {
    class Params(val channelId: Int?, val query: String?)

    interface Callback {
        fun onSuccess(items: List<Item>)
        fun onFailure(error: String)
    }

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(params: Params, callback: Callback) =
        apiBase.request(ConversationsRequest(params.channelId, params.query?.takeIf { it.isNotBlank() })).fold({
            when (val result = it.firstOrNull()) {
                is RpcMethodError -> callback.onFailure(result.message)
                else -> callback.onSuccess(result as? List<Item> ?: emptyList())
            }
        }, callback::onFailure)
}

/** The graph of one conversation screen. */
interface ConversationSubcomponent {
    fun inject(activity: ConversationActivity)

    interface Factory {
        fun create(activity: ConversationActivity): ConversationSubcomponent
    }
}

/** The graph of one conversation list. */
interface ConversationsSubcomponent {
    fun inject(fragment: ConversationsFragment)

    interface Factory {
        fun create(fragment: ConversationsFragment): ConversationsSubcomponent
    }
}

/** The graph of one workspace's conversation list. */
interface WorkspaceConversationsSubcomponent {
    fun inject(fragment: WorkspaceConversationsFragment)

    interface Factory {
        fun create(fragment: WorkspaceConversationsFragment): WorkspaceConversationsSubcomponent
    }
}

/** The graph of one contacts screen. */
interface ContactsSubcomponent {
    fun inject(activity: ContactsActivity)

    interface Factory {
        fun create(activity: ContactsActivity): ContactsSubcomponent
    }
}
