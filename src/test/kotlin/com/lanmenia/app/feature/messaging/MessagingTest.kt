/*
 * Tests the conversation list that MenuHolderActivity shows for the messaging id, against the fake
 * fleet server of FleetServerRule. open signs in, builds the intent and sets up the activity,
 * optionally for one workspace, and titles takes each row's first text. Each step waits with
 * waitUntil on the adapter's count and the progress bar, then checks the rows, the activities
 * started, and the calls the server recorded, such as the search query and the favourite call.
 * Live updates are made by changing the server's data and pushing a socket message once a socket
 * has logged in.
 */
package com.lanmenia.app.feature.messaging

import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.clickRow
import com.lanmenia.app.feature.messaging.contacts.ContactsActivity
import com.lanmenia.app.feature.messaging.conversation.ConversationActivity
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /**
     * A null workspaceId leaves out the workspace_id extra, so the general list opens. open(5)
     * asks for workspace 5's list.
     */
    private fun open(workspaceId: Int? = null): MenuHolderActivity {
        signIn()
        val intent = Intent(app, MenuHolderActivity::class.java).putExtra("id", R.id.messaging)
        workspaceId?.let { intent.putExtra("workspace_id", it) }
        return Robolectric.buildActivity(MenuHolderActivity::class.java, intent).setup().get()
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.first() }

    /** The conversation list, newest first; a row opens its conversation; the search narrows it; a new message updates it live. */
    @Test
    fun conversationsListSearchAndLiveUpdate() {
        val activity = open()
        // The main screen isn't opened in this test, so its creation hook is called directly
        // before the socket-based update below.
        app.onMainScreenCreated()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // Both conditions must hold, two rows and the progress bar gone, so that no fetch is still
        // running when the next step starts.
        waitUntil { list.adapter!!.itemCount == 2 && activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        assertEquals(listOf("Marta Liepa", "Dispatch"), titles(list))
        assertTrue(rows(list)[0].containsAll(listOf("Marta Liepa: Thanks, I will wait.", "1")))

        clickRow(list, "Dispatch")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        // The row's conversation id travels in the id extra. Dispatch is 2, the same id the push
        // and the favourite call below use.
        assertEquals(2, opened.getIntExtra("id", -1))

        activity.findViewById<EditText>(R.id.searchInput).setText("disp")
        // The rows are filtered locally first; the server search is checked after.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Dispatch"), titles(list))
        // optString gives an empty string for a missing query, so only calls that carried this
        // search match.
        waitUntil { fleet.server.calls("messaging.conversations.getArray").any { it.params.optString("query") == "disp" } }
        assertTrue(activity.findViewById<View>(R.id.tvConvoSearchResult).isShown)
        // A fetch started while another runs is dropped: the search's answer comes in first.
        waitUntil { activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        activity.findViewById<EditText>(R.id.searchInput).setText("")
        waitUntil { list.adapter!!.itemCount == 2 && activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }

        waitUntil { fleet.server.sockets.any { it.loggedIn } }
        // This is the second conversation in the server's data, the one the push below names by id
        // 2. Message 50 is appended to it before the push is sent.
        val dispatch = fleet.server.data.getAsJsonObject("messaging").getAsJsonArray("conversations")[1].asJsonObject
        dispatch.getAsJsonArray("messages").add(JsonObject().apply {
            addProperty("id", 50); addProperty("senderId", 9); addProperty("text", "Van 2 is late"); addProperty("createdAt", "2024-05-03 07:00:00")
            add("readBy", JsonArray().apply { add(9) }); add("attachments", JsonArray())
        })
        // The push names conversation 2 and message 50. The list is then expected to put Dispatch
        // above Marta Liepa.
        fleet.server.push(JSONObject().put("_t", 1345).put("conversationId", 2).put("medium", "general").put("channelId", JSONObject.NULL).put("messageId", 50))
        waitUntil { titles(list) == listOf("Dispatch", "Marta Liepa") }
        assertTrue("Peteris Kalns: Van 2 is late" in rows(list)[0])
    }

    /** A search without matches shows the hint; the add button opens the contacts; the options sheet makes a conversation a favourite. */
    @Test
    fun emptySearchNewConversationAndOptions() {
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // A fetch started while another runs is dropped: the search waits for the list's fetches to end.
        waitUntil { list.adapter!!.itemCount == 2 && activity.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        activity.findViewById<EditText>(R.id.searchInput).setText("nobody")
        // The rows are filtered at once; the hint comes with the server's answer.
        waitUntil { list.adapter!!.itemCount == 0 && activity.findViewById<View>(R.id.hintGroup).visibility == View.VISIBLE }
        activity.findViewById<EditText>(R.id.searchInput).setText("")
        waitUntil { list.adapter!!.itemCount == 2 }

        activity.findViewById<View>(R.id.fabAdd).performClick()
        assertEquals(ContactsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The options button sits inside the Dispatch row's view, so that row is found among the
        // laid-out children by its texts.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Dispatch" in com.lanmenia.app.texts(it) }
        row.findViewById<View>(R.id.options).performClick()
        waitUntil { true }
        // Collects fragments at every depth, so the options sheet is found even if it is a child
        // fragment rather than one of the activity's own.
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        // single throws unless exactly one dialog fragment is open.
        val sheet = all(activity.supportFragmentManager.fragments).filterIsInstance<DialogFragment>().single()
        val favorite = sheet.requireView().findViewById<TextView>(R.id.favorite)
        // Dispatch isn't a favourite yet, so the sheet offers to add it.
        assertEquals(app.getString(R.string.add_to_favorites), favorite.text.toString())
        favorite.performClick()
        waitUntil { fleet.server.calls("messaging.conversations.setFavorite").isNotEmpty() }
        val call = fleet.server.calls("messaging.conversations.setFavorite").single().params
        // The server's params hold strings, so the id and the flag are compared as "2" and "true".
        assertEquals("2", call.optString("conversationId"))
        assertEquals("true", call.optString("isFavorite"))
    }

    /** Opening the list clears the message notifications; a workspace's list holds its own conversations. */
    @Test
    fun notificationsClearedAndWorkspaceList() {
        signIn()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A message notification for conversation 1 is posted before the list opens.
        app.notificationHelper.notifyMessage(1, "Marta Liepa", "Are you there?")
        waitUntil { notifications.allNotifications.size == 1 }
        val list = open().findViewById<RecyclerView>(R.id.recycler)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals(0, notifications.allNotifications.size)

        // A second activity for workspace 5. Its list holds one row, and the server's latest list
        // request carries channelId 5.
        val workspace = open(5).findViewById<RecyclerView>(R.id.recycler)
        waitUntil { workspace.adapter!!.itemCount == 1 }
        assertEquals(listOf("Anna Ozola"), titles(workspace))
        assertEquals("5", fleet.server.calls("messaging.conversations.getArray").last().params.optString("channelId"))
    }
}
