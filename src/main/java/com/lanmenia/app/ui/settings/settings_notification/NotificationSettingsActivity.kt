/*
 * Shows the push settings layout, with the API client and login manager injected; start opens it
 * from the given context.
 */
package com.lanmenia.app.ui.settings.settings_notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.base.BaseLanguageActivity
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient

/** The push settings screen, opened from the settings tab, as the object graph injects it. */
class NotificationSettingsActivity : BaseLanguageActivity() {
    companion object {
        fun start(ctx: Context) = ctx.startActivity(Intent(ctx, NotificationSettingsActivity::class.java))
    }

    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var loginManager: LoginManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected after super.onCreate, so the fields are unset while super.onCreate runs.
        App.getInstance().baseComponent.inject(this)
        setContentView(R.layout.activity_settings_notification)
    }
}
