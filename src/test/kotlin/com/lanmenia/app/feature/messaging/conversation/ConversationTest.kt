/*
 * Tests ConversationActivity against the fake fleet server. open signs in and starts the activity
 * with the extras createArguments builds for a conversation id. Each test waits for the message
 * list to load, two rows in conversation 2 and three in conversation 1. It then works the input,
 * send, plus and gallery buttons and checks the rows, the server's recorded send calls, download
 * requests and notifications. Live messages are added to the server's data and announced by a
 * socket push once a socket has logged in.
 */
package com.lanmenia.app.feature.messaging.conversation

import android.app.Activity
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.clickRow
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    @get:Rule val fleet = FleetServerRule()
    private val app get() = App.getInstance()

    private fun open(id: Int): ConversationActivity {
        signIn()
        val intent = Intent(app, ConversationActivity::class.java).putExtras(ConversationActivity.createArguments(id, null, null))
        return Robolectric.buildActivity(ConversationActivity::class.java, intent).setup().get()
    }

    /** A conversation's messages; a text is sent and shown; a tap on a message's file downloads it. */
    @Test
    fun conversationShowsSendsAndDownloads() {
        val activity = open(2)
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("Dispatch", activity.findViewById<android.widget.TextView>(R.id.title).text.toString())
        assertTrue(rows(list).flatten().containsAll(listOf("route-plan.pdf", "Got it, thanks.")))

        // The text has spaces around it, yet the server gets it without them, so it is trimmed
        // before sending.
        activity.findViewById<EditText>(R.id.messageInput).setText("  Leaving the depot now ")
        activity.findViewById<android.view.View>(R.id.sendMessage).performClick()
        // Three rows: the two loaded messages plus the one just sent.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("Leaving the depot now", fleet.server.calls("messaging.messages.send").single().params.getString("text"))
        assertTrue("Leaving the depot now" in rows(list).flatten())
        // The input is emptied after a successful send.
        assertEquals("", activity.findViewById<EditText>(R.id.messageInput).text.toString())

        clickRow(list, "route-plan.pdf")
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // No fixed request id is assumed: ids 0 to 2 are tried, and the first request present must
        // point at the file endpoint with id 1.
        assertTrue(shadowOf((0L..2L).firstNotNullOf { downloads.getRequest(it) }).uri.toString().endsWith("api/messaging/file.json?id=1"))
    }

    /** The attachment menu, opened and closed with the plus button, stays closed when a text is sent. */
    @Test
    fun attachmentMenuStaysClosedAfterSending() {
        val activity = open(2)
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { list.adapter!!.itemCount == 2 }
        val menu = activity.findViewById<View>(R.id.attachmentMenu)
        // Each wait also moves the main looper's clock on by 500 ms, so that delayed work posted
        // on the main thread, such as showing or hiding the menu, can run.
        val later = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        activity.findViewById<View>(R.id.plusButton).performClick()
        waitUntil { later(); menu.isShown }
        activity.findViewById<View>(R.id.plusButton).performClick()
        waitUntil { later(); !menu.isShown }
        activity.findViewById<EditText>(R.id.messageInput).setText("Leaving now")
        activity.findViewById<View>(R.id.sendMessage).performClick()
        waitUntil { later(); list.adapter!!.itemCount == 3 }
        assertFalse(menu.isShown)
    }

    /** Blank text keeps Send off; the open conversation's push notification is swallowed, another's is shown. */
    @Test
    fun blankTextIsNotSentAndOwnNotificationIsSwallowed() {
        val activity = open(1)
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { list.adapter!!.itemCount == 3 }
        // Only spaces leave nothing after trimming, so Send stays disabled.
        activity.findViewById<EditText>(R.id.messageInput).setText("   ")
        assertFalse(activity.findViewById<android.view.View>(R.id.sendMessage).isEnabled)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        app.notificationHelper.notifyMessage(1, "Marta Liepa", "Are you there?")
        waitUntil { true }
        // Conversation 1 is the open one, so its notification isn't posted. Conversation 2's
        // notification is posted.
        assertEquals(0, notifications.allNotifications.size)
        app.notificationHelper.notifyMessage(2, "Dispatch", "Meeting at 10")
        waitUntil { notifications.allNotifications.size == 1 }
        assertTrue(fleet.server.calls("messaging.messages.send").isEmpty())
    }

    /** A picked image is listed and sent with the message; a message another member sends arrives live. */
    @Test
    fun pickedImageIsSentAndNewMessagesArriveLive() {
        val activity = open(1)
        // The main screen isn't opened here, so its creation hook is called directly for the
        // socket-based step at the end.
        app.onMainScreenCreated()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { list.adapter!!.itemCount == 3 }
        val gallery = ComponentName("gallery", "gallery.Pick")
        shadowOf(activity.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(activity.packageManager).addIntentFilterForActivity(gallery,
            IntentFilter(Intent.ACTION_GET_CONTENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("image/*") })
        activity.findViewById<View>(R.id.galleryButton).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Three known bytes give the attachment content that the data check below compares
        // against.
        val image = File(activity.filesDir, "van.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The recorded pick request is answered with a file URI, as a gallery would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitUntil { activity.findViewById<View>(R.id.attachmentsContainer).isShown }
        activity.findViewById<View>(R.id.sendMessage).performClick()
        // Four rows: the three loaded messages plus the sent one with its image.
        waitUntil { list.adapter!!.itemCount == 4 }
        val sent = fleet.server.calls("messaging.messages.send").single().params.getJSONArray("attachments").getJSONObject(0)
        assertEquals("AQID", sent.getString("data"))
        // The attachment area hides once the message is sent.
        assertFalse(activity.findViewById<View>(R.id.attachmentsContainer).isShown)

        waitUntil { fleet.server.sockets.any { it.loggedIn } }
        val conversation = fleet.server.data.getAsJsonObject("messaging").getAsJsonArray("conversations")[0].asJsonObject
        conversation.getAsJsonArray("messages").add(JsonObject().apply {
            addProperty("id", 60); addProperty("senderId", 8); addProperty("text", "On my way back"); addProperty("createdAt", "2024-05-03 07:00:00")
            add("readBy", JsonArray().apply { add(8) }); add("attachments", JsonArray())
        })
        // Unlike the push in the list test, this one carries no messageId. The list still grows to
        // five rows: three loaded, one sent and the new one.
        fleet.server.push(JSONObject().put("_t", 1345).put("conversationId", 1).put("medium", "general").put("channelId", JSONObject.NULL))
        waitUntil { list.adapter!!.itemCount == 5 }
        assertTrue("On my way back" in rows(list).flatten())
    }
}
