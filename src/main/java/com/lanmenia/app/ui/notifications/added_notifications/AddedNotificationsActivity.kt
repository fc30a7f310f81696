/*
 * Hosts the list of added alerts: it inflates its layout, injects its dependencies, adds
 * AddedNotificationsFragment into the container and logs an open event. It also watches the user's
 * access data from LoginManager and closes itself once alert settings are not allowed. Injection
 * must happen before observeAccess, because that method reads the injected loginManager field.
 */
package com.lanmenia.app.ui.notifications.added_notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseLanguageActivity
import com.lanmenia.app.ui.login.domain.model.Access
import com.lanmenia.app.utils.AppUpdater
import com.sipli.R
import javax.inject.Inject
import unnamed.AddedNotificationsBinding
import unnamed.ApiClient

class AddedNotificationsActivity : BaseLanguageActivity() {

    lateinit var binding : AddedNotificationsBinding
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var retrofit: ApiClient

    private var appUpdater: AppUpdater? = null

    companion object {
        /**
         * Starts this screen from any context, with no extras attached.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, AddedNotificationsActivity::class.java))
        }
    }
    private fun observeAccess(){
        loginManager.getAccessLiveData().observe(this, Observer<Access?> { access ->
            if (access == null)
                return@Observer;
            if (!access.alertsSettings) {
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(R.color.colorPrimaryDark)
        binding = AddedNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableAPI35EdgeToEdgeWorkaround(binding.root)
        App.getInstance().baseComponent.inject(this)
        supportFragmentManager.beginTransaction()
            .add(R.id.container, AddedNotificationsFragment.newInstance())
            .commit()
        observeAccess()
        App.getInstance().logEvent("AddedAlerts", "open");
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home closes the activity, and the event is still passed on to super afterwards.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
