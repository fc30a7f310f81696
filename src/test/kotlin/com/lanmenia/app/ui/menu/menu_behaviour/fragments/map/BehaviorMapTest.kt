package com.lanmenia.app.ui.menu.menu_behaviour.fragments.map

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.drawnOf
import com.google.android.gms.maps.mapOf
import com.google.android.gms.maps.model.Marker
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.openFromMore
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.behavior.behavior_event.BehaviorEventActivity
import com.lanmenia.app.ui.behavior.behavior_filter.BehaviorFilterActivity
import com.lanmenia.app.ui.menu.menu_more.MenuHolderActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BehaviorMapTest {
    @get:Rule val fleet = FleetServerRule()

    /** A day's events on the map and in the list; previous/next day; filter by car (asked from the server) and by driver; an event opens its screen. */
    @Test
    fun eventsOfADayFilteredByCarAndDriverOpenTheirScreen() {
        // Every seed event happened yesterday (the user's time zone), an hour or more before midnight, oldest last in the seed.
        val now = ZonedDateTime.now(ZoneId.of("Europe/Riga"))
        // Minutes elapsed since midnight today in the Riga zone.
        val sinceMidnight = Duration.between(now.toLocalDate().atStartOfDay(now.zone), now).toMinutes()
        // Each event becomes sinceMidnight + 60 + 30·i minutes old. For example, at 10:00 that is
        // 600 + 60 = 660 minutes for event 0 (23:00 yesterday) and 600 + 60 + 120 = 780 for event
        // 4 (21:00 yesterday). The extra 60 to 180 minutes never reaches a full day back, so every
        // event falls on yesterday whatever the hour.
        fleet.server.data.getAsJsonArray("behaviorEvents").forEachIndexed { i, e -> e.asJsonObject.addProperty("ago", sinceMidnight + 60 + i * 30) }
        signIn()
        val holder = openFromMore("Behaviour")
        // The behaviour map sits two child levels below the holder's container; single() requires
        // exactly one fragment at the middle level.
        val behavior = holder.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments.single()
            .childFragmentManager.findFragmentById(R.id.behavior_container) as BehaviorMapFragment
        val view = behavior.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        val map = mapOf(behavior.childFragmentManager.findFragmentById(R.id.map)!!)
        fun titles() = rows(list).map { it.first() }
        fun count() = view.findViewById<TextView>(R.id.count_text).text.toString()

        // The first view is today, which has no events. The server call is awaited too, so a "0"
        // shown before the load finishes does not pass.
        waitUntil { fleet.server.calls("api/app/car/getbehaviorevents.json").isNotEmpty() && count() == "0" }
        // Today is the latest day, so there is no next day to move to.
        assertFalse(view.findViewById<View>(R.id.next_button).isEnabled)
        view.findViewById<View>(R.id.previous_button).performClick()
        // One step back is yesterday, where all five seed events fall.
        waitUntil { count() == "5" }
        // Each row's first text is its event type; larger ago values follow seed order, so the
        // list keeps the seed's order.
        assertEquals(listOf("Speeding", "Harsh acceleration", "Harsh cornering", "Speeding", "Harsh braking"), titles())
        // One marker is drawn per listed event.
        assertEquals(5, map.drawnOf(Marker::class.java).size)

        // The van's events: asked from the server for that car.
        view.findViewById<View>(R.id.filter_button).performClick()
        // Choosing the car filter starts the filter screen for a result, which pick reads next.
        shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(R.id.car_filter)
        pick(holder, "LV-1001 Van 1")
        waitUntil { count() == "3" }
        // The reload after the car pick asks the server with the van's id.
        assertEquals("101", fleet.server.calls("api/app/car/getbehaviorevents.json").last().str("id"))
        assertEquals(listOf("Speeding", "Harsh cornering", "Harsh braking"), titles())

        // Of those, one driver's.
        view.findViewById<View>(R.id.filter_button).performClick()
        shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(R.id.driver_filter)
        pick(holder, "Liga Kalnina")
        waitUntil { count() == "1" }
        // With a driver chosen, the title shows that driver's name.
        assertEquals("Liga Kalnina", view.findViewById<TextView>(R.id.title_text).text.toString())

        clickRow(list, "Speeding")
        val event = shadowOf(holder).nextStartedActivity
        assertEquals(BehaviorEventActivity::class.java.name, event.component!!.className)
        // The event screen gets the car id and the event's own id.
        assertEquals(listOf("101", "be5"), listOf(event.getStringExtra("id"), event.getStringExtra("event_id")))
    }

    /** Picks [row] in the filter screen the map opened and hands its answer back. */
    private fun pick(holder: MenuHolderActivity, row: String) {
        // The filter screen is built by hand from the intent the holder started, since Robolectric
        // only records the start.
        val started = shadowOf(holder).nextStartedActivityForResult
        val filter = Robolectric.buildActivity(BehaviorFilterActivity::class.java, started.intent).setup().get()
        val list = filter.findViewById<RecyclerView>(R.id.recycler_view)
        // Rows load asynchronously; this waits until some row contains the wanted text.
        waitUntil { rows(list).any { row in it } }
        clickRow(list, row)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        // Robolectric does not route results between activities, so the filter's result is handed
        // to the holder explicitly.
        shadowOf(holder).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
    }
}
