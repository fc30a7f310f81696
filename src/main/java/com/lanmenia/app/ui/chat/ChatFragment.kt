/*
 * Runs the chat screen as the view half of a presenter pair. The fragment owns the widgets, the
 * two adapters and the floating action button (FAB) menu animations, and it sends most user
 * actions and lifecycle events to ChatPresenterContract. The presenter calls back through ChatView
 * for context-bound services (content resolver, FileProvider, DownloadManager, receivers,
 * permissions) and to push messages, attachments, toasts and snackbars into the UI. onViewCreated
 * builds the presenter, wires the recyclers, listeners and animations that read from it, then
 * starts it. Many context-bound helpers return null, empty or false once the fragment is detached.
 */
package com.lanmenia.app.ui.chat

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.chat.model.FileAttachment
import com.lanmenia.app.utils.NetworkChecker
import com.sipli.R
import java.io.File
import unnamed.ActiveStateView
import unnamed.ApiErrorHandler
import unnamed.Attachment
import unnamed.AttachmentsAdapter
import unnamed.BuildInfo
import unnamed.FragmentMessagesChatBinding
import unnamed.ChatPresenterContract
import unnamed.ChatRepository
import unnamed.ChatUseCase
import unnamed.ChatView
import androidx.core.content.ContextCompat
import unnamed.DownloadHelper
import unnamed.FilePathResolver
import unnamed.LoadingItem
import unnamed.Logger
import unnamed.MultipartPartFactory
import unnamed.PermissionHelper
import unnamed.PreferenceStore
import unnamed.SchedulerProvider
import unnamed.ServiceProvider
import unnamed.disableSpellCheck
import unnamed.getString

class ChatFragment : BaseFragment<FragmentMessagesChatBinding>(), ChatView, ActiveStateView {

    companion object {
        /**
         * The id is stored as an Int and driverId as a Long under these keys; onViewCreated reads
         * them back with the same keys and types, so a change on one side must be made on the
         * other.
         */
        fun newInstance(id: Int, driverId: Long): ChatFragment {
            val fragment = ChatFragment()
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putLong("driverId", driverId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned only through setPresenter; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: ChatPresenterContract
    /**
     * Backs the message list in binding.recycler, while attachmentsAdapter below holds the pending
     * attachments shown in binding.attachmentsList.
     */
    private lateinit var adapter: AttachmentsAdapter
    /**
     * Only slideShow1 and slideHide1 get animationListener, so those two alone drive the animating
     * flag and the final visibility; the 2 and 3 variants play alongside with no callbacks.
     */
    private lateinit var slideShow1: Animation
    private var slideShow2: Animation? = null
    private var slideShow3: Animation? = null
    private lateinit var slideHide1: Animation
    private var slideHide2: Animation? = null
    private var slideHide3: Animation? = null
    /**
     * True between the start and end of a listened animation; toggleFabMenu and hideFabMenu ignore
     * taps while it is set, so show and hide runs cannot overlap.
     */
    private var animating = false
    // Shows the FAB menu while sliding and hides it again once the hide animation has finished
    private val animationListener = object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) = Unit
        // Buttons are made visible at the start of both runs, so the hide animation slides buttons
        // that can actually be seen.
        override fun onAnimationStart(animation: Animation?) {
            animating = true
            setFabVisibility(View.VISIBLE)
        }
        override fun onAnimationEnd(animation: Animation?) {
            animating = false
            // The animation is compared with slideShow1; any other listened animation, namely
            // slideHide1, ends with the menu and overlay gone.
            if (animation == slideShow1) {
                setFabVisibility(View.VISIBLE)
            } else {
                setFabVisibility(View.GONE)
            }
        }
    }
    private lateinit var attachmentsAdapter: AttachmentsAdapter

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Hands the presenter's callback to ChatActivity only while attached; onPause clears it
        // with null so the activity stops calling into a paused presenter.
        if (context != null) {
            (activity as ChatActivity).setChatCallback(presenter.getActivityCallback())
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        (activity as ChatActivity).setChatCallback(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed on; the permissions array is dropped.
        presenter.onPermissionsResult(requestCode, grantResults)
    }

    override fun showToast(stringRes: Int) {
        if (context != null) {
            Toast.makeText(context, stringRes.getString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun navigateBack() {
        (activity as BaseActivity).onNavigateBack()
    }

    override fun pressMenu() {
        navigateBack()
    }

    /**
     * True while the fragment is attached to its activity.
     */
    override fun isActive(): Boolean = isAdded
    override fun showFileRemovedSnackbar(path: String, isLocation: Boolean) {
        val ctx = context ?: return

        val fileName = DownloadHelper.getFileName(path)
        val resolveWord = if (isLocation) R.string.location.getString() else R.string.file.getString()
        // Built as "<location|file> <fileName> <was removed>", with the name taken from the path
        // by DownloadHelper.
        val message = "$resolveWord $fileName ${R.string.lowercased_was_removed.getString()}"

        val snackbar = Snackbar.make(binding.coordinator, message, Snackbar.LENGTH_LONG)

        // Tapping undo asks the presenter to restore the removed item.
        snackbar.setAction(R.string.undo.getString()) { presenter.undoDelete() }
            .setActionTextColor(ContextCompat.getColor(ctx, R.color.snack_green))

        snackbar.addCallback(object : Snackbar.Callback() {
            // Runs on every dismissal, whether from the undo action, a timeout or a swipe, and the
            // event code is not passed on, so onSnackbarDismissed sees all cases alike.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                presenter.onSnackbarDismissed()
            }

            override fun onShown(sb: Snackbar?) {
                super.onShown(sb)
            }
        })
        snackbar.view.setBackgroundColor(ContextCompat.getColor(ctx, R.color.main_dark_gray))
        snackbar.show()
    }
    override fun setPresenter(presenter: ChatPresenterContract) {
        this.presenter = presenter
    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun queryMediaStore(
        imageUri: Uri?,
        projection: Array<String>,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Returns null when detached; otherwise the query goes straight to the content resolver.
        return context?.contentResolver?.query(imageUri!!, projection, selection, selectionArgs, sortOrder)
    }

    override fun getHostActivity(): FragmentActivity? = activity

    override fun logReadMessages(ids: LongArray) {
        // Logs only the number of ids, not the ids themselves.
        Logger.log("sending read messages.. count: ${ids.size}")
    }

    override fun showTooManyFilesError() {
        Toast.makeText(context, R.string.error_too_much_files.getString(), Toast.LENGTH_LONG).show()
    }

    override fun resolveIntent(intent: Intent): ComponentName? {
        // Null when detached or when no installed activity can handle the intent.
        return context?.let { intent.resolveActivity(it.packageManager) }
    }

    override fun registerReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        // Registered with RECEIVER_EXPORTED, so broadcasts from outside the app are delivered to
        // the receiver too.
        context?.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
    }

    override fun getUriForFile(file: File): Uri {
        val ctx = context
        return if (ctx != null) {
            // The authority is "<packageName>.provider" and must match the FileProvider authority
            // registered for the app, or getUriForFile throws; Uri.EMPTY is returned when
            // detached.
            FileProvider.getUriForFile(ctx, "${ctx.applicationContext.packageName}.provider", file)
        } else {
            Uri.EMPTY
        }
    }

    override fun openFile(intent: Intent) {
        if (context != null) {
            // Starts the viewer only if some activity resolves the intent; otherwise a toast
            // reports that the file can't be opened.
            if (intent.resolveActivity(context?.packageManager!!) != null) {
                context?.startActivity(intent)
            } else {
                Toast.makeText(context, R.string.error_file_open.getString(), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun unregisterReceiver(receiver: BroadcastReceiver) {
        context?.unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts here throw if the host activity is not a ChatActivity.
        val serviceProvider = (activity as ChatActivity).getServices().get(ServiceProvider::class.java)

        if (context != null && arguments != null) {
            // The new presenter is not stored here; setupRecyclerViews reads the presenter field
            // right after, so it must already have been set through setPresenter.
            ChatPresenter(
                chatView = this,
                schedulerProvider = SchedulerProvider.getInstance(),
                repository = ChatRepository(serviceProvider!!),
                preferences = PreferenceStore.getInstance(context!!),
                sendMessageUseCase = ChatUseCase(serviceProvider),
                networkChecker = NetworkChecker(context!!),
                chatId = arguments!!.getInt("id"),
                senderId = (activity as ChatActivity).loginManager.getUserId(),
                driverId = arguments!!.getLong("driverId"),
                loginManager = (activity as ChatActivity).loginManager,
                apiErrorHandler = ApiErrorHandler(context!!, this, this@ChatFragment)
            )
        }

        setupRecyclerViews()
        setupClickListeners()
        loadAnimations()
        setChatId(arguments?.getInt("id") ?: 0)

        // Started last so that its first callbacks find the adapters, listeners and animations
        // ready.
        presenter.start()
    }

    private fun setupRecyclerViews() {
        // Both adapters are created only when a context exists; later calls on them throw if this
        // branch was skipped.
        context?.let { ctx ->
            adapter = AttachmentsAdapter(ctx, presenter.getItemClickListener())
            binding.recycler.apply {
                layoutManager = LinearLayoutManager(ctx)
                setHasFixedSize(true)
                // Qualified with this@ChatFragment because inside apply a bare adapter means the
                // RecyclerView's own property.
                adapter = this@ChatFragment.adapter
                setOnLoadMoreListener(presenter.getLoadMoreListener())
            }

            attachmentsAdapter = AttachmentsAdapter(ctx, presenter.getAttachmentClickListener())
            binding.attachmentsList.apply {
                layoutManager = LinearLayoutManager(ctx)
                adapter = attachmentsAdapter
            }
        }
    }

    private fun setupClickListeners() {
        binding.messageInput.disableSpellCheck()
        binding.messageInput.addTextChangedListener(presenter.getTextWatcher())
        binding.sendMessage.setOnClickListener { sendMessage() }
        binding.attachButton.setOnClickListener { presenter.onAttachClick() }
        binding.fabMenu.setOnClickListener { toggleFabMenu() }
        binding.overlay.setOnClickListener { hideFabMenu() }
        binding.fabFile.setOnClickListener { presenter.onFileClick() }
        binding.fabCamera.setOnClickListener { presenter.onCameraClick() }
        binding.fabLocation.setOnClickListener { presenter.onLocationClick() }
    }

    /**
     * The input is cleared whatever the presenter does with the text, and clearing it also fires
     * the presenter's TextWatcher.
     */
    fun sendMessage() {
        val text = binding.messageInput.text.toString()
        presenter.sendTextMessage(text)
        binding.messageInput.text.clear()
    }

    override fun getDisplayName(path: String?): String? {
        return context?.let { BuildInfo.getDisplayName(path, it) }
    }


    override fun getPathFromUri(uri: Uri): String {
        // Empty string when detached.
        val ctx = context ?: return ""
        return FilePathResolver.getPath(ctx, uri)
    }

    override fun onAttachmentsChanged() {
    }

    override fun getFilesDirectory(): File? {
        return context?.filesDir
    }

    override fun createFilePart(partName: String, file: Uri, originFile: File): okhttp3.MultipartBody.Part? {
        return context?.let { MultipartPartFactory.createFormPart(partName, file, it, originFile) }
    }

    override fun showExtensionNotSupported() {
        Toast.makeText(context, R.string.error_extension_not_supported.getString(), Toast.LENGTH_LONG).show()
    }

    /**
     * Null when detached; otherwise the system DownloadManager.
     */
    override fun getDownloadManager(): DownloadManager? {
        val ctx = context ?: return null
        return ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    override fun showCloudFileError() {
        Toast.makeText(context, R.string.error_file_on_cloud.getString(), Toast.LENGTH_LONG).show()
    }

    override fun setProgressVisible(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = visibility
    }

    override fun hasPermissions(permissions: List<String>): Boolean {
        // Reports false when detached, as if permissions were missing.
        return context?.let { PermissionHelper.hasAllPermissions(permissions, it) } ?: false
    }

    override fun getDrawableByRes(resId: Int): Drawable? {
        return context?.let { ContextCompat.getDrawable(it, resId) }
    }

    /**
     * After adding the items the list scrolls to the last position, e.g. 12 items scroll to index
     * 11; the check skips scrolling to -1 when the list is empty.
     */
    override fun appendChatItems(items: ArrayList<Any>, disableStartLess: Boolean) {
        Logger.log("adding ${items.size} new messages")
        adapter.addItems(items)
        if (adapter.itemCount > 0) {
            binding.recycler.scrollToPosition(adapter.itemCount - 1)
        }
        binding.recycler.setStartlessDisabled(disableStartLess)
    }

    /**
     * Drops the loading placeholder, inserts the page at index 0 above the rows already shown, and
     * clears the recycler's loading flag.
     */
    override fun setChatItems(items: ArrayList<Any>, disableStartLess: Boolean) {
        adapter.remove(LoadingItem.create())
        adapter.insertAll(items, 0)
        binding.recycler.setStartlessDisabled(disableStartLess)
        binding.recycler.isLoading = false
    }

    /**
     * Visibility is judged by isFabMenuVisible; taps during an animation are ignored.
     */
    fun toggleFabMenu() {
        if (!animating) {
            if (isFabMenuVisible()) {
                binding.fabFile.startAnimation(slideHide1)
                binding.fabCamera.startAnimation(slideHide2)
                binding.fabLocation.startAnimation(slideHide3)
            } else {
                binding.fabFile.startAnimation(slideShow1)
                binding.fabCamera.startAnimation(slideShow2)
                binding.fabLocation.startAnimation(slideShow3)
            }
        }
    }

    /**
     * Only fabLocation is checked, which works because setFabVisibility shows and hides all three
     * buttons together.
     */
    override fun isFabMenuVisible(): Boolean {
        return binding.fabLocation.visibility == View.VISIBLE
    }

    /**
     * Does nothing while animating or when the menu is already hidden, so repeated overlay taps
     * are harmless.
     */
    override fun hideFabMenu() {
        if (!animating && isFabMenuVisible()) {
            binding.fabFile.startAnimation(slideHide1)
            binding.fabCamera.startAnimation(slideHide2)
            binding.fabLocation.startAnimation(slideHide3)
        }
    }

    fun setChatId(id: Int) {
    }

    override fun removeAttachment(name: String) {
        attachmentsAdapter.removeItem(name)
    }

    override fun enqueueDownload(url: String, filePath: String): Long {
        // Returns 0L instead of a download id when detached.
        return context?.let { DownloadHelper.enqueue(url, filePath, it) } ?: 0L
    }

    override fun addAttachment(attachment: FileAttachment) {
        Logger.log("adding attachment file null: ${attachment.file == null}, name ${attachment.name} uri: ${attachment.uri}, icon ${attachment.drawableIcon}")
        attachmentsAdapter.add(Attachment(attachment))
    }

    override fun hasAttachments(): Boolean {
        // True when at least one attachment is pending.
        return attachmentsAdapter.itemCount > 0
    }

    override fun setAttachButtonVisible(visible: Boolean) {
        binding.sendMessage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The overlay follows the buttons' visibility, and tapping it hides the menu.
     */
    fun setFabVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            binding.fabLocation.show()
            binding.fabFile.show()
            binding.fabCamera.show()
        } else {
            binding.fabLocation.hide()
            binding.fabFile.hide()
            binding.fabCamera.hide()
        }
        binding.overlay.visibility = visibility
    }

    /**
     * Must run before any toggle, since slideShow1 and slideHide1 are lateinit and only these two
     * get the listener.
     */
    fun loadAnimations() {
        slideHide1 = AnimationUtils.loadAnimation(context, R.anim.fab_slide_left_1)
        slideHide2 = AnimationUtils.loadAnimation(context, R.anim.fab_slide_left_2)
        slideHide3 = AnimationUtils.loadAnimation(context, R.anim.fab_slide_left_3)
        slideShow1 = AnimationUtils.loadAnimation(context, R.anim.fab_slide_right_1)
        slideShow2 = AnimationUtils.loadAnimation(context, R.anim.fab_slide_right_2)
        slideShow3 = AnimationUtils.loadAnimation(context, R.anim.fab_slide_right_3)
        slideShow1.setAnimationListener(animationListener)
        slideHide1.setAnimationListener(animationListener)
    }

    override fun inflateBinding(): FragmentMessagesChatBinding {
        // Inflated from the fragment's layoutInflater, without a parent container.
        return FragmentMessagesChatBinding.inflate(layoutInflater)
    }
}
