/*
 * Runs one messaging conversation screen: it reads the conversation extras, hands them to
 * ConversationViewModel, and renders what the view model publishes as LiveData (loading, header,
 * messages, one-shot actions and errors, attachments) into the list, title and snackbars. User
 * input (typing, send, plus menu, camera, gallery, download permission) and socket events go back
 * into the view model, which owns the conversation state. onCreate must run in order: inflate the
 * binding, inject, pass arguments, build views, then attach observers, because each step uses
 * fields set by the one before. The notification receiver is live only between onStart and onStop,
 * and the shared autoScroll flag links the scroll listener to the custom layout manager.
 */
package com.lanmenia.app.feature.messaging.conversation

import android.animation.Animator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.feature.messaging.conversation.util.FileDownloadHelper
import com.lanmenia.app.utils.CameraPreview
import com.sipli.R
import dagger.Lazy
import java.io.File
import javax.inject.Inject
import unnamed.ActivityHelper
import unnamed.AttachmentsAdapter
import unnamed.Attachment
import androidx.core.content.ContextCompat
import unnamed.ActivityConversationBinding
import unnamed.Failure
import unnamed.ImageTakeHelper
import unnamed.ItemIdClickListener
import unnamed.ConversationAdapter
import unnamed.MessagesAnalytics
import unnamed.SimpleTextWatcher
import unnamed.StringResources
import unnamed.ValueEvent

class ConversationActivity : BaseActivity(), ImageTakeHelper.ImageTakeListener {

    companion object {

        /**
         * Opens the screen with extras built by createArguments; every argument is optional.
         */
        fun start(
            context: Context,
            id: Int? = null,
            workspaceId: Int? = null,
            title: String? = null,
            members: List<Parcelable>? = null,
        ) {
            context.startActivity(
                Intent(context, ConversationActivity::class.java)
                    .putExtras(createArguments(id, workspaceId, title, members))
                ,
            )
        }

        /**
         * A null argument leaves its key out, and the activity reads a missing id or workspaceId
         * back as null through the -1 default. An id passed as -1 reads back as null too.
         */
        fun createArguments(
            id: Int?,
            workspaceId: Int?,
            title: String?,
            members: List<Parcelable>? = null,
        ): Bundle {
            return Bundle().apply {
                if (id != null) putInt("id", id)
                if (workspaceId != null) putInt("workspaceId", workspaceId)
                if (title != null) putString("title", title)
                if (members != null) putParcelableArrayList("members", ArrayList(members))
            }
        }
    }

    /**
     * Listens for the app's own messaging-notification broadcast while the screen is started. It
     * gives the view model a callback that calls abortBroadcast, so the view model decides whether
     * later receivers still get it.
     */
    class NotificationBroadcastReceiver(val viewModel: ConversationViewModel) : BroadcastReceiver() {

        companion object {

            private const val ACTION = "createMessagingNotification"
            private const val CONVERSATION_ID = "conversationId"
        }

        /**
         * A missing extra and an explicit 0 both map to null.
         */
        private fun Intent.getConversationId(): Int? {
            val id = getIntExtra(CONVERSATION_ID, 0)
            return if (id == 0) null else id
        }

        private fun onMessagingNotifCreated(intent: Intent) {
            // A broadcast without a usable conversation id is ignored and never aborted.
            val conversationId = intent.getConversationId() ?: return
            viewModel.onMessagingNotification(conversationId) { abortBroadcast() }
        }

        fun register(context: Context) {
            val filter = IntentFilter().apply {
                // In an ordered broadcast, priority 1 puts this receiver ahead of receivers at the
                // default priority 0, so it can abort before they run.
                priority = 1
                addAction(ACTION)
            }
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
        }

        fun unregister(context: Context) {
            context.unregisterReceiver(this)
        }

        /**
         * A null intent or any other action is ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                ACTION -> onMessagingNotifCreated(intent)
            }
        }
    }

    private lateinit var titleView: TextView
    private lateinit var emptyImage: View
    private lateinit var progressBar: ProgressBar
    private lateinit var coordinator: CoordinatorLayout
    private lateinit var messageInput: EditText
    private lateinit var sendMessage: View
    private lateinit var sendMessageIcon: ImageView

    private lateinit var imageTakeHelper: ImageTakeHelper

    /**
     * lazy defers the colour lookup until first use, after the activity has a usable context;
     * property initialisers run during construction, which is too early.
     */
    private val colorButtonEnabled by lazy { ContextCompat.getColor(this, R.color.colorPrimary) }
    private val colorButtonDisabled by lazy { ContextCompat.getColor(this, R.color.button_disabled) }

    /**
     * Written by the scroll listener and read by layoutManager. It starts true, so the first load
     * lands on the newest message.
     */
    private var autoScroll = true
    @Inject
    lateinit var viewModel: ConversationViewModel
    @Inject
    lateinit var adapter: ConversationAdapter
    @Inject
    lateinit var notificationBroadcastReceiver: NotificationBroadcastReceiver
    @Inject
    lateinit var fileDownloadHelper: Lazy<FileDownloadHelper>
    @Inject
    lateinit var messagesAnalytics: MessagesAnalytics
    private lateinit var attachmentsAdapter: AttachmentsAdapter
    private lateinit var binding: ActivityConversationBinding
    /**
     * Also scrolls to the end whenever the adapter reports inserted or removed ranges, as long as
     * autoScroll is on.
     */
    private val layoutManager = object : LinearLayoutManager(this) {

        // Predictive item animations are turned off.
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }

        // Keeps the newest message in view unless the user has scrolled away from the end
        private fun scrollToBottom(recyclerView: RecyclerView) {
            if (autoScroll) {
                recyclerView.scrollToPosition(itemCount - 1)
            }
        }

        // Runs after an insert is reported, for example a new message arriving, so the list
        // follows it.
        override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
            super.onItemsAdded(recyclerView, positionStart, itemCount)
            scrollToBottom(recyclerView)
        }

        override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
            super.onItemsRemoved(recyclerView, positionStart, itemCount)
            scrollToBottom(recyclerView)
        }
    }

    /**
     * The order matters: the binding is needed by setupViews, the injected viewModel by
     * setArguments, and setupViews reads viewModel.listState().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(R.color.colorPrimaryDark)
        binding = ActivityConversationBinding.inflate(layoutInflater).also { it -> setContentView(it.root) }
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        injectDependencies()
        viewModel.setArguments(getConversationId(), getWorkspaceId(), getConversationTitle(), getMembers())
        setupViews()
        setupObservers()
        // Logs an open event every time the activity is created, including on recreation.
        App.get().logEvent("Contacts", "open")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every result is passed on unfiltered to imageTakeHelper, which setupButtons creates during
     * onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageTakeHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Any other request code is dropped, and super is not called.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // file download permission
            FileDownloadHelper.REQUEST_CODE -> fileDownloadHelper.get().onPermissionResult(grantResults)
            // camera and gallery permissions
            102, 103, 104 -> imageTakeHelper.onRequestPermissionsResult(requestCode, grantResults)
        }
    }

    /**
     * Reloads the conversation each time the screen becomes visible, then starts listening for
     * notifications.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refresh()
        notificationBroadcastReceiver.register(this)
    }

    override fun onStop() {
        // Unregisters before super to match the registration in onStart, so the receiver is
        // registered at most once per start.
        notificationBroadcastReceiver.unregister(this)
        super.onStop()
    }

    /**
     * Both values must be non-null here; a null one throws at the !!. Taking a photo and picking
     * one both feed viewModel.addImage the same way.
     */
    override fun onImageTaken(uri: Uri?, imageFile: File?) {
        viewModel.addImage(imageFile!!, uri!!)
    }

    override fun onImagePicked(uri: Uri?, imageFile: File?) {
        viewModel.addImage(imageFile!!, uri!!)
    }

    override fun onImageError(error: String) {
        showSnackbar(error)
    }

    /**
     * Anchored on coordinator, so it can only be used after findViews.
     */
    fun showSnackbar(message: String) {
        Snackbar.make(coordinator, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The snackbar stays until Allow is tapped. That asks for permission again, and the answer
     * comes back through onRequestPermissionsResult under FileDownloadHelper.REQUEST_CODE.
     */
    fun showDownloadRationale() {
        Snackbar.make(coordinator, StringResources.getString(com.sipli.R.string.file_download_rationale), Snackbar.LENGTH_INDEFINITE)
            .setAction(StringResources.getString(com.sipli.R.string.allow)) { onDownloadAllowClick(it) }
            .setActionTextColor(ContextCompat.getColor(this, com.sipli.R.color.snack_green))
            .show()
    }

    /**
     * Sets both the click state and the icon tint, so the two always match.
     */
    fun updateSendButton(enable: Boolean) {
        sendMessage.isEnabled = enable
        sendMessageIcon.setColorFilter(if (enable) colorButtonEnabled else colorButtonDisabled)
    }

    /**
     * Every later setup step uses these views, so this must run first.
     */
    fun findViews() {
        titleView = findViewById(R.id.title)
        emptyImage = findViewById(R.id.emptyImage)
        progressBar = findViewById(R.id.progressBar)
        coordinator = findViewById(R.id.coordinator)
        messageInput = findViewById(R.id.messageInput)
        StringResources.addMaxLengthErrorHandler(messageInput)
        sendMessage = findViewById(R.id.sendMessage)
        sendMessageIcon = findViewById(R.id.sendMessageIcon)
    }

    /**
     * The listener routes photo, pick and error results back to onImageTaken, onImagePicked and
     * onImageError.
     */
    fun setupButtons() {
        imageTakeHelper = ImageTakeHelper(this)
        imageTakeHelper.setListener(this)
        binding.plusButton.setOnClickListener { onPlusButtonClick(it) }
        binding.cameraButton.setOnClickListener { onCameraButtonClick(it) }
        binding.galleryButton.setOnClickListener { onGalleryButtonClick(it) }
    }

    /**
     * The send button follows the trimmed text. For example, "  " trims to "" and disables the
     * button, while " hi " enables it.
     */
    fun setupMessageInput() {
        StringResources.addMaxLengthErrorHandler(messageInput)
        messageInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val enable = editable.toString().trim().isNotEmpty()
                updateSendButton(enable)
            }
        })
    }

    fun setupSendButton() {
        sendMessage.setOnClickListener { onSendClick(it) }
    }

    private fun showProgress(isLoading: Boolean) {
        progressBar.isVisible = isLoading
    }

    /**
     * A message from the server wins; otherwise the failure's string resource is used.
     */
    private fun getFailureMessage(failure: Failure): String {
        return when (failure) {
            is Failure.ApiError -> {
                failure.message ?: StringResources.getString(failure.messageRes)
            }
        }
    }

    /**
     * The file name is kept in pendingFileName before the download starts, because openCamera
     * reads it later.
     */
    private fun handleAttachmentAction(action: ConversationViewModel.Action) {
        when (action) {
            is ConversationViewModel.Action.DownloadFile -> {
                pendingFileName = action.fileName()
                fileDownloadHelper.get().download(action.fileName(), action.url(), action.mimeType())
            }
            is ConversationViewModel.Action.ShowDownloadRationale -> showDownloadRationale()
        }
    }

    private fun renderTitle(data: ConversationViewModel.Header) {
        titleView.text = data.title()
    }

    /**
     * FileUnavailable and FileOnCloud show the same text.
     */
    private fun handleError(error: ConversationViewModel.Error) {
        val message = when (error) {
            is ConversationViewModel.Error.FileOnCloud -> StringResources.getString(R.string.error_file_on_cloud)
            is ConversationViewModel.Error.RequestFailed -> getFailureMessage(error.failure())

            ConversationViewModel.Error.FileUnavailable -> StringResources.getString(R.string.error_file_on_cloud)
            // The limits only fill in the message text.
            ConversationViewModel.Error.MaxImagesExceeded -> StringResources.formatByKey("maximum_images_error", ConversationViewModel.MAX_IMAGES)
            is ConversationViewModel.Error.EmptyMessage -> StringResources.getString(R.string.error_message_empty)
            is ConversationViewModel.Error.MessageTooLong -> StringResources.format(
                R.string.parameter_error_max_symbols_in_message,
                ConversationViewModel.MAX_LENGTH,
            )
            is ConversationViewModel.Error.NoAppToOpenFile -> StringResources.getString(R.string.error_file_no_app_to_open)
        }
        // Every error ends up as a long snackbar.
        showSnackbar(message)
    }

    /**
     * Each update replaces the whole list and redraws every row. The empty image shows only when
     * there are no items.
     */
    private fun renderMessages(data: ConversationViewModel.MessagesState) {
        adapter.submitList(data.items())
        adapter.notifyDataSetChanged()
        emptyImage.isVisible = data.items().isEmpty()
    }

    /**
     * Observers are tied to this activity's lifecycle, so they stop when it is destroyed. Socket
     * emissions that are null are dropped, and each other one is wrapped in a SocketEvent for the
     * view model.
     */
    private fun setupObservers() {
        viewModel.isLoading().observe(this) { onLoadingChanged(it) }
        viewModel.header().observe(this) { onTitleChanged(it) }
        viewModel.messages().observe(this) { onMessagesChanged(it) }
        viewModel.actions().observe(this) { onActionChanged(it) }
        viewModel.errors().observe(this) { onErrorChanged(it) }
        viewModel.attachmentsPanelVisible().observe(this) { onAttachmentPanelToggled(it) }
        viewModel.attachments().observe(this) { onAttachmentsChanged(it) }
        viewModel.openCamera().observe(this) { openCamera(it) }
        App.get().socketManager.messaging().newMessage().observe(this) { data ->
            if (data != null) {
                viewModel.onSocketEvent(ConversationViewModel.SocketEvent.NewMessage(data))
            }
        }
        App.get().socketManager.messaging().messageDeleted().observe(this) { data ->
            if (data != null) {
                viewModel.onSocketEvent(ConversationViewModel.SocketEvent.MessageRemoved(data))
            }
        }
        App.get().socketManager.messaging().messageStatusChanged().observe(this) { data ->
            if (data != null) {
                viewModel.onSocketEvent(ConversationViewModel.SocketEvent.StatusChanged(data))
            }
        }
        App.get().socketManager.messaging().conversationUpdated().observe(this) { data ->
            if (data != null) {
                viewModel.onSocketEvent(ConversationViewModel.SocketEvent.ConversationChanged(data))
            }
        }
        // Only the presence of a group matters; its contents are not passed on.
        App.get().socketManager.messaging().channelDeleted().observe(this) { group ->
            if (group != null) {
                viewModel.onSocketEvent(ConversationViewModel.SocketEvent.ChannelRemoved)
            }
        }
    }

    /**
     * -1 stands for missing, matching createArguments, which leaves out null ids.
     */
    private fun getConversationId(): Int? {
        val id = intent.getIntExtra("id", -1)
        return if (id == -1) null else id
    }

    private fun getMembers(): ArrayList<Parcelable>? {
        // Null when start was called without members.
        return intent.getParcelableArrayListExtra("members")
    }

    private fun getConversationTitle(): String? {
        return intent.getStringExtra("title")
    }

    private fun getWorkspaceId(): Int? {
        val id = intent.getIntExtra("workspaceId", -1)
        return if (id == -1) null else id
    }

    private fun injectDependencies() {
        App.get().baseComponent.conversationBuilder().create(this).inject(this)
    }

    /**
     * findViews comes first because the toolbar, buttons, input and send steps all use the views
     * it finds.
     */
    private fun setupViews() {
        findViews()
        setupToolbar()
        setupRecyclerViews()
        setupButtons()
        setupMessageInput()
        setupSendButton()
    }

    /**
     * The built-in title is hidden and titleView shows the header instead. The up arrow finishes
     * the activity in onOptionsItemSelected.
     */
    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * stackFromEnd fills the list from the bottom, like a chat. The scroll position comes back
     * from viewModel.listState(), which the scroll listener saves every time scrolling stops.
     */
    private fun setupRecyclerViews() {
        val recycler: RecyclerView = findViewById(R.id.recycler)
        layoutManager.apply {
            stackFromEnd = true
            onRestoreInstanceState(viewModel.listState())
        }
        recycler.layoutManager = layoutManager
        adapter.apply {
            // setHasStableIds must be called before the adapter is attached to the RecyclerView;
            // RecyclerView throws if it is changed after observers are registered.
            setHasStableIds(false)
        }
        recycler.adapter = adapter
        // Any scroll state other than idle turns autoScroll off, so a drag or fling stops the jump
        // to new messages. On settling, autoScroll is true again only if layoutManager.findLastCompletelyVisibleItemPosition() equals
        // the last adapter index. For example, with 10 items it must return 9.
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.saveListState(layoutManager.onSaveInstanceState())
                    autoScroll = adapter.itemCount - 1 == layoutManager.findLastCompletelyVisibleItemPosition()
                } else {
                    autoScroll = false
                }
            }
        })
        // Clicks on an attachment pass its id to the view model, which decides what to do with it.
        attachmentsAdapter = AttachmentsAdapter(
            this,
            object : ItemIdClickListener {
                override fun onItemClick(id: String) {
                    viewModel.onAttachmentClick(id)
                }
            },
        )
        binding.attachmentsList.layoutManager = LinearLayoutManager(this)
        binding.attachmentsList.adapter = attachmentsAdapter
    }

    /**
     * Null emissions are ignored here and in the next two handlers.
     */
    private fun onLoadingChanged(value: Boolean?) {
        value ?: return
        showProgress(value)
    }

    private fun onTitleChanged(data: ConversationViewModel.Header?) {
        data ?: return
        renderTitle(data)
    }

    private fun onMessagesChanged(data: ConversationViewModel.MessagesState?) {
        data ?: return
        renderMessages(data)
    }

    /**
     * Set by every DownloadFile action and read by openCamera.
     */
    private var pendingFileName: String = ""

    /**
     * A null event, or one that yields no content, ends here without any action.
     */
    private fun onActionChanged(value: ValueEvent<ConversationViewModel.Action>?) {
        val action = value?.getContentIfNotHandled() ?: return
        handleAttachmentAction(action)
    }

    private fun onErrorChanged(value: ValueEvent<ConversationViewModel.Error>?) {
        val error = value?.getContentIfNotHandled() ?: return
        handleError(error)
    }

    /**
     * Rebuilds the attachment list from scratch on every emission.
     */
    private fun onAttachmentsChanged(value: List<Attachment>) {
        attachmentsAdapter.clear()
        for (attachment in value) {
            attachmentsAdapter.add(attachment)
        }
        attachmentsAdapter.notifyDataSetChanged()
    }

    /**
     * With attachments shown, send is enabled even for empty text. When hidden, send is disabled
     * only if the raw input length is 0. For example, "hi" keeps it enabled, and so does "  ",
     * because the length is not trimmed.
     */
    private fun onAttachmentPanelToggled(value: Boolean) {
        if (value) {
            binding.attachmentsContainer.visibility = View.VISIBLE
            updateSendButton(true)
        } else {
            binding.attachmentsContainer.visibility = View.GONE
            if (messageInput.text?.length == 0) {
                updateSendButton(false)
            }
        }
    }

    private fun onDownloadAllowClick(view: View) {
        fileDownloadHelper.get().requestPermission()
    }

    private fun onSendClick(view: View) {
        // Input is cleared only when sendMessage returns true. Clearing it makes the text watcher
        // disable the button again.
        if(viewModel.sendMessage(messageInput.text?.trim().toString())) {
            messageInput.setText("")
            viewModel.onMessageSent()
            // view.animate() returns the same animator each time. Once onPlusButtonClick has set
            // its listener, this rotation also hides the attachment menu when it ends.
            if(binding.plusIcon.rotation != 0f ) {
                // An open menu closes: the icon turns back by -45 to 0. A closed one stays closed.
                binding.plusIcon.animate().setDuration(300).rotationBy(-45f).start()
            }

        }
    }

    /**
     * The icon switches between 0 and 45 degrees. The listener set here checks the final angle: 0
     * hides the menu, and any other angle hides the keyboard and shows the menu. For example, 0 to
     * 45 opens the menu, and the next tap, 45 to 0, closes it.
     */
    private fun onPlusButtonClick(view: View) {
        binding.plusIcon.animate().setListener(object : Animator.AnimatorListener  {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if(binding.plusIcon.rotation == 0f) {
                    binding.attachmentMenu.visibility = View.GONE
                }
                else {
                    ActivityHelper.hideKeyboard(this@ConversationActivity)
                    binding.attachmentMenu.visibility = View.VISIBLE
                }

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        }
        )
        // The direction is chosen from the current angle, so repeated taps alternate between
        // opening and closing.
        if(binding.plusIcon.rotation == 0f ) {
            binding.plusIcon.animate().setDuration(300).rotationBy(45f).start()
        }
        else {
            binding.plusIcon.animate().setDuration(300).rotationBy(-45f).start()
        }
    }

    /**
     * The Boolean value is ignored. Every emission opens CameraPreview with the last download's
     * file name and the flag set to false.
     */
    private fun openCamera(value: Boolean?) {
        val intent = Intent(this, CameraPreview::class.java)
        intent.putExtra(CameraPreview.filePathKey(), pendingFileName)
        intent.putExtra(CameraPreview.flagKey(), false)
        startActivity(intent)
    }

    /**
     * The click is logged before the helper starts the camera, and the photo comes back through
     * onImageTaken.
     */
    private fun onCameraButtonClick(view: View) {
        messagesAnalytics.logCameraClick()
        imageTakeHelper.takePhoto()
    }

    /**
     * The click is logged before the picker starts, and the chosen image comes back through
     * onImagePicked.
     */
    private fun onGalleryButtonClick(view: View) {
        messagesAnalytics.logGalleryClick()
        imageTakeHelper.pickImage()
    }
}
