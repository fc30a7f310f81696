/*
 * Shows car groups stored in Realm in an expandable list and lets the user mark each group active
 * or inactive. `onCreate` inflates the layout, injects the `lateinit` dependencies, opens Realm
 * and builds the adapter on Realm's results. Each toggle sends a "active" setting request through
 * the scheduler with `ChangeCarGroupSettingUseCase`. Every `onResume` fetches groups with
 * `GetCarGroupsUseCase` and passes the converted result to the adapter. The screen finishes if the
 * observed `Access` denies `vehGroupSettings`, and Realm is closed in `onDestroy`.
 */
package com.lanmenia.app.ui.settings.settings_groups

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.lanmenia.app.adapter.SettingsCarGroupAdapter
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseLanguageActivity
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.utils.AppUpdater
import com.lanmenia.backend_api.generated.cars.struct.GetGroupArrayGroupedRe
import com.sipli.R
import com.tachogram.app.views.custom.ExpandableLayoutManager
import io.realm.Realm
import unnamed.AlertsResponseWrapper
import unnamed.ApiClient
import unnamed.CarGroupModel
import unnamed.ChangeCarGroupSettingUseCase
import androidx.core.content.ContextCompat
import unnamed.GetCarGroupsUseCase
import unnamed.GroupConverter
import unnamed.RequestExecutor
import unnamed.SchedulerProvider
import unnamed.ActivitySettingsCarGroupsBinding
import unnamed.UserService

class SettingsCarGroupsActivity : BaseLanguageActivity() {

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, SettingsCarGroupsActivity::class.java))
        }
    }

    private lateinit var binding: ActivitySettingsCarGroupsBinding
    /**
     * Filled by `baseComponent.inject` in `onCreate`; reading these fields before that throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var retrofit: ApiClient
    lateinit var getCarGroups: GetCarGroupsUseCase
    lateinit var loginManager: LoginManager
    lateinit var appUpdater: AppUpdater
    lateinit var adapter: SettingsCarGroupAdapter
    lateinit var realm: Realm

    /**
     * `lazy` delays reading `retrofit` until first use, which happens after injection.
     */
    private val userService by lazy { retrofit.create(UserService::class.java) }
    private val changeCarGroupSetting: ChangeCarGroupSettingUseCase by lazy { ChangeCarGroupSettingUseCase(userService) }

    private val scheduler = SchedulerProvider.getInstance()

    private inner class GroupToggleListener : SettingsCarGroupAdapter.GroupCheckListener {
        override fun onCheckChanged(id: String, checked: Boolean) {
            // Ids that are not numeric are dropped and no request is sent. For example, "12"
            // checked sends (apiKey, 12, "active", 1), "12" unchecked sends value 0, and "abc"
            // sends nothing.
            id.toIntOrNull()?.let {
                val params = ChangeCarGroupSettingUseCase.ChangeCarGroupSettingParams(
                    loginManager.getApiKey(),
                    it,
                    "active",
                    if (checked) 1 else 0
                )
                // A new callback is created for each request; `onSuccess` forwards to
                // `onResponse`.
                val cb = GroupSettingCallback()
                scheduler.execute(changeCarGroupSetting, params, cb)
            }
        }
    }


    private class GroupSettingCallback : RequestExecutor.RequestCallback<AlertsResponseWrapper.GroupSettingResponse> {
        override fun onSuccess(response: AlertsResponseWrapper.GroupSettingResponse) = onResponse(response)
        override fun onError(e: Throwable) {

        }

        fun onResponse(response: AlertsResponseWrapper.GroupSettingResponse) {

        }

    }

    private fun observeAccess() {
        // Observed with this activity as the LifecycleOwner, so updates arrive only while the
        // activity is active and the observer is removed when it is destroyed.
        loginManager.getAccessLiveData()
            .observe(this) { access ->
                onAccessChanged(access)
            }
    }

    private fun onAccessChanged(access: Access?) {
        // A null access is ignored; only an explicit false for `vehGroupSettings` closes the
        // screen.
        access ?: return
        if (!access.vehGroupSettings) {
            finish()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = ExpandableLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        // The results come from the Realm opened in `onCreate` and are handed to the adapter, so
        // that Realm stays open until `onDestroy`.
        val data = realm.where(CarGroupModel::class.java).findAll()
        adapter = SettingsCarGroupAdapter(this, data, GroupToggleListener())
        binding.recyclerView.adapter = adapter
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_action_back_white_png))
    }

    /**
     * These are the two branches of the `fold` in `onResume`; a failure goes to `onError`, which
     * does nothing.
     */
    private fun onNewGroupsSuccess(data: GetGroupArrayGroupedRe) = showGroups(data)
    private fun onError(error: String) = Unit

    fun showGroups(response: GetGroupArrayGroupedRe) {
        adapter.addData(GroupConverter.convert(response))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(R.color.colorPrimaryDark)
        binding = ActivitySettingsCarGroupsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        (application as App).baseComponent.inject(this)
        realm = Realm.getDefaultInstance()

        // Must follow the Realm assignment because it queries `realm`. It also sets `adapter`,
        // which `onPause` and `showGroups` depend on.
        setupRecyclerView()
        setupActionBar()
        observeAccess()
        App.getInstance().logEvent("SettingsCarGroups", "open")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes the activity, but `super` still runs and its result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)

    }

    override fun onPause() {
        super.onPause()
        if (adapter.hasInactiveGroups()) {
            App.getInstance().logEvent("SettingsCarGroups", "has unselected")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        realm.close()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the groups are fetched again each time the activity returns to
        // the foreground.
        getCarGroups.execute {
            it
                .fold(
                    this::onNewGroupsSuccess,
                    this::onError
                )
        }
    }
}
