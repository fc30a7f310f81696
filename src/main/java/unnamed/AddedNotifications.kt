/*
 * Lists the user's alerts and deletes selected ones with an undo window. The presenter fetches
 * alerts into an id map and rewrites the Realm table; the adapter tracks the selection and reports
 * counts back; and the presenter's action mode turns a selection into pending ids that shown()
 * hides. The delete request goes out only from onSnackbarDismissed, while undoDelete or a reload
 * clears the pending ids first. ChooseNotifTypePresenterImpl fetches alert type names, and
 * TextItem is a one-text list row.
 */
package unnamed

import android.content.Context
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.AlertListingResponse
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.List as Alert
import com.sipli.R
import io.realm.Realm
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

interface AddedNotificationsView {
    fun setPresenter(presenter: AddedNotificationsPresenter)
    fun clearItems()
    fun getSelectedItems(): HashMap<String, NotificationRealm>
    fun close()
    fun setActionModeStyle(invert: Boolean)
    fun showProgress(show: Boolean)
    fun setItems(items: MutableList<NotificationRealm>)
    fun appendItems(list: MutableList<NotificationRealm>)
    fun updateItems(items: HashMap<String, NotificationRealm>)
    fun startActionMode(): ActionMode?
    fun onEditNotification(notif: Alert)
    fun onLogoutRequired()
}

interface AddedNotificationsPresenter {
    fun getItemClickListener(): ItemIdClickListener
    fun getSelectionCallback(): AddedNotificationsAdapter.SelectionCallback
    fun pause()
    fun loadNotifications()
    fun getActionModeCallback(): ActionMode.Callback
    fun undoDelete()
    fun onSnackbarDismissed()
}

/**
 * Loads the user's alerts into Realm and the list; deleting hides the selected ones at once and sends the
 * deletion when the undo snackbar goes away without undo.
 */
class AddedNotificationsPresenterImpl(
    private val view: AddedNotificationsView,
    private val loginManager: LoginManager,
    private val api: NotificationsApi,
    private val apiErrorHandler: ApiErrorHandler
) : AddedNotificationsPresenter {
    /**
     * Keyed by id as text in server order; both list building and taps read it.
     */
    private val alerts = LinkedHashMap<String, Alert>()
    /**
     * Ids hidden from the list while the undo snackbar is up.
     */
    private var pendingDelete = listOf<String>()
    private var actionMode: ActionMode? = null

    init {
        view.setPresenter(this)
    }

    override fun loadNotifications() {
        view.showProgress(true)
        api.getAlerts(loginManager.getApiKey(), loginManager.getLanguage()).enqueue(object : Callback<AlertListingResponse> {
            override fun onResponse(call: Call<AlertListingResponse>, response: Response<AlertListingResponse>) {
                view.showProgress(false)
                // A 401 asks the view to log out and skips the error handler.
                if (response.code() == 401) return view.onLogoutRequired()
                // Any other response without a body goes to the handler as an HttpException,
                // leaving the old data in place.
                val body = response.body() ?: return apiErrorHandler.handleError(HttpException(response))
                alerts.clear()
                // A repeated id keeps its first position with the later alert's data.
                body.list.forEach { alerts[it.id.toString()] = it }
                val realm = Realm.getDefaultInstance()
                // One transaction empties the stored alerts and writes this list, so Realm matches
                // this response.
                realm.beginTransaction()
                realm.delete(NotificationRealm::class.java)
                body.list.forEach { realm.copyToRealmOrUpdate(toRealm(it)) }
                realm.commitTransaction()
                realm.close()
                // A reload drops pending deletions, so hidden alerts return and a later dismissal
                // sends nothing.
                pendingDelete = listOf()
                view.clearItems()
                view.appendItems(shown())
            }

            override fun onFailure(call: Call<AlertListingResponse>, t: Throwable) {
                view.showProgress(false)
                apiErrorHandler.handleError(t)
            }
        })
    }

    private fun toRealm(alert: Alert) = NotificationRealm().apply {
        id = alert.id.toString()
        typeId = alert.typeId
        // An empty translated group name falls back to the plain one.
        groupname = alert.groupnameTranslated.ifEmpty { alert.groupname }
        alertType = alert.alertType
        modified = alert.modified
    }

    private fun shown(): MutableList<NotificationRealm> =
        alerts.values.filter { it.id.toString() !in pendingDelete }.map(::toRealm).toMutableList()

    override fun getItemClickListener() = object : ItemIdClickListener {
        override fun onItemClick(id: String) {
            alerts[id]?.let { view.onEditNotification(it) }
        }
    }

    override fun getSelectionCallback() = object : AddedNotificationsAdapter.SelectionCallback {
        override fun onSelectionChanged(count: Int) {
            // A count of zero ends selection; the first non-zero count starts action mode, and
            // each count becomes its title. If startActionMode returns null, the next change tries
            // again.
            if (count == 0) actionMode?.finish()
            else (actionMode ?: view.startActionMode().also { actionMode = it })?.title = count.toString()
        }
    }

    override fun getActionModeCallback() = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.add(0, R.id.action_delete, 0, StringResources.getString(R.string.delete))
                .setIcon(R.drawable.ic_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            view.setActionModeStyle(true)
            return true
        }

        // Returning false tells the framework the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != R.id.action_delete) return false
            // The keys are copied before finish, whose onDestroyActionMode passes the view a new
            // empty selection.
            pendingDelete = view.getSelectedItems().keys.toList()
            mode.finish()
            view.setItems(shown())
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            view.setActionModeStyle(false)
            view.updateItems(HashMap())
        }
    }

    /**
     * Shows every loaded alert again; nothing has been sent yet.
     */
    override fun undoDelete() {
        pendingDelete = listOf()
        view.clearItems()
        view.appendItems(shown())
    }

    override fun onSnackbarDismissed() {
        // With nothing pending, for example after an undo, no request is sent.
        val ids = pendingDelete.takeIf { it.isNotEmpty() } ?: return
        // E.g. ids 4 and 9 are sent as "4,9".
        api.deleteAlerts(loginManager.getApiKey(), ids.joinToString(",")).enqueue(object : Callback<AlertListingResponse> {
            override fun onResponse(call: Call<AlertListingResponse>, response: Response<AlertListingResponse>) {
                if (response.code() == 401) return view.onLogoutRequired()
                // Any reply but a 401 removes the ids locally. Only these ids leave pendingDelete,
                // so alerts marked for deletion in the meantime stay hidden.
                ids.forEach { alerts.remove(it) }
                pendingDelete = pendingDelete - ids.toSet()
            }

            // On failure the ids stay pending, so they remain hidden until an undo or a reload.
            override fun onFailure(call: Call<AlertListingResponse>, t: Throwable) = apiErrorHandler.handleError(t)
        })
    }

    override fun pause() {
        // Ending action mode here also clears the selection through onDestroyActionMode.
        actionMode?.finish()
    }
}

/** The alerts list: a tap opens an alert, a long press starts selecting (then taps toggle). */
class AddedNotificationsAdapter(
    context: Context,
    private val itemClickListener: ItemIdClickListener,
    private val selectionCallback: SelectionCallback
) : RecyclerView.Adapter<AddedNotificationsAdapter.Holder>() {
    private val inflater = LayoutInflater.from(context)
    private val items = mutableListOf<NotificationRealm>()
    /**
     * Empty means not selecting; keyed by alert id.
     */
    private var selected = HashMap<String, NotificationRealm>()

    interface SelectionCallback {
        fun onSelectionChanged(count: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.alert_name)
        val type: TextView = view.findViewById(R.id.alert_type)
        val check: CheckBox = view.findViewById(R.id.alert_check)
    }

    fun setItems(list: MutableList<NotificationRealm>) {
        items.clear()
        addItems(list)
    }

    fun addItems(list: MutableList<NotificationRealm>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Replacing the map with an empty one ends selection: checkboxes hide and taps open alerts
     * again.
     */
    fun updateItems(map: HashMap<String, NotificationRealm>) {
        selected = map
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the live map, not a copy.
     */
    fun getSelectedItems(): HashMap<String, NotificationRealm> = selected

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.row_added_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.groupname
        holder.type.text = item.alertType
        // Checkboxes appear on every row once any alert is selected.
        holder.check.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
        holder.check.isChecked = selected.containsKey(item.id)
        // A tap opens the alert when nothing is selected and toggles it otherwise; a long press
        // always toggles and consumes the event.
        holder.itemView.setOnClickListener { if (selected.isEmpty()) itemClickListener.onItemClick(item.id) else toggle(item) }
        holder.itemView.setOnLongClickListener { toggle(item); true }
    }

    private fun toggle(item: NotificationRealm) {
        // remove returns null when the id was absent, and the item is then added; toggling off the
        // last selected alert reports 0, which ends action mode.
        if (selected.remove(item.id) == null) selected[item.id] = item
        notifyDataSetChanged()
        selectionCallback.onSelectionChanged(selected.size)
    }
}

interface ChooseNotifTypeView {
    fun showItems(items: MutableList<String>)
    fun setPresenter(presenter: ChooseNotifTypePresenter)
}

interface ChooseNotifTypePresenter {
    fun start()
}

/** Loads the alert types from the server for the type list. */
class ChooseNotifTypePresenterImpl(private val view: ChooseNotifTypeView) : ChooseNotifTypePresenter {
    init {
        view.setPresenter(this)
    }

    override fun start() {
        val app = com.lanmenia.app.app.App.getInstance()
        // The service is built from the app's Retrofit instance on each start.
        app.retrofit.create(NotificationsApi::class.java)
            .getAlertTypes(app.loginManager.getApiKey(), app.loginManager.getLanguage())
            .enqueue(object : Callback<AlertTypesResponse> {
                override fun onResponse(call: Call<AlertTypesResponse>, response: Response<AlertTypesResponse>) {
                    // A response without a body shows nothing and logs nothing.
                    response.body()?.let { view.showItems(it.types) }
                }

                override fun onFailure(call: Call<AlertTypesResponse>, t: Throwable) = Logger.error(t, "alert types")
            })
    }
}

/** A row with one text; its id is the text (a tap reports the text its holder shows now). */
class TextItem(private val text: String) : BaseListItem(R.layout.row_text_item, text) {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The click reads the text the view shows now, so a rebound holder reports its current row;
     * the layout's root must be a TextView for the casts here and in update.
     */
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        Holder(inflater.inflate(layoutId, parent, false)).also { h -> h.itemView.setOnClickListener { v -> onItemClickListener.onItemClick((v as TextView).text.toString()) } }

    override fun stringRepresentation() = text

    override fun update(holder: RecyclerView.ViewHolder) {
        (holder.itemView as TextView).text = text
    }
}
