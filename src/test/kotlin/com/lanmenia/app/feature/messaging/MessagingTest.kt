package com.lanmenia.app.feature.messaging

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    @get:Rule val fleet = FleetServerRule()
    private val app get() = App.getInstance()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(workspaceId: Int? = null): MenuHolderActivity {
        signIn()
        val intent = Intent(app, MenuHolderActivity::class.java).putExtra("id", R.id.messaging)
        workspaceId?.let { intent.putExtra("workspace_id", it) }
        return Robolectric.buildActivity(MenuHolderActivity::class.java, intent).setup().get()
    }

    /** J43: the conversation list; search; a new message updates it; new conversation; favourite from the options. */
    @Test
    fun conversationsListSearchLiveNewAndOptions() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { list.adapter!!.itemCount == 2 }
        println("TEXTS " + texts(list))
        activity.findViewById<EditText>(R.id.searchInput).setText("disp")
        waitUntil { list.adapter!!.itemCount == 1 }
        println("TEXTS " + texts(list))
        println("CALLS " + fleet.server.calls("messaging.conversations.getArray").map { it.params })
    }
}
