/*
 * Receives socket messages and fans them out to typed EventSubject channels that screens observe.
 * updateOnSocket moves each message onto a background coroutine. A message with an event string is
 * parsed via Base.parse and matched by class. A message with only data is matched by its numeric
 * "_t" type id. Most subjects are posted a second value right after the real one: either null or a
 * freshly built empty object.
 */
package com.lanmenia.backend_api.socket

import com.lanmenia.backend_api.generated.socket.charts.struct.GetFuelRe
import com.lanmenia.backend_api.generated.socket.event.app.manager.struct.AccessItemChanged
import com.lanmenia.backend_api.generated.socket.event.car.struct.DriverChanged
import com.lanmenia.backend_api.generated.socket.event.drivinglog.struct.MenuChanged
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ChannelDeleted
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ConversationCreated
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ConversationMemberAdded
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.ConversationUpdated
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageDeleted
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageNew
import com.lanmenia.backend_api.generated.socket.event.messaging.struct.MessageStatusChanged
import com.lanmenia.backend_api.generated.socket.event.struct.Base
import com.lanmenia.backend_api.generated.socket.event.struct.Offline
import com.lanmenia.backend_api.generated.socket.event.struct.Online
import com.lanmenia.backend_api.generated.socket.event.struct.Pos
import com.lanmenia.backend_api.generated.socket.routes.struct.GetActiveRe
import com.lanmenia.backend_api.generated.socket.routes.struct.GetInBoundsRe
import com.lanmenia.backend_api.generated.socket.routes.struct.GetListRe
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import unnamed.EventSubject

class SocketEventHandler {
    val messageNew = EventSubject<MessageNew>()
    val messageDeleted = EventSubject<MessageDeleted>()
    val messageStatusChanged = EventSubject<MessageStatusChanged>()
    val conversationUpdated = EventSubject<ConversationUpdated>()
    val channelDeleted = EventSubject<ChannelDeleted>()
    /**
     * These subjects are private and expose no accessor here, so what is posted to them stays
     * inside this class.
     */
    private val online = EventSubject<Online>()
    private val offline = EventSubject<Offline>()
    private val conversationCreated = EventSubject<ConversationCreated>()
    private val conversationMemberAdded = EventSubject<ConversationMemberAdded>()

    // Menu event handling
    private val menuChanged = EventSubject<MenuChanged>()

    // Car events
    private val driverChanged = EventSubject<DriverChanged>()

    val position = EventSubject<Pos>()

    // App manager events
    val accessItemChanged = EventSubject<AccessItemChanged>()

    // Event routes
    val activeRoutes = EventSubject<GetActiveRe>()
    val routeList = EventSubject<GetListRe>()

    val fuel = EventSubject<GetFuelRe>()

    val inBoundsRoutes = EventSubject<GetInBoundsRe>()

    // Under the names the screens use.
    val activeRoute get() = activeRoutes
    val posUpdates get() = position
    fun newMessage() = messageNew
    fun messageDeleted() = messageDeleted
    fun messageStatusChanged() = messageStatusChanged
    fun conversationUpdated() = conversationUpdated
    fun channelDeleted() = channelDeleted

    /** Every event's JSON, for the app's SocketEventHandler, which subscribes by type id. */
    val events = MutableSharedFlow<String>(extraBufferCapacity = 64)

    /**
     * The scope is built only from a CoroutineName, and the dispatcher comes from the withContext
     * in updateOnSocket. This class never cancels the scope.
     */
    private val scope = CoroutineScope(CoroutineName("name"))
    /**
     * Returns at once, because work runs in a separately launched coroutine per message. Two
     * messages sent back to back are therefore not guaranteed to be handled in order.
     */
    fun updateOnSocket(response: SocketMessage.Response) {
        scope.launch {
            withContext(Dispatchers.Default) {
                // event takes priority: when both fields are set, data is ignored, and when both
                // are null nothing happens.
                if (response.event != null) {
                    dispatchEvent(response.event)
                } else if (response.data != null) {
                    dispatchResponse(response.data)
                }
            }
        }
    }

    // Routes a response to its subject by the "_t" type id
    private fun dispatchResponse(text: String) {
        // JSONObject throws on text that is not a JSON object. The exception is raised inside the
        // launched coroutine, not to the caller of updateOnSocket.
        val json = JSONObject(text)
        if (json.has("_t")) {
            // For example, {"_t":1140,...} selects the route list branch, while ids with no branch
            // are dropped silently.
            val type = json.optInt("_t")

            when (type) {
                1140 -> {
                    // All four response subjects get the parsed object and then null.
                    routeList.post(GetListRe(json))
                    routeList.post(null)
                }

                1147 -> {
                    inBoundsRoutes.post(GetInBoundsRe(json))
                    inBoundsRoutes.post(null)
                }

                1191 -> {
                    activeRoutes.post(GetActiveRe(json))
                    activeRoutes.post(null)
                }

                1364 -> {
                    fuel.post(GetFuelRe(json))
                    fuel.post(null)
                }
            }
        }
    }

    private fun dispatchEvent(text: String) {
        // The raw JSON is emitted before parsing, so even types the chain below doesn't match
        // reach subscribers. tryEmit never suspends: with the 64-slot buffer full and a subscriber
        // lagging, the string is dropped and the false result is ignored.
        events.tryEmit(text)
        // The chain matches the parsed subtype by class, and the first match wins.
        val base = Base.parse(JSONObject(text))
        if (base is MessageNew) {
            messageNew.post(base)
            messageNew.post(null)
        } else if (base is MessageDeleted) {
            messageDeleted.post(base)
            messageDeleted.post(null)
        } else if (base is MessageStatusChanged) {
            messageStatusChanged.post(base)
            messageStatusChanged.post(null)
        } else if (base is Online) {
            // Online, Offline and the two conversation-creation subjects are followed by a new
            // empty object rather than null.
            online.post(base)
            online.post(Online())
        } else if (base is Offline) {
            offline.post(base)
            offline.post(Offline())
        } else if (base is ConversationCreated) {
            conversationCreated.post(base)
            conversationCreated.post(ConversationCreated())
        } else if (base is ConversationMemberAdded) {
            conversationMemberAdded.post(base)
            conversationMemberAdded.post(ConversationMemberAdded())
        } else if (base is MenuChanged) {
            // Menu and driver changes are posted once, with no follow-up value.
            menuChanged.post(base)
        } else if (base is DriverChanged) {
            driverChanged.post(base)
        } else if (base is Pos) {
            position.post(base)
            position.post(null)
        } else if (base is AccessItemChanged) {
            accessItemChanged.post(base)
            accessItemChanged.post(null)
        } else if (base is ConversationUpdated) {
            conversationUpdated.post(base)
            conversationUpdated.post(null)
        } else if (base is ChannelDeleted) {
            channelDeleted.post(base)
            channelDeleted.post(null)
        }
    }
}
