package com.lanmenia.backend_api.socket

import android.os.Looper
import androidx.lifecycle.Observer
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.signIn
import com.lanmenia.app.waitUntil
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageNew
import com.lanmenia.backend_api.generated.socket.routes.struct.GetActiveRe
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The live socket against the stand-in server: login data over HTTP, the socket login, replies, events, pings and reconnects. */
@RunWith(RobolectricTestRunner::class)
class SocketConnectionTest {
    @get:Rule val fleet = FleetServerRule()

    private val socket get() = App.getInstance().socketManager

    private fun logins() = fleet.server.calls("socket.login").filter { it.peer?.loggedIn == true }

    private fun connect() {
        signIn()
        App.getInstance().onMainScreenCreated()
        waitUntil { logins().size == 1 && socket.connection().isConnected() }
    }

    /** Lets what the app sent so far reach the server: a frame sent after it arrives after it. */
    private fun settle() {
        val marks = fleet.server.calls("mark").size
        socket.socketClient.send(JSONObject().put("method", "mark").toString())
        waitUntil { fleet.server.calls("mark").size > marks }
    }

    private fun <T> collect(subject: androidx.lifecycle.LiveData<T>) = mutableListOf<T>().also { got -> subject.observeForever(Observer { it?.let(got::add) }) }

    /** Login data over HTTP gives the ws URL; the socket logs in with it; a reply finds its request by "_"; a dropped socket comes back. */
    @Test
    fun connectsLogsInMatchesRepliesAndReconnects() {
        connect()
        val key = App.getInstance().loginManager.getApiKey()
        fun loginDataFetches() = fleet.server.calls("socket.getLoginData").count { it.str("key") == key }
        assertEquals(1, loginDataFetches())
        assertEquals(key, logins().single().params.getJSONObject("loginData").getString("key"))

        val active = collect(socket.eventHandler.activeRoutes)
        socket.subscribeToCar(101)
        waitUntil { active.isNotEmpty() && ShadowLog.getLogs().any { it.msg.startsWith("Socket reply to socket.status") } }
        assertEquals(101, fleet.server.calls("socket.status").single().int("_"))
        assertTrue(active.single() is GetActiveRe)

        fleet.server.sockets.single().close()
        waitUntil { !socket.connection().isConnected() }
        // The reconnect waits 3 s of the app's clock, which moves on while waiting.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); logins().size == 2 && socket.connection().isConnected() }
        assertEquals(2, loginDataFetches())
    }

    /** Events the server pushes reach the subjects of their type (positions, messaging); a malformed message is dropped. */
    @Test
    fun pushedEventsReachTheirSubscribers() {
        connect()
        val positions = collect(socket.eventHandler.position)
        val messages = collect(socket.messaging().newMessage())
        fleet.server.sockets.single().send(JSONObject().put("_", JSONObject.NULL).put("data", "{}"))
        fleet.server.push(JSONObject().put("_t", 1101).put("cid", 101).put("lat", 56.95).put("lng", 24.1))
        fleet.server.push(JSONObject().put("_t", 1345).put("conversationId", 5).put("medium", "general"))
        waitUntil { positions.isNotEmpty() && messages.isNotEmpty() }
        assertEquals(101L, positions.single().cid)
        assertTrue(messages.single() is MessageNew)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Error in parsing socket-message") })
        assertTrue(socket.connection().isConnected())
    }

    /** The first ping goes out 35 s after the last send; each send starts the wait again; stopping ends it. */
    @Test
    fun pingsOnlyAfter35SecondsWithoutSends() {
        connect()
        val scope = MainScope()
        val pinger = SocketPinger(scope, socket.socketClient)
        val looper = shadowOf(Looper.getMainLooper())
        fun pings() = fleet.server.calls("ping").size
        pinger.startPinging()
        looper.idleFor(20, TimeUnit.SECONDS)
        pinger.startPinging()
        looper.idleFor(34, TimeUnit.SECONDS)
        settle()
        assertEquals(0, pings())
        looper.idleFor(1, TimeUnit.SECONDS)
        waitUntil { pings() == 1 }
        looper.idleFor(35, TimeUnit.SECONDS)
        waitUntil { pings() == 2 }
        pinger.stopPinging()
        looper.idleFor(70, TimeUnit.SECONDS)
        settle()
        assertEquals(2, pings())
        scope.cancel()
    }
}
