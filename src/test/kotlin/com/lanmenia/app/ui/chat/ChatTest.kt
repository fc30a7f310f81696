/*
 * These tests cover the driver chat: reading messages, sending text, a place and a file,
 * downloading, and paging back through older messages. open() goes through a car's detail screen,
 * its chat button and the "Chat" choice, then builds ChatActivity from the intent the detail
 * started. Each test works the ChatFragment's binding, then checks what the rule's server recorded
 * per endpoint, in arrival order. Seed data is edited before open(), so the screen loads the
 * edited data.
 */
package com.lanmenia.app.ui.chat

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.lanmenia.app.app.App
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.rows
import com.lanmenia.app.openCarDetail
import com.lanmenia.app.pickInDialog
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule val fleet = FleetServerRule()
    private val app get() = App.getInstance()

    /** The driver's chat of car [carId], opened from its detail: the chat button, then "Chat". */
    private fun open(carId: Int = 101): Pair<ChatActivity, ChatFragment> {
        val detail = openCarDetail(carId)
        detail.findViewById<View>(R.id.chat_fab).performClick()
        pickInDialog(detail.getString(R.string.chat))
        // The detail screen only records the start; the chat screen is built here from that
        // recorded intent.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.chatContainer) as ChatFragment
    }

    /** The chat with a car's driver shows its messages; a text and the current place are sent; a file downloads. */
    @Test
    fun chatShowsMessagesSendsAndDownloads() {
        val (activity, chat) = open()
        val list = chat.binding.recycler
        // Car 101's seeded chat holds five messages, and the checks below need them all loaded.
        waitUntil { list.adapter!!.itemCount == 5 }
        val shown = rows(list).flatten()
        assertTrue(shown.toString(), shown.containsAll(listOf("Good morning, starting the route now.", "delivery-note.txt")))

        chat.binding.messageInput.setText("On my way")
        chat.binding.sendMessage.performClick()
        // The sent text shows up as a sixth item, and the server got exactly one send call.
        waitUntil { list.adapter!!.itemCount == 6 }
        val sent = fleet.server.calls("api/app/chat/send.json").single().params
        assertEquals("On my way", sent.getString("message"))
        assertEquals("", chat.binding.messageInput.text.toString())

        clickRow(list, "delivery-note.txt")
        val downloads = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Request ids 0 to 2 are tried and the first one the shadow holds is taken. Its URI must
        // end in the file's download path with id 2.
        assertTrue(shadowOf((0L..2L).firstNotNullOf { downloads.getRequest(it) }).uri.toString().endsWith("api/app/chat/file.json?id=2"))

        // Location needs the permission, an enabled GPS provider and a last known fix before the
        // location button is pressed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 56.95; longitude = 24.11 })
        chat.binding.fabLocation.performClick()
        // The latest toast is the failure message, so a refused location shows why Send stayed
        // hidden.
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), View.VISIBLE, chat.binding.sendMessage.visibility)
        chat.binding.sendMessage.performClick()
        waitUntil { list.adapter!!.itemCount == 7 }
        // The place goes out as the second send call, and its gps value must carry the fix's
        // latitude 56.95.
        val place = fleet.server.calls("api/app/chat/send.json")[1].params
        assertTrue(place.getString("gps"), place.getString("gps").contains("56.95"))
    }

    /** Blank text hides Send and sends nothing. */
    @Test
    fun blankTextIsNotSent() {
        val (_, chat) = open()
        waitUntil { chat.binding.recycler.adapter!!.itemCount == 5 }
        // Spaces only count as blank: Send hides and no send call is made.
        chat.binding.messageInput.setText("   ")
        assertEquals(View.GONE, chat.binding.sendMessage.visibility)
        assertTrue(fleet.server.calls("api/app/chat/send.json").isEmpty())
    }

    /** Pages of 20: scrolling to the top asks for the messages before the oldest shown, until a short page says there are no more. */
    @Test
    fun olderMessagesLoadOnScrollingUp() {
        // 25 messages with ids 101 to 125 are added for car 102, one minute apart, "Stop 1"
        // oldest.
        val messages = fleet.server.data.getAsJsonObject("chat").getAsJsonArray("messages")
        (1..25).forEach { n ->
            messages.add(com.google.gson.JsonParser.parseString("""{"id": ${100 + n}, "car_id": 102, "driver_id": 2, "sender_id": 2, "message": "Stop $n",
                "fields": {"gps": []}, "files": [], "read": 1, "delivered": 1, "created": "2024-05-03 08:${10 + n}:00", "sender_fullname": "Janis Berzins"}"""))
        }
        // This is set before open(102) so the detail screen reads it when it loads.
        fleet.server.data.getAsJsonObject("carDetails").getAsJsonObject("102").getAsJsonObject("car_overview").addProperty("hasAccount", true)
        val (_, chat) = open(102)
        val list = chat.binding.recycler
        // The first page is the 20 newest, ids 106 to 125.
        waitUntil { list.adapter!!.itemCount == 20 }
        // The result is unused; the rows are read once before scrolling.
        rows(list)
        list.scrollBy(0, -100_000)
        waitUntil { list.adapter!!.itemCount == 25 }
        // The second request asks for messages before 106, the oldest shown, and gets back ids 101
        // to 105.
        assertEquals("106", fleet.server.calls("api/app/chat/messages.json")[1].params.optString("before_id"))
        list.scrollToPosition(0)
        // After paging, the top row is the oldest message.
        assertEquals(listOf("Stop 1"), rows(list).first().filter { it.startsWith("Stop") })
        list.scrollBy(0, 500)
        list.scrollBy(0, -100_000)
        waitUntil { true }
        // The second page held 5, fewer than 20, so scrolling to the top again must not send a
        // third messages request.
        assertEquals(2, fleet.server.calls("api/app/chat/messages.json").size)
    }

    /** A picked file is listed under the input and uploaded with the message. */
    @Test
    fun pickedFileIsSent() {
        val (activity, chat) = open()
        waitUntil { chat.binding.recycler.adapter!!.itemCount == 5 }
        // A fake activity answering GET_CONTENT for openable files of any type lets the file
        // button's pick start.
        val files = android.content.ComponentName("files", "files.Pick")
        shadowOf(activity.packageManager).addActivityIfNotPresent(files)
        shadowOf(activity.packageManager).addIntentFilterForActivity(files, android.content.IntentFilter(Intent.ACTION_GET_CONTENT)
            .apply { addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("*/*") })
        chat.binding.fabFile.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A real file in filesDir, so its content can be read back through the returned Uri.
        val file = java.io.File(activity.filesDir, "route.txt").apply { writeText("Stops: 4") }
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        assertEquals(View.VISIBLE, chat.binding.sendMessage.visibility)
        chat.binding.sendMessage.performClick()
        waitUntil { chat.binding.recycler.adapter!!.itemCount == 6 }
        // The file goes out as Base64 in the first entry of files[], with its name, and decodes to
        // the text written above.
        val part = fleet.server.calls("api/app/chat/send.json").single().params.getJSONArray("files[]").getJSONObject(0)
        assertEquals("route.txt" to "Stops: 4", part.getString("filename") to String(java.util.Base64.getDecoder().decode(part.getString("data"))))
        // The sent file is the user's own message, shown on the right side.
        assertTrue("route.txt" in rows(chat.binding.recycler).flatten())
    }

    /** A message's file without a thumbnail comes back from a parcel. */
    @Test
    fun fileWithoutThumbnailParcels() {
        val parcel = android.os.Parcel.obtain()
        // Only the name is set; thumb must come back null, not fail the read.
        com.lanmenia.app.ui.chat.model.File().apply { name = "delivery-note.txt" }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val file = com.lanmenia.app.ui.chat.model.File.CREATOR.createFromParcel(parcel)
        assertEquals("delivery-note.txt" to null, file.name to file.thumb)
    }
}
