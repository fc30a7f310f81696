/*
 * Shows the user's added alerts in a list, lets them add or edit one in AddNotificationActivity,
 * and handles deletion with an undo snackbar. The presenter holds the logic: it is created in
 * onViewCreated and attaches itself through setPresenter. It also supplies the click listener,
 * selection callback and action-mode callback that the list and action mode use. Data comes back
 * through setItems, appendItems and updateItems, each of which refreshes the empty state. When a
 * logout is required, the fragment shows a message, wipes local Realm data and restarts at
 * MainActivity in a fresh task.
 */
package com.lanmenia.app.ui.notifications.added_notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.MainActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.notifications.add_notification.AddNotificationActivity
import com.lanmenia.app.ui.notifications.added_notifications.domain.model.List
import com.sipli.R
import io.realm.Realm
import javax.inject.Inject
import unnamed.ActiveStateView
import unnamed.AddedNotificationsAdapter
import unnamed.AddedNotificationsFragmentBinding
import unnamed.AddedNotificationsPresenter
import unnamed.AddedNotificationsPresenterImpl
import unnamed.AddedNotificationsView
import unnamed.AlertRealm
import unnamed.ApiClient
import unnamed.ApiErrorHandler
import unnamed.CarGroupModel
import androidx.core.content.ContextCompat
import unnamed.DeviceRealm
import unnamed.NotificationRealm
import unnamed.NotificationsApi
import unnamed.StringResources
import unnamed.UserRealm

class AddedNotificationsFragment : BaseFragment<AddedNotificationsFragmentBinding>(), AddedNotificationsView, ActiveStateView {
    override fun onLogoutRequired() {
        showLogoutMessage()
    }


    private lateinit var presenter: AddedNotificationsPresenter
    lateinit var adapter: AddedNotificationsAdapter

    @Inject
    lateinit var retrofit: ApiClient

    @Inject
    lateinit var loginManager: LoginManager
    /**
     * The same code is used to launch the editor and to recognize its result in onActivityResult.
     */
    private val requestCode = 1230


    private fun setupList() {
        context?.run {
            adapter =
                AddedNotificationsAdapter(this, presenter.getItemClickListener(), presenter.getSelectionCallback())
            this@AddedNotificationsFragment.binding.recyclerView.apply {
                layoutManager =
                    LinearLayoutManager(this@run)
                // Qualified this points at the fragment's adapter field, not at the RecyclerView's
                // own adapter property inside apply.
                adapter = this@AddedNotificationsFragment.adapter
            }
        }
    }

    override fun inflateBinding(): AddedNotificationsFragmentBinding {
        return AddedNotificationsFragmentBinding.inflate(layoutInflater);
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    fun setupClickListeners() {
        binding.addButton.setOnClickListener { openNewNotification() }
    }

    private fun setupToolbar() {

        binding.toolbarTitle.text = StringResources.getString(R.string.alerts)

        (activity as AddedNotificationsActivity?)?.setSupportActionBar(binding.toolbar)
        (activity as AddedNotificationsActivity?)?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true);
        }

        // The back arrow drawable is only set when a context is available; taps on it are handled
        // in onOptionsItemSelected.
        context?.let { context ->
            (activity as AddedNotificationsActivity?)?.supportActionBar?.run {
                setHomeAsUpIndicator(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_action_back_white_png
                    )
                )
            }
        }

    }

    override fun clearItems() {
        adapter.clearItems()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful editor result reloads the list; a cancelled editor leaves the current
        // rows as they are.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            presenter.loadNotifications()
        }
    }

    override fun getSelectedItems(): HashMap<String, NotificationRealm> {
        return adapter.getSelectedItems()
    }

    override fun close() {
        activity?.finish()
    }

    override fun setActionModeStyle(invert: Boolean) {
        val window = activity?.window
        val decorView = window?.decorView

        if (invert) {
            // Invert mode sets the light status bar flag and switches to the action-mode status
            // bar color.
            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            (activity as AddedNotificationsActivity?)?.applyStatusBarColor(R.color.action_mode_status)
        } else {
            // Zero clears every system UI flag, not only the light status bar one.
            decorView?.systemUiVisibility = 0
            (activity as AddedNotificationsActivity?)?.applyStatusBarColor(R.color.colorPrimaryDark)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showProgress(show: Boolean) {
        binding.progressLayout.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setItems(items: MutableList<NotificationRealm>) {
        // This is computed before setItems, because the adapter count changes afterwards. Example:
        // 5 rows shown and 3 new items gives 2, so the snackbar reports 2 deleted; an equal or
        // larger list gives zero or less, and no snackbar appears.
        val deleted = adapter.itemCount - items.size
        adapter.setItems(items)
        if (deleted > 0) showDeletedSnackbar(deleted)
        updateEmptyState()
    }

    override fun appendItems(list: MutableList<NotificationRealm>) {
        adapter.addItems(list)
        updateEmptyState()
    }

    override fun updateItems(items: HashMap<String, NotificationRealm>) {
        adapter.updateItems(items)
        updateEmptyState()
    }

    /**
     * Shows the empty view instead of the list whenever the adapter has no rows, and the list
     * otherwise.
     */
    fun updateEmptyState() {
        if (adapter.itemCount == 0) {
            binding.emptyView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Reports active only while the fragment is added to an activity.
     */
    override fun isActive(): Boolean = isAdded

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context?.applicationContext as App).baseComponent.inject(
            this
        )
        // The presenter hands itself to this view through setPresenter
        AddedNotificationsPresenterImpl(
            this,
            loginManager,
            retrofit.create(NotificationsApi::class.java),
            ApiErrorHandler(context, this, this)

        )
        // Order matters: setupList needs the presenter for its callbacks, and loadNotifications
        // needs the adapter to exist for its results.
        setupToolbar()
        setupList()
        setupClickListeners()
        presenter.loadNotifications()
    }

    override fun startActionMode(): ActionMode? {
        // Returns null when the fragment has no activity.
        return activity?.startActionMode(presenter.getActionModeCallback())
    }

    fun showLogoutMessage() {
        context?.let {
            Toast.makeText(
                it.applicationContext,
                StringResources.getString(R.string.error_logout_necesarry),
                Toast.LENGTH_LONG
            ).show()
            // Logout runs only when the fragment still has a context.
            logout()
        }
    }

    fun logout() {
        context?.let {
            // LoginManager's logout is called first, and the local Realm data is wiped after it.
            loginManager.logout(retrofit)

            // Clear the locally stored data before going back to the main screen
            val realm = Realm.getDefaultInstance()

            // All five model types are deleted inside one transaction, so they are removed
            // together.
            realm.beginTransaction()

            realm.delete(NotificationRealm::class.java)
            realm.delete(CarGroupModel::class.java)
            realm.delete(AlertRealm::class.java)
            realm.delete(DeviceRealm::class.java)
            realm.delete(UserRealm::class.java)

            realm.commitTransaction()

            realm.close()
            val intent = Intent(it, MainActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK drops the whole back stack, so MainActivity starts
            // as the only screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.finish()
            startActivity(intent)

        }
    }

    fun openNewNotification() {
        openNotificationEditor(null)
    }

    /**
     * A null notif opens the editor for a new alert; otherwise the alert is passed under the
     * notif_info extra.
     */
    fun openNotificationEditor(notif: List?) {
        val intent = Intent(context, AddNotificationActivity::class.java)
        notif?.let {
            intent.putExtra("notif_info", notif)
        }
        startActivityForResult(intent, requestCode);
    }

    fun showDeletedSnackbar(size: Int) {
        context?.let {
            val strMessage = "${StringResources.getString(R.string.deleted)} $size ${StringResources.getString(R.string.lowercased_items)}"
            Snackbar
                .make(binding.coordinator, strMessage, Snackbar.LENGTH_LONG)
                .setAction(StringResources.getString(R.string.undo)) { presenter.undoDelete() }
                .setActionTextColor(ContextCompat.getColor(it, R.color.snack_green))
                .apply {
                    addCallback(object : Snackbar.Callback() {
                        override fun onShown(snackbar: Snackbar?) {
                            super.onShown(snackbar)
                        }

                        // This runs on every dismissal, including after the undo action or a
                        // timeout, so the presenter is told each time the snackbar goes away.
                        override fun onDismissed(snackbar: Snackbar?, event: Int) {
                            super.onDismissed(snackbar, event)
                            presenter.onSnackbarDismissed()
                        }
                    })

                    view.setBackgroundColor(ContextCompat.getColor(it, R.color.main_dark_gray))

                    show()
                }
        }
    }

    override fun setPresenter(presenter: AddedNotificationsPresenter) {
        this.presenter = presenter;
    }

    override fun onEditNotification(notif: List) {
        openNotificationEditor(notif)
    }

    companion object {
        fun newInstance() = AddedNotificationsFragment()
    }
}
