/*
 * Gives the messaging, chat and camera screens their binding classes. Each class looks up its
 * views by id once, when it is built, and callers then read plain fields. The data bindings extend
 * ViewDataBinding and are obtained through DataBindingUtil.inflate, which returns whatever class
 * the app's mapper builds for the layout, so the mapper and these classes must agree on each
 * layout. The two view bindings wrap a root they inflate themselves and expose it through getRoot.
 * Every field has a non-null type, so a layout that lacks one of the named ids makes building its
 * binding fail.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lanmenia.app.ui.menu.menu_messages.custom.views.RoundRectCornerImageView
import com.sipli.R

/*
 * The messaging, chat and camera screens' bindings: data bindings the app's mapper builds (XxxBinding(component, root)),
 * and the view bindings of fragment_conversations and fragment_camera, which no mapper names. The screens written
 * with this area find their views by id, so the bindings of their layouts have no fields.
 */

class ActivityConversationBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    /**
     * Each of these views is looked up in the constructor. An id missing from
     * activity_conversation makes the non-null field assignment throw.
     */
    @JvmField val plusButton: View = root.findViewById(R.id.plusButton)
    @JvmField val plusIcon: View = root.findViewById(R.id.plusIcon)
    @JvmField val cameraButton: View = root.findViewById(R.id.cameraButton)
    @JvmField val galleryButton: View = root.findViewById(R.id.galleryButton)
    @JvmField val attachmentMenu: View = root.findViewById(R.id.attachmentMenu)
    @JvmField val attachmentsContainer: View = root.findViewById(R.id.attachmentsContainer)
    @JvmField val attachmentsList: RecyclerView = root.findViewById(R.id.attachmentsList)

    companion object {
        // @JvmOverloads gives Java callers three forms: inflate(inflater), inflate(inflater,
        // parent) and the full one. The defaults mean no parent and no attaching.
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): ActivityConversationBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_conversation, parent, attach)
    }
}

/**
 * Has no fields. Conversation rows are bound through ConversationsAdapter.Holder, which finds its
 * views with requireViewById.
 */
class FragmentConversationsLiBinding(component: Any?, root: View) : ViewDataBinding(component, root)

/**
 * The four message row bindings have no fields. ConversationAdapter and TextMessageItem read these
 * layouts by id on the row view.
 */
class RowMessageTextBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowMessageTextRightBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowMessageLocationBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class RowMessageLocationRightBinding(component: Any?, root: View) : ViewDataBinding(component, root)

/**
 * The left-side file row holds both a thumbnail container and a no-thumbnail container, plus
 * separate name and size views for images and for other files.
 */
class RowMessageFileBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val ivMessageThumb: RoundRectCornerImageView = root.findViewById(R.id.ivMessageThumb)
    @JvmField val llThumbContainer: RelativeLayout = root.findViewById(R.id.llThumbContainer)
    @JvmField val llNoThumbContainer: RelativeLayout = root.findViewById(R.id.llNoThumbContainer)
    @JvmField val tvFileName: TextView = root.findViewById(R.id.tvFileName)
    @JvmField val tvFileSize: TextView = root.findViewById(R.id.tvFileSize)
    @JvmField val tvImageName: TextView = root.findViewById(R.id.tvImageName)
    @JvmField val tvImageSize: TextView = root.findViewById(R.id.tvImageSize)
    @JvmField val tvSenderName: TextView = root.findViewById(R.id.tvSenderName)

    companion object {
        // Has no defaults, so every caller passes parent and attach itself.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): RowMessageFileBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_message_file, parent, attach)
    }
}

/**
 * Has the same views as RowMessageFileBinding except tvSenderName, which the right-side layout is
 * not required to contain.
 */
class RowMessageFileRightBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val ivMessageThumb: RoundRectCornerImageView = root.findViewById(R.id.ivMessageThumb)
    @JvmField val llThumbContainer: RelativeLayout = root.findViewById(R.id.llThumbContainer)
    @JvmField val llNoThumbContainer: RelativeLayout = root.findViewById(R.id.llNoThumbContainer)
    @JvmField val tvFileName: TextView = root.findViewById(R.id.tvFileName)
    @JvmField val tvFileSize: TextView = root.findViewById(R.id.tvFileSize)
    @JvmField val tvImageName: TextView = root.findViewById(R.id.tvImageName)
    @JvmField val tvImageSize: TextView = root.findViewById(R.id.tvImageSize)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): RowMessageFileRightBinding =
            DataBindingUtil.inflate(inflater, R.layout.row_message_file_right, parent, attach)
    }
}

/** The driver chat (fragment_messages_chat): its list, input, buttons, attachment FABs, overlay and progress. */
class FragmentMessagesChatBinding(component: Any?, root: View) : ViewDataBinding(component, root) {
    @JvmField val coordinator: View = root.findViewById(R.id.coordinator)
    /**
     * The recycler is typed as LoadMoreRecyclerView so callers reach its own members without
     * casting.
     */
    @JvmField val recycler: LoadMoreRecyclerView = root.findViewById(R.id.recycler)
    @JvmField val attachmentsList: RecyclerView = root.findViewById(R.id.attachmentsList)
    @JvmField val messageInput: EditText = root.findViewById(R.id.messageInput)
    @JvmField val sendMessage: View = root.findViewById(R.id.sendMessage)
    @JvmField val attachButton: View = root.findViewById(R.id.attachButton)
    /**
     * fabMenu, overlay and the three FABs are separate fields, so the screen can show and hide the
     * menu parts one by one.
     */
    @JvmField val fabMenu: View = root.findViewById(R.id.fabMenu)
    @JvmField val overlay: View = root.findViewById(R.id.overlay)
    @JvmField val fabFile: FloatingActionButton = root.findViewById(R.id.fabFile)
    @JvmField val fabCamera: FloatingActionButton = root.findViewById(R.id.fabCamera)
    @JvmField val fabLocation: FloatingActionButton = root.findViewById(R.id.fabLocation)
    /**
     * Typed as ProgressBar, which gives direct access to its progress and visibility.
     */
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        @JvmStatic @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentMessagesChatBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_messages_chat, parent, attach)
    }
}

/**
 * The remaining data bindings have no fields. Their screens find views by id on the root.
 */
class ActivityChatBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class ActivityContactsBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class ActivityContactsLiBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class DialogConversationOptionsBinding(component: Any?, root: View) : ViewDataBinding(component, root)

class FragmentMenuMessagingBinding(component: Any?, root: View) : ViewDataBinding(component, root)

/**
 * Has no fields, like the bindings above, and no inflate method of its own.
 */
class ActivityCameraPreviewBinding(component: Any?, root: View) : ViewDataBinding(component, root)

/** View binding of fragment_conversations. */
class FragmentConversationsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The only view this binding exposes. Any other view in fragment_conversations must be found
     * from root.
     */
    @JvmField val tvConvoSearchResult: TextView = rootView.findViewById(R.id.tvConvoSearchResult)

    /**
     * ViewBinding's contract: the inflated layout root, the same view whose children the fields
     * were found in.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = FragmentConversationsBinding(inflater.inflate(R.layout.fragment_conversations, null, false))
    }
}

/** View binding of fragment_camera. */
class FragmentCameraBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val backButton: View = rootView.findViewById(R.id.backButton)
    @JvmField val fullscreenButton: View = rootView.findViewById(R.id.fullscreenButton)
    @JvmField val qualityButton: TextView = rootView.findViewById(R.id.qualityButton)
    @JvmField val titleView: TextView = rootView.findViewById(R.id.titleView)
    @JvmField val loader: View = rootView.findViewById(R.id.loader)
    @JvmField val errorView: View = rootView.findViewById(R.id.errorView)
    /**
     * Typed as StyledPlayerView so callers can give it a player without casting.
     */
    @JvmField val playerView: StyledPlayerView = rootView.findViewById(R.id.playerView)

    /**
     * Returns the view built by the private constructor, so the fields and the root always come
     * from the same inflation.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentCameraBinding(inflater.inflate(R.layout.fragment_camera, parent, attach))
    }
}
