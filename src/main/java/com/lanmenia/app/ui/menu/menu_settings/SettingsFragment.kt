/*
 * Shows a settings list built from three parallel arrays, keeps only the entries the user's access
 * flags allow, routes taps to the matching screens and runs the logout flow. onViewCreated injects
 * dependencies, takes only the first car data value, and observes access changes. Both of these
 * call refreshList, which rebuilds the items and can drop the vehicle groups entry. Logout starts
 * with a confirmation dialog and calls loginManager.logout, which reports back through
 * logoutListener. On success it resets shared live data, empties several Realm tables, clears the
 * session, removes the Firebase installation and token, and restarts MainActivity in a fresh task.
 */
package com.lanmenia.app.ui.menu.menu_settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.lanmenia.app.MainActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.app.CarDataUpdaterLiveData
import com.lanmenia.app.app.LoginManager
import androidx.lifecycle.coroutineScope
import com.lanmenia.app.ui.BaseFragment
import com.lanmenia.app.ui.menu.menu_car_map.MapMarkersLiveData
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CarDataWrapper
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.ui.notifications.added_notifications.AddedNotificationsActivity
import com.lanmenia.app.ui.settings.settings_groups.SettingsCarGroupsActivity
import com.lanmenia.app.ui.settings.settings_language.SettingsLanguageActivity
import com.lanmenia.app.ui.settings.settings_notification.NotificationSettingsActivity
import com.lanmenia.app.ui.settings.settings_territories.TerritoriesActivity
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import io.realm.Realm
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AlertRealm
import unnamed.AttachmentsAdapter
import unnamed.ApiClient
import unnamed.BaseListItem
import unnamed.CarDataRealmHelper
import unnamed.CarGroupModel
import androidx.core.content.ContextCompat
import unnamed.ConfigRealm
import kotlinx.coroutines.Dispatchers
import unnamed.DeviceRealm
import unnamed.ItemIdClickListener
import unnamed.ListUtils
import unnamed.LogoutCallback
import unnamed.MoreAnalytics
import unnamed.NotificationRealm
import androidx.lifecycle.Observer
import unnamed.FragmentSettingsBinding
import unnamed.SettingsItem
import unnamed.SettingsItemWrapper
import unnamed.StringResources
import unnamed.UserRealm

class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {

    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var appUpdater: AppUpdater
    @Inject lateinit var retrofit: ApiClient
    @Inject lateinit var carDataUpdated: CarDataUpdaterLiveData
    @Inject lateinit var mapMarkersLiveData: MapMarkersLiveData
    @Inject lateinit var moreAnalytics: MoreAnalytics
    /**
     * Assigned in setupRecyclerView. refreshList writes to it and runs only from observers, so it
     * must be created before their first delivery.
     */
    lateinit var adapter: AttachmentsAdapter

    override fun inflateBinding() = FragmentSettingsBinding.inflate(layoutInflater)

    /**
     * itemTitles, itemKeys and itemIcons are read by the same index in buildItems, so entry i of
     * each describes one row. They must stay the same length and order. Array order is display
     * order, and a shorter keys or icons array would throw an index error.
     */
    private val itemTitles = arrayOf(
        R.string.map,
        R.string.vehicle_groups,
        R.string.objects,
        R.string.notification_push_settings,
        R.string.alerts,
        R.string.language,
        R.string.logout
    )

    private val itemKeys = arrayOf(
        SettingsItem.keys.keyMap(),
        SettingsItem.keys.keyVehicleGroups(),
        SettingsItem.keys.keyTerritories(),
        SettingsItem.keys.keyNotifications(),
        SettingsItem.keys.keyAlerts(),
        SettingsItem.keys.keyLanguage(),
        SettingsItem.keys.keyLogout()
    )

    private val itemIcons = arrayOf(
        R.drawable.ic_menu_map,
        R.drawable.ic_settings_veh_groups,
        R.drawable.ic_settings_objects,
        R.drawable.ic_settings_notification,
        R.drawable.ic_settings_notifications,
        R.drawable.ic_settings_language,
        R.drawable.ic_settings_logout
    )

    /**
     * Built on the first logout tap and reused for later taps.
     */
    private var alertDialog: AlertDialog? =  null

    /**
     * Holds the first car data value only; it stays null until that value arrives.
     */
    var carDataWrapper: CarDataWrapper? = null

    /**
     * The loading and error callbacks swap visibility between the list and the progress view.
     */
    private val logoutListener = object : LogoutCallback {
        override fun onLoading() {
            binding.recyclerView.visibility = View.GONE
            binding.progressView.visibility = View.VISIBLE
        }

        override fun onError() {
            binding.recyclerView.visibility = View.VISIBLE
            binding.progressView.visibility = View.GONE
            context?.let {
                Toast.makeText(it, StringResources.getString(R.string.error_network), Toast.LENGTH_SHORT).show()
            }
        }

        override fun onSuccess() {
            carDataUpdated.reset()
            mapMarkersLiveData.reset()
            // All six table deletes happen in one transaction, so they are committed together.
            // Closing releases the instance opened by getDefaultInstance.
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            realm.delete(NotificationRealm::class.java)
            realm.delete(CarGroupModel::class.java)
            realm.delete(AlertRealm::class.java)
            realm.delete(DeviceRealm::class.java)
            realm.delete(UserRealm::class.java)
            realm.delete(ConfigRealm::class.java)
            realm.commitTransaction()
            realm.close()
            loginManager.clearSession()

            // Runs off the main thread in the view lifecycle scope. Any exception thrown while
            // starting the Firebase deletions is ignored, so logout continues regardless.
            viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                try {
                    FirebaseInstallations.getInstance().delete()
                    FirebaseMessaging.getInstance().deleteToken()
                } catch (ignored: java.lang.Exception) { }
            }

            // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity starts
            // alone and Back cannot return to settings.
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.finish()
            startActivity(intent)
        }
    }

    /**
     * Every click is tracked before the context check, so it is counted even when the fragment is
     * detached. The map key has no branch and does nothing when tapped.
     */
    private val itemClickListener = object : ItemIdClickListener {
        override fun onItemClick(id: String) {
            moreAnalytics.trackClick(id)
            val context = context ?: return
            if (id == SettingsItem.keys.keyLogout()) {
                showLogoutDialog()
            } else if (id == SettingsItem.keys.keyAlerts()) {
                AddedNotificationsActivity.start(context)
            } else if (id == SettingsItem.keys.keyVehicleGroups()) {
                SettingsCarGroupsActivity.start(context)
            } else if (id == SettingsItem.keys.keyLanguage()) {
                SettingsLanguageActivity.start(context)
            } else if (id == SettingsItem.keys.keyTerritories()) {
                TerritoriesActivity.start(context)
            } else if (id == SettingsItem.keys.keyNotifications()) {
                NotificationSettingsActivity.start(context)
            }
        }
    }

    fun showLogoutDialog() {
        // When the context is null on the first call, no dialog is built and nothing is shown.
        if (alertDialog == null) {
            context?.let { ctx ->
                val builder = AlertDialog.Builder(ctx)
                    .setMessage(StringResources.getString(R.string.alert_logout_message))
                    .setPositiveButton(StringResources.getString(R.string.logout)) { _, _ ->
                        logout()
                    }
                    .setNegativeButton(StringResources.getString(R.string.cancel)) { dialog, _ ->
                        dialog.dismiss()
                    }
                alertDialog = builder.create()
                // Must come before the dialog is first shown.
                alertDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        }
        alertDialog?.show()
    }

    private fun logout() {
        App.getInstance().logEvent("Settings", "logout")
        // The outcome arrives later through logoutListener's onLoading, onError and onSuccess.
        loginManager.logout(retrofit, logoutListener)
    }

    fun buildLanguageSubtitle(): String {
        val name = loginManager.languageName()
        // A missing language name gives an empty subtitle.
        return name ?: ""
    }

    /**
     * Counts only groups that are active and have at least one car. For example, active groups
     * with car counts 2, 0 and 5 give a count of 2, shown as that number followed by the localized
     * label. It opens and closes its own Realm instance.
     */
    fun buildCarGroupsSubtitle(): String {
        val realm = Realm.getDefaultInstance()
        val number = realm.where(CarGroupModel::class.java).equalTo("active", true).greaterThan("carCount", 0).findAll().size
        val result = StringBuilder().append(number.toString()).append(" ").append(StringResources.getString(R.string.lowercased_active_groups)).toString()
        realm.close()
        return result
    }

    fun buildAlertsSubtitle(): String {
        val alertsCount = loginManager.alertsCount()
        // A count of -1 or lower gives an empty subtitle; 0 is still shown as "0" plus the label.
        return if (alertsCount > -1) {
            StringBuilder().append(alertsCount.toString()).append(" ").append(StringResources.getString(R.string.lowercased_active_alerts)).toString()
        } else {
            ""
        }
    }

    /**
     * Keys without a case, such as the map key, get an empty subtitle.
     */
    private fun buildItemSubtitle(itemKey: String): String {
        return when {
            itemKey == SettingsItem.keys.keyVehicleGroups() -> buildCarGroupsSubtitle()
            itemKey == SettingsItem.keys.keyAppVersion() -> StringBuilder().append(StringResources.getString(R.string.app_version)).append("  4.7.1").toString()
            itemKey == SettingsItem.keys.keyLogout() -> StringResources.getString(R.string.sign_out_of_app)
            itemKey == SettingsItem.keys.keyAlerts() -> buildAlertsSubtitle()
            itemKey == SettingsItem.keys.keyLanguage() -> buildLanguageSubtitle()
            itemKey == SettingsItem.keys.keyNotifications() -> StringResources.getString(R.string.settings_notification_subtitle)
            itemKey == SettingsItem.keys.keyTerritories() -> StringResources.getString(R.string.manage_and_save)
            else -> ""
        }
    }

    /**
     * Access flags must be exactly true, so null settings or null access hide the entry. Map is
     * always hidden; language, notifications and logout are always shown.
     */
    fun isItemVisible(itemKey: String): Boolean {
        return when {
            itemKey == SettingsItem.keys.keyAlerts() ->
                loginManager.getUserSettings()?.access?.alertsSettings == true
            itemKey == SettingsItem.keys.keyTerritories() ->
                loginManager.getUserSettings()?.access?.territories == true
            itemKey == SettingsItem.keys.keyVehicleGroups() ->
                loginManager.getUserSettings()?.access?.vehGroupSettings == true
            itemKey == SettingsItem.keys.keyMap() ->
                false
            else -> true
        }
    }

    fun buildItems(): MutableList<BaseListItem> {
        val list = arrayListOf<BaseListItem>()
        // For example, with alerts access false and territories access true, map and alerts are
        // skipped and 5 of the 7 entries remain.
        for (i in itemTitles.indices) {
            if (isItemVisible(itemKeys[i])) {
                list.add(SettingsItemWrapper(
                    SettingsItem(
                        id = itemKeys[i],
                        title = StringResources.getString(itemTitles[i]),
                        subtitle = buildItemSubtitle(itemKeys[i]),
                        iconResource = itemIcons[i]
                    )
                ))
            }
        }
        return list
    }

    private fun observeAccess() {
        // Null emissions are ignored; each non-null access value rebuilds the whole list.
        loginManager.getAccessLiveData().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            refreshList()
        })
    }

    fun refreshList() {
        val items = buildItems()
        // Drops the vehicle groups entry when the count is zero and car data is present
        val activeGroups = CarDataRealmHelper.countActive(false)
        // A null carDataWrapper counts as an empty list, so the vehicle groups entry is kept until
        // car data arrives.
        if (activeGroups == 0 && !ListUtils.isEmpty(carDataWrapper?.dataList ?: ArrayList<Detail>())) {
            val index = items.indexOfFirst { it.getItemId() == SettingsItem.keys.keyVehicleGroups() }
            if (index != -1) {
                items.removeAt(index)
            }
        }
        // Replaces all adapter items, so repeated refreshes do not stack entries.
        adapter.setItems(items)
    }

    private fun setupRecyclerView() {
        context?.let { context ->
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = AttachmentsAdapter(context, itemClickListener)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun setupToolbar() {
        // Same host-dependent set-up as the reports screen: only MenuHolderActivity gets the back
        // arrow, and other hosts leave the toolbar unset.
        when (val activity = activity) {
            is MenuFragmentActivity -> activity.setSupportActionBar(binding.toolbar)
            is MenuHolderActivity -> {
                activity.setSupportActionBar(binding.toolbar)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                context?.let { context ->
                    activity.supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(context, R.drawable.ic_action_back_white_png))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes the host activity instead of popping this fragment.
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, including returns from the screens opened by item clicks.
        moreAnalytics.startScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity?.application as App).baseComponent.inject(this)

        // LiveData delivers only once the view lifecycle is at least started, so refreshList runs
        // after setupRecyclerView below has created the adapter, even though this observer is
        // registered first.
        carDataUpdated.observe(viewLifecycleOwner, object: Observer<CarDataWrapper?> {
            override fun onChanged(value: CarDataWrapper?) {
                carDataWrapper = value
                // Removing itself means only the first value is kept. Later car data updates do
                // not refresh this list.
                carDataUpdated.removeObserver(this)
                refreshList()
            }
        })

        // Required for home-arrow presses to reach onOptionsItemSelected.
        setHasOptionsMenu(true)
        setupRecyclerView()
        setupToolbar()
        // Registered after setupRecyclerView, so any access value it delivers finds the adapter
        // ready.
        observeAccess()
        App.getInstance().logEvent("Settings", "open")
    }

    companion object {

        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
