/*
 * Renders one attachment of a chat message as a RecyclerView row. Left-side and right-side rows
 * use separate layouts and holder classes. The item picks the layout and holder from isRightSide,
 * and update binds whichever holder type it receives. Each holder shows either a decoded thumbnail
 * or a plain file box. It remembers the message's created value and file index so that a tap
 * reports them to the click listener.
 */
package unnamed

import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.chat.model.Message
import com.lanmenia.app.ui.menu.menu_messages.custom.views.RoundRectCornerImageView
import com.sipli.R

/**
 * The id joins the prefix, created and fileIndex, so created "abc" with index 2 gives
 * "MESSAGE_FILE_abc2". The layout is row_message_file unless isRightSide is true.
 */
class FileMessageItem(private val message: Message, private val fileIndex: Int, private val isRightSide: Boolean):
    BaseListItem(if (!isRightSide) R.layout.row_message_file else R.layout.row_message_file_right,
        MESSAGE_FILE_PREFIX + message.created + fileIndex
    ) {

    companion object {
        fun getMessagePrefix() = MESSAGE_FILE_PREFIX
        const val MESSAGE_FILE_PREFIX = "MESSAGE_FILE_"
    }

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder {
        val bindingRight = RowMessageFileRightBinding.inflate(LayoutInflater.from(App.instance.applicationContext), parent, false)
        val binding = RowMessageFileBinding.inflate(LayoutInflater.from(App.instance.applicationContext), parent, false)
        // The holder class follows isRightSide, matching the layout chosen in the constructor, and
        // update tells the two apart by type.
        return if (!isRightSide) {
            FileViewHolder(binding, onItemClickListener)
        } else {
            RightFileViewHolder(bindingRight, onItemClickListener)
        }
    }

    override fun stringRepresentation(): String = "FileMessage"

    /**
     * Binds the holder of either side.
     */
    override fun update(holder: RecyclerView.ViewHolder) {
        if (holder is FileViewHolder) {
            holder.bindFile(message, fileIndex, isRightSide)
        } else if (holder is RightFileViewHolder) {
            holder.bindFile(message, fileIndex)
        }
    }

    class FileViewHolder(private val binding: RowMessageFileBinding, private val baseItemClickListener: ItemIdClickListener) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private val thumbView: RoundRectCornerImageView = binding.ivMessageThumb
        private val thumbContainer: RelativeLayout = binding.llThumbContainer
        private val noThumbContainer: RelativeLayout = binding.llNoThumbContainer
        private val fileNameView: TextView = binding.tvFileName
        private val fileSizeView: TextView = binding.tvFileSize
        private val imageNameView: TextView = binding.tvImageName
        private val imageSizeView: TextView = binding.tvImageSize
        /**
         * These two values are kept from the last bind so that onClick can rebuild the id without
         * the message.
         */
        private var messageCreated = ""
        private var fileIndex = 0

        fun bindFile(message: Message, fileIndex: Int, isRightSide: Boolean) {
            messageCreated = message.created
            this.fileIndex = fileIndex
            // fileIndex must be a valid index into message.files, otherwise this throws
            // IndexOutOfBoundsException.
            val file = message.files[fileIndex]
            // A non-empty thumb is treated as Base64 image bytes, decoded and loaded by Glide as a
            // bitmap. In that case the image name and size labels are used instead of the file
            // ones.
            if (!TextUtils.isEmpty(file.thumb)) {
                thumbContainer.visibility = View.VISIBLE
                noThumbContainer.visibility = View.GONE
                com.bumptech.glide.Glide.with(itemView.context).asBitmap().load(Base64.decode(file.thumb, Base64.DEFAULT)).into(thumbView)
                imageNameView.text = file.name
                imageSizeView.text = FileSizeFormatter.formatBytes(file.size)
            } else {
                thumbContainer.visibility = View.GONE
                noThumbContainer.visibility = View.VISIBLE
                fileNameView.text = file.name
                // Size text comes from the byte count through FileSizeFormatter.
                fileSizeView.text = FileSizeFormatter.formatBytes(file.size)
            }
            // The sender name with a trailing colon, in white, is set only when this is not the
            // right side.
            if (!isRightSide) {
                binding.tvSenderName.text = message.senderFullname + ":"
                binding.tvSenderName.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            }
            // The URL and name are stored as view tags on the thumbnail, so code holding only the
            // view can read them.
            thumbView.setTag(R.id.file_url, file.url)
            thumbView.setTag(R.id.file_name, file.name)
        }

        override fun onClick(v: View) {
            // Sends created followed by fileIndex without the item prefix, for example "abc2" for
            // item "MESSAGE_FILE_abc2".
            baseItemClickListener.onItemClick(messageCreated + fileIndex)
        }

        init {
            // Both the thumbnail and the no-thumb box trigger onClick, so either display mode is
            // tappable.
            thumbView.setOnClickListener(this)
            noThumbContainer.setOnClickListener(this)
        }
    }

    class RightFileViewHolder(private val binding: RowMessageFileRightBinding, private val baseItemClickListener: ItemIdClickListener) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private val thumbView: RoundRectCornerImageView = binding.ivMessageThumb
        private val thumbContainer: RelativeLayout = binding.llThumbContainer
        private val noThumbContainer: RelativeLayout = binding.llNoThumbContainer
        private val fileNameView: TextView = binding.tvFileName
        private val fileSizeView: TextView = binding.tvFileSize
        private val imageNameView: TextView = binding.tvImageName
        private val imageSizeView: TextView = binding.tvImageSize
        private var messageCreated: String = ""
        private var fileIndex: Int = 0

        /**
         * As FileViewHolder.bindFile, without the sender name, which the right side does not show.
         */
        fun bindFile(message: Message, fileIndex: Int) {
            messageCreated = message.created
            this.fileIndex = fileIndex
            val file = message.files[fileIndex]
            if (!TextUtils.isEmpty(file.thumb)) {
                thumbContainer.visibility = View.VISIBLE
                noThumbContainer.visibility = View.GONE
                com.bumptech.glide.Glide.with(itemView.context).asBitmap().load(Base64.decode(file.thumb, Base64.DEFAULT)).into(thumbView)
                imageNameView.text = file.name
                imageSizeView.text = FileSizeFormatter.formatBytes(file.size)
            } else {
                thumbContainer.visibility = View.GONE
                noThumbContainer.visibility = View.VISIBLE
                fileNameView.text = file.name
                fileSizeView.text = FileSizeFormatter.formatBytes(file.size)
            }
            // Tags are set even when no thumbnail is shown, since thumbView exists in both modes.
            thumbView.setTag(R.id.file_url, file.url)
            thumbView.setTag(R.id.file_name, file.name)
        }

        override fun onClick(v: View) {
            // Same id format as the left holder, created then fileIndex.
            baseItemClickListener.onItemClick(messageCreated + fileIndex)
        }

        init {
            // Listeners are attached once per holder; bindFile only updates the fields they read.
            thumbView.setOnClickListener(this)
            noThumbContainer.setOnClickListener(this)
        }
    }
}
