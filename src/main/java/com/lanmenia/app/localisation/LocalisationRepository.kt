/*
 * Fetches the current language's translations on the IO dispatcher and, when it gets any, stores
 * them through the app's LocalisationManager.
 */
package com.lanmenia.app.localisation

import com.lanmenia.app.app.App
import com.lanmenia.app.app.LoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger
import unnamed.UserService

/** Fetches the translations of the user's language from the server. */
class LocalisationRepository(private val apiService: UserService, private val loginManager: LoginManager) {
    suspend fun refresh() {
        val texts = withContext(Dispatchers.IO) {
            try {
                apiService.getTranslations(loginManager.getApiKey(), loginManager.getLanguage()).execute().body()?.translations
            } catch (e: Exception) {
                // A failed call, like a response without a body, returns early and leaves the
                // stored translations as they are.
                Logger.warn(e, "translations not refreshed")
                null
            }
        } ?: return
        withContext(Dispatchers.IO) { App.getInstance().localisationManager.update(texts) }
    }
}
