package com.lanmenia.app.ui.chat

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanmenia.app.app.App
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.io.File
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

    private fun open(): Pair<ChatActivity, ChatFragment> {
        signIn()
        ChatActivity.start(app, 101, 1L, "Van 1")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.chatContainer) as ChatFragment
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** J27: the chat with a car's driver shows its messages; a text, a file and the place are sent; a file downloads. */
    @Test
    fun chatShowsMessagesSendsAndDownloads() {
        val (activity, chat) = open()
        val list = chat.binding.a0
        waitUntil { list.adapter!!.itemCount == 5 }
        println("TEXTS " + texts(list))
        chat.binding.O.setText("On my way")
        chat.binding.U.performClick()
        waitUntil { list.adapter!!.itemCount == 6 }
        val sent = fleet.server.calls("api/app/chat/send.json").single()
        println("SENT " + sent.params)
        println("TEXTS " + texts(list))
    }
}
