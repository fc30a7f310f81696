/*
 * Turns messaging data into RecyclerView rows: three ListAdapters for the conversation list, one
 * conversation's messages and the contacts, plus two BaseListItem rows for the chat list. The
 * three ListAdapters share Same, which matches old and new rows by an id key and then compares
 * them with equals. A row whose key stays the same but whose content changed is therefore rebound
 * in place rather than removed and inserted. ConversationsAdapter keeps the last full list and
 * hands the list adapter only the rows that match its query, so a new search needs no new fetch.
 * Taps go back through the listener or lambda each adapter is built with.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.ui.chat.model.FileAttachment
import com.lanmenia.app.ui.chat.model.Message
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.generated.messaging.struct.Contact
import com.lanmenia.backend_api.generated.messaging.struct.ConversationMessage
import com.lanmenia.backend_api.generated.messaging.struct.MessageAttachment
import com.sipli.R

/**
 * Diff callback for the adapters below. The id lambda picks the key that says two rows are the
 * same entry, and equals then decides whether that entry's shown content changed.
 */
private class Same<T : Any>(private val id: (T) -> Any) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)
    /**
     * Relies on equals of T. For ConversationItem this is the data-class equals over every field,
     * so a change in any field rebinds the row, for example unreadCount going from 2 to 3.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/** The conversation list: rows open their conversation or its options; [filter] narrows it by title or text. */
class ConversationsAdapter(private val listener: ConversationListener) :
    ListAdapter<ConversationItem, ConversationsAdapter.Holder>(Same<ConversationItem> { it.id }) {

    // The modules pass viewModel.conversationListener here. A row click hands over the tapped
    // view's context along with the conversation's id and title.
    interface ConversationListener {
        fun onConversationClick(context: Context, channelId: Int?, text: String?)
        fun onOptionsClick(channelId: Int, isGroup: Boolean)
    }

    // requireViewById throws when an id is missing, so fragment_conversations_li must contain all
    // five views.
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.title)
        val text: TextView = view.requireViewById(R.id.text)
        val date: TextView = view.requireViewById(R.id.date)
        val unread: TextView = view.requireViewById(R.id.unread)
        val options: View = view.requireViewById(R.id.options)
    }

    // The full, unfiltered list from the last submission. filter resubmits from it, so clearing
    // the query brings every row back.
    private var all: List<ConversationItem> = emptyList()
    // The current search text. When it is null or blank, every row is shown.
    private var query: String? = null

    override fun submitList(list: List<ConversationItem>?) {
        // The list is stored before it is filtered, so a later filter call works on the whole list
        // and not on rows already narrowed out. A null list is stored as empty.
        all = list.orEmpty()
        // A row stays when the query is null or blank, or when its title or text contains the
        // query, ignoring case. For example, query "ann" keeps a row titled "Joanna" and a row
        // whose text is "Hi Ann", and drops a row where both are null.
        super.submitList(all.filter { item -> query.isNullOrBlank() || listOf(item.title, item.text).any { it?.contains(query!!, true) == true } })
    }

    // Sets the query and resubmits the stored list through submitList, which applies the new
    // query. The diff then updates only the rows that appear or disappear.
    fun filter(query: String?) {
        this.query = query
        submitList(all)
    }

    // The conversation id serves as the stable id. RecyclerView uses it only if
    // setHasStableIds(true) has been called on the adapter.
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.fragment_conversations_li, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        with(holder) {
            title.text = item.title
            // Shows "sender: text" and drops whichever part is null. Sender "S" with text "Hi"
            // gives "S: Hi", no sender gives "Hi", and both null give an empty string.
            text.text = listOfNotNull(item.senderName, item.text).joinToString(": ")
            // Shows day.month and 24-hour time. A null date leaves the view empty.
            date.text = item.date?.let { DateFormat.format("dd.MM HH:mm", it) }
            unread.text = item.unreadCount.toString()
            // The badge is hidden at zero, so a count appears only when unreadCount is above 0.
            unread.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            // Holders are recycled, so every bind sets new listeners that capture this row's item
            // and do not keep an earlier one.
            itemView.setOnClickListener { listener.onConversationClick(it.context, item.id, item.title) }
            // The options view's selected state follows isStarred.
            options.isSelected = item.isStarred
            options.setOnClickListener { listener.onOptionsClick(item.id, item.isStarred) }
        }
    }
}

/** The messages of a conversation, the user's own on the right; a tap on a message downloads its attachments. */
class ConversationAdapter(private val onAttachmentClick: (MessageAttachment) -> Unit) :
    ListAdapter<ConversationMessage, ConversationAdapter.Holder>(Same<ConversationMessage> { it.id }) {

    // Both row layouts that onCreateViewHolder can inflate must contain these four ids, because
    // requireViewById throws on a missing one.
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSenderName: TextView = view.requireViewById(R.id.tvSenderName)
        val tvMessage: TextView = view.requireViewById(R.id.tvMessage)
        val tvAttachments: TextView = view.requireViewById(R.id.tvAttachments)
        val tvDate: TextView = view.requireViewById(R.id.tvDate)
    }

    // View type 1 marks the user's own messages and 0 marks the others. onCreateViewHolder maps 1
    // to the right-side layout.
    override fun getItemViewType(position: Int) = if (getItem(position).isMine) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(if (viewType == 1) R.layout.row_message_text_right else R.layout.row_message_text, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = getItem(position)
        with(holder) {
            tvSenderName.text = message.senderName
            tvMessage.text = message.text
            // Null or empty text hides the message view, so a message with only attachments shows
            // just their names.
            tvMessage.visibility = if (message.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvAttachments.text = message.attachments.joinToString("\n") { it.name }
            tvAttachments.visibility = if (message.attachments.isEmpty()) View.GONE else View.VISIBLE
            // A tap hands each attachment of the message, in order, to onAttachmentClick, one call
            // per attachment. A message without attachments has this view hidden.
            tvAttachments.setOnClickListener { message.attachments.forEach(onAttachmentClick) }
            // createdAt goes through DateUtil.toLocalDate first. When that gives null, the date
            // view is left empty.
            tvDate.text = DateUtil.toLocalDate(message.createdAt)?.let { DateFormat.format("dd.MM HH:mm", it) }
        }
    }
}

/**
 * A bare holder for BaseListItem rows, whose update methods look up their views by id on itemView.
 */
private class PlainRowHolder(view: View) : RecyclerView.ViewHolder(view)

/** A file or place to send, listed under the input; a tap on it reports its id (its name). */
class Attachment(private val attachment: FileAttachment) : BaseListItem(R.layout.row_attachment, attachment.name) {
    /**
     * The click listener is set once, when the holder is made, and reads the name from
     * itemView.tag, which update writes. A recycled holder therefore reports the attachment it was
     * last bound to.
     */
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        PlainRowHolder(inflater.inflate(layoutId, parent, false)).apply {
            itemView.setOnClickListener { onItemClickListener.onItemClick(itemView.tag as String) }
        }

    /**
     * Built from the name alone, so two attachments with the same name give the same string.
     */
    override fun stringRepresentation() = "Attachment${attachment.name}"

    override fun update(holder: RecyclerView.ViewHolder) {
        holder.itemView.tag = attachment.name
        holder.itemView.requireViewById<TextView>(R.id.name).apply {
            text = attachment.name
            // Puts the icon at the start side at its own size. The zeros leave the other three
            // sides empty.
            setCompoundDrawablesRelativeWithIntrinsicBounds(attachment.drawableIcon, 0, 0, 0)
        }
    }
}

/** A chat message's text (or its shared place, when it has one), on the right when the user sent it. */
class TextMessageItem(private val message: Message, private val isRightSide: Boolean) : BaseListItem(when {
    /**
     * The layout is chosen in the constructor call. Any shared place picks a location layout,
     * otherwise a text layout, and each has a right-side form for the user's own messages.
     */
    message.fields.gps.isNotEmpty() -> if (isRightSide) R.layout.row_message_location_right else R.layout.row_message_location
    else -> if (isRightSide) R.layout.row_message_text_right else R.layout.row_message_text
}, "MESSAGE_" + message.id) {

    // Uses the same test as the layout choice, so update looks for tvLocation only in a location
    // layout and for the text views only in a text layout.
    private val isLocation = message.fields.gps.isNotEmpty()

    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        PlainRowHolder(inflater.inflate(layoutId, parent, false))

    // Includes the read state, so a message that becomes read gives a different string.
    override fun stringRepresentation() = "TextMessage${message.id}${message.message}${message.read}"

    override fun update(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        // The user's own messages show an empty sender name.
        view.requireViewById<TextView>(R.id.tvSenderName).text = if (isRightSide) "" else message.senderFullname
        if (isLocation) {
            // Writes one line per place: the name, then "lat, lng", with the name dropped when
            // empty. A place named "Depot" at 1.5, 2.0 gives "Depot 1.5, 2.0", and with no name it
            // gives "1.5, 2.0".
            view.requireViewById<TextView>(R.id.tvLocation).text =
                message.fields.gps.joinToString("\n") { listOf(it.name, "${it.lat}, ${it.lng}").filter(String::isNotEmpty).joinToString(" ") }
        } else {
            view.requireViewById<TextView>(R.id.tvMessage).text = message.message
            // Text rows in this list always hide the attachments view.
            view.requireViewById<View>(R.id.tvAttachments).visibility = View.GONE
            view.requireViewById<TextView>(R.id.tvDate).text = message.created
        }
    }
}

/** The contacts to write to; a tap on one is handed to [onClick]. */
class ContactsAdapter(private val onClick: (Contact) -> Unit) : ListAdapter<Contact, ContactsAdapter.Holder>(Same<Contact> { it.id }) {
    // activity_contacts_li must contain both ids, or requireViewById throws when the holder is
    // made.
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.title)
        val type: TextView = view.requireViewById(R.id.type)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.activity_contacts_li, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val contact = getItem(position)
        holder.title.text = contact.title
        holder.type.text = contact.type
        // The listener is set again on each bind, so a recycled row reports the contact now bound
        // to it.
        holder.itemView.setOnClickListener { onClick(contact) }
    }
}
