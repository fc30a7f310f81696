/*
 * A Firebase messaging service whose login manager and API client come from the app's base
 * component.
 */
package com.lanmenia.app.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import javax.inject.Inject
import unnamed.ApiClient

/** Firebase's push messages service, as the object graph injects it. */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    @Inject lateinit var loginManager: LoginManager
    @Inject lateinit var apiClient: ApiClient

    override fun onCreate() {
        super.onCreate()
        // Injected after super.onCreate, before the service handles any message.
        App.getInstance().baseComponent.inject(this)
    }
}
