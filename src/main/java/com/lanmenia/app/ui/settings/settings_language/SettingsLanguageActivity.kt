/*
 * Lists the server's languages. When one is chosen, it stores that language, reloads the app's
 * texts and restarts MainActivity in a fresh task. The loaded items are kept in languages so that
 * a clicked id can be matched back to its language.
 */
package com.lanmenia.app.ui.settings.settings_language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.MainActivity
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.localisation.LocalisationManager
import com.lanmenia.app.localisation.LocalisationRepository
import com.lanmenia.backend_api.generated.languages.struct.Item
import com.sipli.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AttachmentsAdapter
import unnamed.ItemIdClickListener
import unnamed.LanguageRepository
import unnamed.TextItem

/** The languages from the server; choosing one switches the app's texts to it and starts the app again, so every screen shows them. */
class SettingsLanguageActivity : BaseActivity() {
    companion object {
        fun start(ctx: Context) = ctx.startActivity(Intent(ctx, SettingsLanguageActivity::class.java))
    }

    @Inject lateinit var languageRepository: LanguageRepository
    @Inject lateinit var localisationManager: LocalisationManager
    private var languages: List<Item> = emptyList()
    private lateinit var adapter: AttachmentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        adapter = AttachmentsAdapter(this, object : ItemIdClickListener {
            override fun onItemClick(id: String) = choose(id)
        })
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        lifecycleScope.launch {
            // On failure the list stays empty and nothing is shown.
            languageRepository.getLanguageItems().fold({ items ->
                languages = items
                // A language lacking both name and code shows as an empty row.
                adapter.setItems(items.map { TextItem(it.name ?: it.code ?: "") })
            }, {})
        }
    }

    private fun choose(name: String) {
        // The clicked id is matched against the name, or the code when the name is null. No match,
        // or a null code, ends the choice here silently.
        val language = languages.firstOrNull { (it.name ?: it.code) == name } ?: return
        loginManager.setLanguage(language.code ?: return, name)
        lifecycleScope.launch {
            // Runs in the activity's lifecycle scope: if the activity is destroyed first, the
            // coroutine is cancelled and no restart follows.
            LocalisationRepository(loginManager.getApiService(), loginManager).refresh()
            // Clearing the task drops every open screen, so all of them are rebuilt in the new
            // language.
            startActivity(Intent(this@SettingsLanguageActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }
}
