package com.lanmenia.app.utils

import com.lanmenia.app.app.LoginManager
import unnamed.ApiClient

/** PLACEHOLDER (lead): the app's periodic server updaters; the menu area completes it. */
class AppUpdater {
    fun initialize() = Unit

    fun onAppStart() = Unit

    fun checkForUpdates(apiClient: ApiClient, loginManager: LoginManager) = Unit
}
