/*
 * Holds the state of one conversation screen as LiveData. setArguments must come first, because
 * refresh, sendMessage and the socket and notification checks all key on the stored conversation
 * id. refresh loads the title and messages from ConversationRepository, and both a successful send
 * and any socket event of this conversation call it again. Picked images stay in the files list
 * until onMessageSent clears it, and every change to that list republishes the attachments and the
 * panel's visibility. One-shot actions and errors go out wrapped in ValueEvent.
 */
package com.lanmenia.app.feature.messaging.conversation

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanmenia.app.ui.chat.model.FileAttachment
import com.lanmenia.backend_api.generated.messaging.struct.ConversationMessage
import com.lanmenia.backend_api.generated.messaging.struct.MessageAttachment
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ConversationUpdated
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageDeleted
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageNew
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageStatusChanged
import com.sipli.R
import java.io.File
import kotlinx.coroutines.launch
import unnamed.Attachment
import unnamed.BaseViewModel
import unnamed.Failure
import unnamed.ValueEvent

/**
 * One conversation: its title and messages from the server, the text and images the user sends, downloads of
 * attachments, and live updates from the socket.
 */
class ConversationViewModel(private val repository: ConversationRepository) : BaseViewModel() {

    sealed class Action {
        class DownloadFile(private val fileName: String, private val url: String, private val mimeType: String) : Action() {
            fun fileName() = fileName
            fun url() = url
            fun mimeType() = mimeType
        }

        object ShowDownloadRationale : Action()
    }

    class Header(private val title: String?) {
        fun title() = title
    }

    class MessagesState(private val items: List<ConversationMessage>) {
        fun items() = items
    }

    /**
     * Reasons shown to the user; only RequestFailed carries data, the Failure built from the
     * server's message.
     */
    sealed class Error {
        object FileOnCloud : Error()
        class RequestFailed(private val failure: Failure) : Error() {
            fun failure() = failure
        }
        object FileUnavailable : Error()
        object MaxImagesExceeded : Error()
        object EmptyMessage : Error()
        object MessageTooLong : Error()
        object NoAppToOpenFile : Error()
    }

    /**
     * Events passed to onSocketEvent; the four message and conversation events each carry the id
     * of the conversation they belong to.
     */
    sealed class SocketEvent {
        class NewMessage(val event: MessageNew) : SocketEvent()
        class MessageRemoved(val event: MessageDeleted) : SocketEvent()
        class StatusChanged(val event: MessageStatusChanged) : SocketEvent()
        class ConversationChanged(val event: ConversationUpdated) : SocketEvent()
        object ChannelRemoved : SocketEvent()
    }

    private val loading = MutableLiveData<Boolean?>()
    private val header = MutableLiveData<Header?>()
    private val messages = MutableLiveData<MessagesState?>()
    private val actions = MutableLiveData<ValueEvent<Action>?>()
    private val errors = MutableLiveData<ValueEvent<Error>?>()
    private val panelVisible = MutableLiveData(false)
    private val attachments = MutableLiveData<List<Attachment>>(emptyList())
    private val openCamera = MutableLiveData<Boolean?>()

    private var conversationId: Int? = null
    private var workspaceId: Int? = null
    /**
     * An opaque saved list state, kept here only so the screen can read it back through listState.
     */
    private var listState: Parcelable? = null
    /**
     * Images picked for the next message; the attachments LiveData is only a published copy of
     * this list.
     */
    private val files = mutableListOf<FileAttachment>()

    fun isLoading(): LiveData<Boolean?> = loading
    fun header(): LiveData<Header?> = header
    fun messages(): LiveData<MessagesState?> = messages
    fun actions(): LiveData<ValueEvent<Action>?> = actions
    fun errors(): LiveData<ValueEvent<Error>?> = errors
    fun attachmentsPanelVisible(): LiveData<Boolean> = panelVisible
    fun attachments(): LiveData<List<Attachment>> = attachments
    fun openCamera(): LiveData<Boolean?> = openCamera

    /** The conversation the screen was opened for (its intent's extras). */
    fun setArguments(id: Int?, workspaceId: Int?, title: String?, members: List<Parcelable>?) {
        conversationId = id
        this.workspaceId = workspaceId
        // A null title leaves the header as it was, and refresh sets it from the server later.
        if (title != null) header.value = Header(title)
    }

    fun refresh() {
        // Does nothing until setArguments has given an id.
        val id = conversationId ?: return
        loading.value = true
        launch {
            repository.getConversation(id).fold({
                header.value = Header(it.title)
                messages.value = MessagesState(it.messages)
            }, ::onRequestFailed)
            // Runs after either branch, so loading also ends when the request fails.
            loading.value = false
        }
    }

    /** Sends [text] with the picked images; false (and an error) when there is nothing to send or the text is too long. */
    fun sendMessage(text: String): Boolean {
        val id = conversationId ?: return false
        // The checks run in this order: no id returns false without an error, empty text with no
        // images gives EmptyMessage, and text over MAX_LENGTH gives MessageTooLong. For example,
        // an empty text with one image passes all three.
        if (text.isEmpty() && files.isEmpty()) return false.also { showError(Error.EmptyMessage) }
        if (text.length > MAX_LENGTH) return false.also { showError(Error.MessageTooLong) }
        // A snapshot, so clearing files in onMessageSent cannot change what this request sends.
        val images = files.toList()
        // Returning true only means the request was started. On success the conversation is
        // reloaded through refresh; on failure the message goes to errors.
        launch { repository.send(id, text, images).fold({ refresh() }, ::onRequestFailed) }
        return true
    }

    fun onMessageSent() {
        files.clear()
        publishAttachments()
    }

    fun addImage(file: File, uri: Uri) {
        // With MAX_IMAGES (5) already picked, a sixth image is refused with MaxImagesExceeded and
        // the list stays unchanged.
        if (files.size >= MAX_IMAGES) return showError(Error.MaxImagesExceeded)
        files.add(FileAttachment(file, file.name, uri, R.drawable.ic_attachment))
        publishAttachments()
    }

    /** A tap on a picked image takes it off. */
    fun onAttachmentClick(id: String) {
        // Images are matched by file name, so every picked image with that name is removed.
        files.removeAll { it.name == id }
        publishAttachments()
    }

    fun onMessageAttachmentClick(attachment: MessageAttachment) {
        // An attachment with an empty url cannot be downloaded, so it raises FileUnavailable
        // instead of an action.
        if (attachment.url.isEmpty()) return showError(Error.FileUnavailable)
        actions.value = ValueEvent(Action.DownloadFile(attachment.name, attachment.url, attachment.mime))
    }

    fun onDownloadPermissionDenied() {
        actions.value = ValueEvent(Action.ShowDownloadRationale)
    }

    /** A downloaded image is shown at once. */
    fun onFileDownloaded(mimeType: String) {
        if (mimeType.startsWith("image/")) openCamera.value = true
    }

    fun showError(error: Error) {
        errors.value = ValueEvent(error)
    }

    /** A push notification of this conversation is dropped ([abort]) while it is shown. */
    fun onMessagingNotification(conversationId: Int, abort: () -> Unit) {
        // While no id is set, this never matches and the notification goes through.
        if (conversationId == this.conversationId) abort()
    }

    fun onSocketEvent(event: SocketEvent) {
        val id = when (event) {
            is SocketEvent.NewMessage -> event.event.conversationId
            is SocketEvent.MessageRemoved -> event.event.conversationId
            is SocketEvent.StatusChanged -> event.event.conversationId
            is SocketEvent.ConversationChanged -> event.event.conversationId
            // ChannelRemoved has no id of its own, so it takes the current one and always passes
            // the check below.
            SocketEvent.ChannelRemoved -> conversationId
        }
        if (id == conversationId) refresh()
    }

    fun listState(): Parcelable? = listState

    fun saveListState(state: Parcelable?) {
        listState = state
    }

    private fun publishAttachments() {
        attachments.value = files.map(::Attachment)
        // The panel shows only while at least one image is picked.
        panelVisible.value = files.isNotEmpty()
    }

    /**
     * An empty server message becomes a null Failure message.
     */
    private fun onRequestFailed(message: String) = showError(Error.RequestFailed(Failure.ApiError(message.ifEmpty { null })))

    companion object {
        const val MAX_LENGTH = 4092
        const val MAX_IMAGES = 5
    }
}
