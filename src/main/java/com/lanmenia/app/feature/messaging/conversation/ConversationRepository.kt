/*
 * Sends each messaging request through ApiBase and narrows the answer to one typed ApiResult.
 * Every public call goes through call, which keeps only the first element of the server's data
 * list. Sending first turns the picked image files into maps of name, mime type and Base64 data on
 * the IO dispatcher, then builds the request.
 */
package com.lanmenia.app.feature.messaging.conversation

import android.util.Base64
import android.webkit.MimeTypeMap
import com.lanmenia.app.ui.chat.model.FileAttachment
import com.lanmenia.backend_api.ApiBase
import com.lanmenia.backend_api.ApiResult
import com.lanmenia.backend_api.generated.messaging.struct.Contact
import com.lanmenia.backend_api.generated.messaging.struct.Conversation
import com.lanmenia.backend_api.generated.messaging.struct.ConversationMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ContactsRequest
import unnamed.CreateConversationRequest
import unnamed.FavoriteConversationRequest
import unnamed.FilterItem
import unnamed.RpcMethodError
import unnamed.SendMessageRequest
import unnamed.ConversationRequest

/** The server's messaging calls: a conversation, sending to it, contacts, new conversations and favourites. */
class ConversationRepository(private val apiBase: ApiBase = ApiBase()) {
    suspend fun getConversation(id: Int): ApiResult<Conversation> = call(ConversationRequest(id))

    /** Sends [text] with the images of [files], read and encoded off the main thread. */
    suspend fun send(id: Int, text: String, files: List<FileAttachment>): ApiResult<ConversationMessage> {
        val attachments = withContext(Dispatchers.IO) {
            // Attachments whose file is null are skipped. The mime type comes from the lowercased
            // extension, so "IMG.PNG" gives "image/png", and an extension MimeTypeMap does not
            // know falls back to image/jpeg. Each file is read whole into memory, and NO_WRAP
            // keeps the Base64 text on one line.
            files.mapNotNull { attachment ->
                val file = attachment.file ?: return@mapNotNull null
                mapOf(
                    "name" to attachment.name,
                    "mime" to (MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/jpeg"),
                    "data" to Base64.encodeToString(file.readBytes(), Base64.NO_WRAP),
                )
            }
        }
        return call(SendMessageRequest(id, text, attachments))
    }

    suspend fun getContacts(workspaceId: Int?): ApiResult<List<Contact>> = call(ContactsRequest(workspaceId))

    suspend fun createConversation(memberId: Int, workspaceId: Int?): ApiResult<Conversation> =
        call(CreateConversationRequest(memberId, workspaceId))

    suspend fun setFavorite(id: Int, isFavorite: Boolean): ApiResult<Any> = call(FavoriteConversationRequest(id, isFavorite))

    /**
     * T is erased, so the cast below is not checked here; a value of the wrong type fails only
     * where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(request: FilterItem): ApiResult<T> = when (val result = apiBase.request(request)) {
        is ApiResult.ApiError -> result
        is ApiResult.ApiSuccess -> when (val value = result.data.firstOrNull()) {
            is RpcMethodError -> ApiResult.ApiError(value.message)
            // An empty data list becomes an error with an empty message, which ContactsViewModel
            // and ConversationViewModel treat as a generic failure.
            null -> ApiResult.ApiError("")
            else -> ApiResult.ApiSuccess(value as T)
        }
    }
}
