/*
 * Injects through BaseActivity, then through a contacts subcomponent once the layout is set. It
 * binds the list, progress bar and error snackbar to ContactsViewModel and loads the contacts for
 * the optional workspace. When the view model emits a conversation, it opens that conversation and
 * finishes, so Back skips the contact list.
 */
package com.lanmenia.app.feature.messaging.contacts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.lanmenia.app.app.App
import com.lanmenia.app.base.BaseActivity
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity
import com.sipli.R
import javax.inject.Inject
import unnamed.ContactsAdapter
import unnamed.MessagesAnalytics

/** Whom to write to: a tap on a contact opens the conversation with them, a new one if there is none. */
class ContactsActivity : BaseActivity() {
    companion object {
        fun start(context: Context, workspaceId: Int?) {
            // A null workspace adds no extra, and the workspaceId getter reads a missing extra as
            // null through the -1 default.
            context.startActivity(Intent(context, ContactsActivity::class.java).apply { workspaceId?.let { putExtra("workspaceId", it) } })
        }
    }

    @Inject lateinit var viewModel: ContactsViewModel
    @Inject lateinit var adapter: ContactsAdapter
    @Inject lateinit var messagesAnalytics: MessagesAnalytics

    private val workspaceId get() = intent.getIntExtra("workspaceId", -1).takeIf { it != -1 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        // Runs after setContentView and before viewModel, adapter and messagesAnalytics are first
        // read below.
        App.get().baseComponent.contactsBuilder().create(this).inject(this)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recycler).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        viewModel.contacts.observe(this) { adapter.submitList(it) }
        viewModel.loading.observe(this) { findViewById<ProgressBar>(R.id.progressBar).visibility = if (it) View.VISIBLE else View.GONE }
        // Each event is shown only when getContentIfNotHandled returns content for it.
        viewModel.errors.observe(this) { event ->
            event.getContentIfNotHandled()?.let { Snackbar.make(findViewById(R.id.recycler), it, Snackbar.LENGTH_LONG).show() }
        }
        viewModel.conversation.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                ConversationActivity.start(this, it.id, workspaceId, it.title)
                finish()
            }
        }
        // Runs on every onCreate, including after a configuration change.
        viewModel.load(workspaceId)
    }
}
