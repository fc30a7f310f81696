/*
 * Connects the driver chat screen to its presenter and to the server. ChatView and
 * ChatPresenterContract are the two sides the screen and presenter implement. ChatService declares
 * the Retrofit calls, and ServiceProvider builds them. ChatRepository loads a page of messages and
 * ChatUseCase sends one; both run their call through the private run helper, which blocks until
 * the answer comes. The remaining helpers keep the last-read message id, download chat files, turn
 * picked files into readable paths and switch off spell-check suggestions in text fields.
 */
package unnamed

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.text.InputType
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.lanmenia.app.ui.chat.ChatActivity
import com.lanmenia.app.ui.chat.model.FileAttachment
import com.lanmenia.app.ui.chat.model.GetMessagesResponse
import com.lanmenia.app.ui.chat.model.MessageResponse
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** The driver chat screen, as its presenter drives it. */
interface ChatView {
    fun showToast(stringRes: Int)
    fun navigateBack()
    fun pressMenu()
    fun finishActivity()
    fun showFileRemovedSnackbar(path: String, isLocation: Boolean)
    fun setPresenter(presenter: ChatPresenterContract)
    /**
     * Takes the same arguments as ContentResolver.query and returns its cursor, or null.
     */
    fun queryMediaStore(imageUri: Uri?, projection: Array<String>, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor?
    fun getUriForFile(file: File): Uri
    fun openFile(intent: Intent)
    fun getDisplayName(path: String?): String?
    fun getPathFromUri(uri: Uri): String
    fun getFilesDirectory(): File?
    fun createFilePart(partName: String, file: Uri, originFile: File): MultipartBody.Part?
    fun getDownloadManager(): DownloadManager?
    fun enqueueDownload(url: String, filePath: String): Long
    fun getHostActivity(): FragmentActivity?
    fun resolveIntent(intent: Intent): ComponentName?
    fun registerReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter)
    fun unregisterReceiver(receiver: BroadcastReceiver)
    fun hasPermissions(permissions: List<String>): Boolean
    fun getDrawableByRes(resId: Int): Drawable?
    fun logReadMessages(ids: LongArray)
    fun showTooManyFilesError()
    fun showExtensionNotSupported()
    fun showCloudFileError()
    fun setProgressVisible(show: Boolean)
    fun appendChatItems(items: ArrayList<Any>, disableStartLess: Boolean)
    fun setChatItems(items: ArrayList<Any>, disableStartLess: Boolean)
    fun onAttachmentsChanged()
    fun addAttachment(attachment: FileAttachment)
    fun hasAttachments(): Boolean
    fun removeAttachment(name: String)
    fun setAttachButtonVisible(visible: Boolean)
    fun isFabMenuVisible(): Boolean
    fun hideFabMenu()
}

/** What the driver chat screen asks of its presenter. */
interface ChatPresenterContract {
    fun start()
    fun onResume()
    fun onPause()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onPermissionsResult(requestCode: Int, grantResults: IntArray)
    fun getActivityCallback(): ChatActivity.ChatCallback
    fun getItemClickListener(): ItemIdClickListener
    fun getLoadMoreListener(): RefreshCallback
    fun getAttachmentClickListener(): ItemIdClickListener
    fun getTextWatcher(): SimpleTextWatcher
    fun undoDelete()
    fun onSnackbarDismissed()
    fun onAttachClick()
    fun onFileClick()
    fun onCameraClick()
    fun onLocationClick()
    fun sendTextMessage(text: String)
}

/** The server's driver chat calls. */
interface ChatService {
    /** A page of the chat of a car's driver, newest first: [limit] messages older than [beforeId] (the newest when null). */
    @GET("api/app/chat/messages.json")
    fun getMessages(@Query("key") key: String, @Query("car_id") carId: Int, @Query("driver_id") driverId: Long,
                    @Query("before_id") beforeId: Int?, @Query("limit") limit: Int): Call<GetMessagesResponse>

    /** Sends a message: its text, its type (Message.TYPE_*), the place shared as JSON and the files. */
    @Multipart
    @POST("api/app/chat/send.json")
    fun sendMessage(@Query("key") key: String, @Query("car_id") carId: Int, @Query("driver_id") driverId: Long,
                    @Part("message") message: RequestBody, @Part("type") type: RequestBody, @Part("gps") gps: RequestBody?,
                    @Part files: List<MultipartBody.Part>): Call<MessageResponse>
}

/** The REST services the chat screen reaches the server through. */
class ServiceProvider(private val apiClient: ApiClient) {
    /**
     * Retrofit creates the proxy once, on first use; Kotlin's default lazy is synchronized, so
     * threads that race still share one instance.
     */
    val chatService: ChatService by lazy { apiClient.create(ChatService::class.java) }
}

/**
 * Call.execute blocks the calling thread. A 2xx response returns its body, and a 2xx response with
 * no body throws NullPointerException through the !!. Any other status throws HttpException, which
 * carries the response.
 */
private fun <T> Call<T>.run(): T = execute().let { response -> if (response.isSuccessful) response.body()!! else throw HttpException(response) }

/** Loads a page of chat messages. */
class ChatRepository(private val services: ServiceProvider) : RequestExecutor<ChatRepository.Values, GetMessagesResponse>() {
    /**
     * Each field maps to the getMessages query parameter of the same meaning. A null beforeId asks
     * for the newest page.
     */
    class Values(val key: String, val carId: Int, val driverId: Long, val beforeId: Int?, val limit: Int) : RequestValues

    override fun execute(values: Values): GetMessagesResponse =
        services.chatService.getMessages(values.key, values.carId, values.driverId, values.beforeId, values.limit).run()
}

/** Sends a chat message with its attachments (files, photos, a place). */
class ChatUseCase(private val services: ServiceProvider) : RequestExecutor<ChatUseCase.Values, MessageResponse>() {
    class Values(val key: String, val carId: Int, val driverId: Long, val text: String, val type: String, val gps: String?,
                 val files: List<MultipartBody.Part>) : RequestValues

    override fun execute(values: Values): MessageResponse = services.chatService.sendMessage(
        values.key, values.carId, values.driverId, MultipartPartFactory.toMediaType(values.text),
        MultipartPartFactory.toMediaType(values.type), values.gps?.let(MultipartPartFactory::toMediaType), values.files
    ).run()
}

/** The app's small stored values (the chat's last read message). */
class PreferenceStore private constructor(context: Context) {
    /**
     * A private preferences file named "chat", shared by every caller of the singleton.
     */
    private val prefs = context.getSharedPreferences("chat", Context.MODE_PRIVATE)

    /**
     * A key that was never stored reads as 0.
     */
    fun getLong(key: String): Long = prefs.getLong(key, 0)

    /**
     * apply updates the in-memory value at once and writes it to disk in the background, so this
     * call does not block.
     */
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    companion object {
        // @Volatile makes the instance assigned inside the lock visible to threads that read it
        // without locking.
        @Volatile private var instance: PreferenceStore? = null

        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads from both creating one. Only the application context is kept, so
        // no Activity is held alive by the singleton.
        fun getInstance(context: Context): PreferenceStore =
            instance ?: synchronized(this) { instance ?: PreferenceStore(context.applicationContext).also { instance = it } }
    }
}

/** Downloads of chat files with the DownloadManager, into the app's Downloads folder. */
object DownloadHelper {
    /**
     * Takes the text after the last '/': "chat/files/report.pdf" gives "report.pdf". A path with
     * no '/' comes back whole.
     */
    fun getFileName(path: String): String = path.substringAfterLast('/')

    fun getFile(fileName: String, context: Context) = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)

    /**
     * Both the title and the stored file name come from the last segment of path, not of url, so
     * getFile(getFileName(path), context) points at the downloaded file. The notification stays
     * visible after the download completes. Returns the DownloadManager id of the download.
     */
    fun enqueue(url: String, path: String, context: Context): Long =
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
            DownloadManager.Request(Uri.parse(url)).setTitle(getFileName(path))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, getFileName(path))
        )
}

/** A file the user picked, as a path the app can read: a content file is copied into the app's cache first. */
object FilePathResolver {
    fun getPath(context: Context, uri: Uri): String {
        // Non-content URIs, such as file URIs, are used as they are; a URI with no path gives an
        // empty string.
        if (uri.scheme != "content") return uri.path.orEmpty()
        // The copy is named after the display name from BuildInfo, or "file" when there is none,
        // so a later pick with the same name overwrites the earlier copy.
        val file = File(context.cacheDir, BuildInfo.getDisplayName(uri.toString(), context) ?: "file")
        // When the resolver gives no stream, nothing is copied and the cache path is still
        // returned.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }
}

fun EditText.disableSpellCheck() {
    // The OR keeps the field's existing input type and flags and only adds the no-suggestions
    // flag.
    inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
}

/** The text of a string resource. */
fun @receiver:StringRes Int.getString(): String = StringResources.getString(this)
