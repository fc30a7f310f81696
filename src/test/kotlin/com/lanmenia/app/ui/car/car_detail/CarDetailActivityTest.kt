package com.lanmenia.app.ui.car.car_detail

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.drawnOf
import com.google.android.gms.maps.mapOf
import com.google.android.gms.maps.markerAt
import com.google.android.gms.maps.model.Polyline
import com.google.gson.JsonParser
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.app.App
import com.lanmenia.app.connectSocket
import com.lanmenia.app.detailCards
import com.lanmenia.app.openCarDetail
import com.lanmenia.app.pickInDialog
import com.lanmenia.app.signIn
import com.lanmenia.app.tapDetailLine
import com.lanmenia.app.texts
import com.lanmenia.app.ui.car.car_detail.custom_commands.CustomCommandsActivity
import com.lanmenia.app.ui.car.car_detail.fragments.currently.CarDetailCurrentlyFragment
import com.lanmenia.app.ui.car.car_detail.fragments.trackinglink.TrackingLinkDialogFragment
import com.lanmenia.app.ui.chat.ChatActivity
import com.lanmenia.app.ui.event_map.EventMapActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CarDetailActivityTest {
    @get:Rule val fleet = FleetServerRule()
    private lateinit var screen: CarDetailActivity
    private lateinit var tab: CarDetailCurrentlyFragment

    /** Car [carId]'s detail on its "Currently" tab, once the server's details are listed. */
    private fun open(carId: Int = 101) {
        screen = openCarDetail(carId)
        tab = screen.supportFragmentManager.findFragmentById(R.id.tab_container) as CarDetailCurrentlyFragment
    }

    private fun cards() = detailCards(screen)

    private fun card(title: String) = cards().first { it.first() == title }

    private fun tapLine(text: String) = tapDetailLine(screen, text)

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    private fun relay() = fleet.server.data.getAsJsonObject("carDetails").getAsJsonObject("101").getAsJsonArray("relays")[0].asJsonObject

    private fun drivers() = fleet.server.data.getAsJsonObject("carDetails").getAsJsonObject("101").getAsJsonObject("summary_drivers")

    /** Lets the list refresh (every 5 s), moving the clock while waiting: a refresh still on its way posts its next one late. */
    private fun poll() {
        val polls = fleet.server.calls("cars.getDetails").size
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); fleet.server.calls("cars.getDetails").size > polls }
    }

    /** The car on the map with its active route and live positions; its detail cards, in their order once refreshed (every 5 s). */
    @Test
    fun currentlyShowsTheCarItsRouteAndDetails() {
        open()
        // The list's first drawing comes before the server's answer, which names the car.
        waitUntil { screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title == "LV-1001 Ford Transit" }
        val map = mapOf(tab.childFragmentManager.findFragmentById(R.id.map)!!)
        waitUntil { map.drawnOf(Polyline::class.java).singleOrNull()?.points?.isNotEmpty() == true }
        assertEquals(56.956, map.drawnOf(Polyline::class.java).single().points.first().latitude, 1e-5)
        // The server's live positions move the car along its route, at the end of the lengthened line.
        waitUntil { map.drawnOf(Polyline::class.java).single().points.size > 3 }
        val end = map.drawnOf(Polyline::class.java).single().points.last()
        assertTrue(map.markerAt(end.latitude, end.longitude) != null)

        poll()
        val titles = cards().map { it.first() }
        assertEquals("LV-1001 Van 1", titles[0])
        assertTrue(titles[1].startsWith(screen.getString(R.string.routes)))
        val expected = listOf(R.string.fuel_tanks, R.string.cameras, R.string.temperature, R.string.accessories, R.string.can_data, R.string.other_data)
            .map { screen.getString(it) } + listOf("Engine block", "Siren", screen.getString(R.string.reminders), screen.getString(R.string.tracking_link), screen.getString(R.string.device_commands))
        waitUntil { cards().map { it.first() }.filter { it in expected } == expected }
        assertTrue(card("Accessories").contains("Ignition: On"))
    }

    /** Leaving the screen and coming back twice: each live position still lengthens the route by one point. */
    @Test
    fun livePositionsCountOnceAfterComingBack() {
        signIn()
        connectSocket()
        val controller = Robolectric.buildActivity(CarDetailActivity::class.java, Intent(App.getInstance(), CarDetailActivity::class.java).putExtra("car_id", 101)).setup()
        repeat(2) { controller.pause().resume() }
        tab = controller.get().supportFragmentManager.findFragmentById(R.id.tab_container) as CarDetailCurrentlyFragment
        val map = mapOf(tab.childFragmentManager.findFragmentById(R.id.map)!!)
        fun points() = map.drawnOf(Polyline::class.java).singleOrNull()?.points?.size ?: 0
        waitUntil { points() > 3 }
        val before = points()
        waitUntil { points() > before }
        assertEquals(before + 1, points())
    }

    /** The tachograph card tells each driver's card, and its times in the user's zone (Riga), not the device's. */
    @Test
    fun drivingTimesShowEachCardInTheUsersZone() {
        val device = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            drivers().add("codriver", JsonParser.parseString("""{"driverId": 2, "driverName": "Janis Berzins", "isCardInserted": false}""").asJsonObject)
            val from = System.currentTimeMillis()
            open()
            val card = card("Anna Ozola")
            val to = System.currentTimeMillis()
            assertEquals(listOf("Anna Ozola", screen.getString(R.string.card_inserted), "Janis Berzins", screen.getString(R.string.card_not_inserted)), card.take(4))
            assertTrue(card.contains("17.01.2026 20:00"))
            // The daily rest starts 20000 s after the card was shown.
            val clock = SimpleDateFormat(if (DateFormat.is24HourFormat(screen)) "HH:mm" else "hh:mm a", Locale.US).apply { timeZone = TimeZone.getTimeZone("Europe/Riga") }
            assertTrue((from..to step 1000).plus(to).any { clock.format(it + 20_000_000) in card })
        } finally {
            TimeZone.setDefault(device)
        }
    }

    /** A driver known only from the route, identified on a later refresh: the card then tells that the card is inserted. */
    @Test
    fun driverIdentifiedLaterShowsTheCardStatus() {
        val driver = drivers().remove("driver")
        drivers().add("route", JsonParser.parseString("""{"driverId": 1}""").asJsonObject)
        open()
        assertTrue(cards().any { it.first() == screen.getString(R.string.unauthorized_driver) })
        drivers().add("driver", driver)
        repeat(4) {
            poll()
            waitUntil { cards().any { it.first() == "Anna Ozola" } }
            assertEquals(screen.getString(R.string.card_inserted), card("Anna Ozola")[1])
        }
    }

    /** A relay that needs a PIN asks for it; the server switches it and the list shows it on. */
    @Test
    fun relayWithPinIsSwitched() {
        open()
        tapLine(screen.getString(R.string.relay_off))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.pin).setText("1234")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        waitUntil { fleet.server.calls("cars.toggleRelay").size == 1 && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.relay_block_in_process), ShadowToast.getTextOfLatestToast())
        assertTrue(relay().get("state").asBoolean)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil { card("Engine block").contains(screen.getString(R.string.relay_on)) }
    }

    /** A wrong PIN: the server refuses, the user is told why and the relay stays off. */
    @Test
    fun wrongPinLeavesTheRelayOff() {
        open()
        tapLine(screen.getString(R.string.relay_off))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.pin).setText("0000")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast())
        assertEquals("0000", fleet.server.calls("cars.toggleRelay").single().str("pin"))
        assertTrue(!relay().get("state").asBoolean)
    }

    /** The call button offers the car's and the driver's phone; the chat button opens the driver's chat. */
    @Test
    fun callAndChatWithTheDriver() {
        open()
        tab.requireView().findViewById<View>(R.id.call_fab).performClick()
        assertEquals(listOf("Call LV-1001", "Call Anna Ozola"), dialogTexts())
        pickInDialog("Call Anna Ozola")
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+37129000001", dial.data.toString())

        tab.requireView().findViewById<View>(R.id.chat_fab).performClick()
        assertEquals(screen.getString(R.string.chat), dialogTexts().first())
        pickInDialog(screen.getString(R.string.chat))
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(1L, chat.getLongExtra("driverId", 0))
        assertEquals("LV-1001", chat.getStringExtra("title"))
    }

    /** The tracking link card asks for a period; the server's link is shown and a tap copies it. */
    @Test
    fun trackingLinkIsMadeAndCopied() {
        open()
        tapLine(screen.getString(R.string.create_tracking_link))
        waitUntil { tab.childFragmentManager.fragments.any { it is TrackingLinkDialogFragment } }
        val sheet = tab.childFragmentManager.fragments.single { it is TrackingLinkDialogFragment }.requireView()
        sheet.findViewById<View>(R.id.generate).performClick()
        waitUntil { sheet.findViewById<View>(R.id.link).visibility == View.VISIBLE }
        val sent = fleet.server.calls("cars.createTrackingLink").single()
        assertEquals(101, sent.int("carId"))
        assertTrue(sent.str("dateTo")!! > sent.str("dateFrom")!!)
        val link = fleet.server.data.getAsJsonArray("trackingLinks")[0].asJsonObject.get("link").asString
        assertTrue(texts(sheet).contains(link))
        sheet.findViewById<View>(R.id.click_area).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** Device commands open the tracker's commands, and one is sent; a fuel change opens its stop on a map. */
    @Test
    fun deviceCommandsAndFuelStopOpen() {
        open()
        tapLine(screen.getString(R.string.open))
        val commandsIntent = shadowOf(screen).nextStartedActivity
        assertEquals(101L, commandsIntent.getLongExtra("car_id", -1))
        val commands = Robolectric.buildActivity(CustomCommandsActivity::class.java, commandsIntent).setup().get()
        val rows = commands.findViewById<ViewGroup>(R.id.commands_list)
        waitUntil { rows.childCount == 2 }
        assertEquals(listOf("Request position", "Restart tracker"), texts(rows))
        rows.getChildAt(1).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == commands.getString(R.string.command_sent) }
        assertEquals(2, fleet.server.calls("cars.sendCommand").single().int("commandId"))

        tapLine("2026-01-08")
        val stop = Robolectric.buildActivity(EventMapActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertTrue(stop.findViewById<TextView>(R.id.info).text.startsWith("+45"))
        val map = mapOf(stop.supportFragmentManager.findFragmentById(R.id.map)!!)
        waitUntil { map.markerAt(56.975, 24.16) != null }
    }
}
