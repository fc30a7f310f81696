/*
 * Shows the onboarding layout, with the login manager, API client and onboarding analytics
 * injected into the activity.
 */
package com.lanmenia.app.ui.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import com.sipli.R
import javax.inject.Inject
import unnamed.ApiClient
import unnamed.OnboardingAnalytics

/** The first-run introduction, as the object graph injects it. */
class OnboardingActivity : AppCompatActivity() {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var onboardingAnalytics: OnboardingAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate leaves the fields set by the time super.onCreate
        // restores any saved fragments.
        App.getInstance().baseComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
    }
}
