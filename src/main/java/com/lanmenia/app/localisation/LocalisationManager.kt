package com.lanmenia.app.localisation

import android.content.Context

/** The translations StringResources shows: the stored ones of the user's language, replaced on each refresh. */
class LocalisationManager(private val context: Context, private val localeStore: LocaleStore) {
    @Volatile private var texts: Map<String, String> = emptyMap()

    fun initialize() {
        texts = localeStore.load()
    }

    fun update(newTexts: Map<String, String>) {
        localeStore.save(newTexts)
        texts = newTexts
    }

    fun translation(key: String): String? = texts[key]
}
