package com.lanmenia.app.localisation

import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.database.AppRoomDatabase

/** Keeps the server's translations of the user's language in the local database. */
class LocaleStore(private val database: AppRoomDatabase, private val loginManager: LoginManager) {
    fun load(): Map<String, String> = database.translations(loginManager.getLanguage())

    fun save(texts: Map<String, String>) = database.replaceTranslations(loginManager.getLanguage(), texts)
}
