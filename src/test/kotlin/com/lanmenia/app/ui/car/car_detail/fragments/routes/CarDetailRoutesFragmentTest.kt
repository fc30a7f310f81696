package com.lanmenia.app.ui.car.car_detail.fragments.routes

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.drawnOf
import com.google.android.gms.maps.mapOf
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.material.tabs.TabLayout
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.connectSocket
import com.lanmenia.app.app.App
import com.lanmenia.app.clickRow
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.car.car_detail.CarDetailActivity
import com.lanmenia.app.ui.car.car_detail.fragments.routes.domain.models.List as Alert
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.util.Calendar
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CarDetailRoutesFragmentTest {
    @get:Rule val fleet = FleetServerRule()
    private lateinit var routes: CarDetailRoutesFragment
    private lateinit var map: GoogleMap
    private val deviceZone = TimeZone.getDefault().id

    @After
    fun restoreDeviceZone() = setDeviceZone(deviceZone)

    /** The phone's zone: java.util's and ICU's defaults, which Android keeps as one and the JVM doesn't (the pickers read ICU's). */
    private fun setDeviceZone(id: String) = android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone(id))

    /** Car 101's "Routes" tab, its period set to yesterday and today in the user's zone (the seed's routes reach 8.5 h back). */
    private fun open() {
        signIn()
        connectSocket()
        val screen = Robolectric.buildActivity(CarDetailActivity::class.java, Intent(App.getInstance(), CarDetailActivity::class.java).putExtra("car_id", 101)).setup().get()
        screen.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        waitUntil { screen.supportFragmentManager.findFragmentById(R.id.tab_container) is CarDetailRoutesFragment }
        routes = screen.supportFragmentManager.findFragmentById(R.id.tab_container) as CarDetailRoutesFragment
        map = mapOf(routes.childFragmentManager.findFragmentById(R.id.map)!!)
        waitUntil { loaded(1) }
        view<View>(R.id.period_title).performClick()
        val yesterday = Calendar.getInstance(App.getInstance().loginManager.getTimeZone()).apply { add(Calendar.DAY_OF_MONTH, -1) }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(picker).filterIsInstance<DatePicker>().first().updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        views(picker).filterIsInstance<Button>().single().performClick()
        waitUntil { loaded(2) }
    }

    /** The [n]th period's routes, stops and alerts are asked for and shown. */
    private fun loaded(n: Int) = listOf("socket.routes.getList", "socket.routes.getInBounds", "api/app/car/alerts.json").all { fleet.server.calls(it).size == n } &&
        view<View>(R.id.progress_container).visibility == View.GONE

    private fun <T : View> view(id: Int): T = routes.requireView().findViewById(id)

    private fun shown() = rows(view<RecyclerView>(R.id.routes_list)).filter { it.isNotEmpty() }

    private fun color(res: Int) = ContextCompat.getColor(routes.requireContext(), res)

    /**
     * A period's routes (active, private, plain) and stops on the map and in the list with their alerts; a route picked is marked.
     * The phone's zone lags the account's, so that their dates differ at every hour: today's route still counts.
     */
    @Test
    fun periodsRoutesStopsAndAlertsOnMapAndList() {
        // UTC-11 on the phone, UTC+14 for the user: 25 h apart.
        setDeviceZone("Pacific/Pago_Pago")
        fleet.server.data.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("settings").getAsJsonObject("userdata").addProperty("tz", "Pacific/Kiritimati")
        open()
        val lines = map.drawnOf(Polyline::class.java)
        assertEquals(listOf(R.color.polyline_blue, R.color.car_state_private, R.color.snack_green).map(::color), lines.map { it.color })
        // The private route's stop isn't drawn: the car and one stop.
        assertEquals(2, map.drawnOf(Marker::class.java).size)
        waitUntil { shown().any { "21.4 km" in it } }
        // The entries, without the date headers that part days.
        val rows = shown().filter { it.size > 1 }
        val route = rows.indexOfFirst { "21.4 km" in it }
        assertTrue(rows[route].contains("1 " + routes.getString(R.string.alerts)))
        assertTrue(rows[route + 1].contains("Krasta iela 50, Riga"))
        assertTrue(rows[route + 2].contains("9.8 km"))
        assertTrue(rows[route + 3].contains(routes.getString(R.string.m_private)))
        assertTrue(rows[route + 4].contains("12.6 km"))
        // The route still under way (end 0) shows its start alone, no end at the epoch (1969 in the user's zone then).
        assertTrue(rows[route + 4].none { "1969" in it || "1970" in it })

        clickRow(view(R.id.routes_list), "21.4 km")
        assertEquals(color(R.color.badge_red), map.drawnOf(Polyline::class.java).last().color)
        assertTrue(map.projection.visibleRegion.latLngBounds.contains(lines[0].points[1]))
    }

    /** The period before holds no routes: the list says so, and "today" is offered. */
    @Test
    fun earlierPeriodWithoutRoutes() {
        open()
        view<View>(R.id.previous_button).performClick()
        waitUntil { loaded(3) }
        assertEquals(0, map.drawnOf(Polyline::class.java).size)
        assertEquals(View.VISIBLE, view<View>(R.id.current_button).visibility)
        assertTrue(view<View>(R.id.next_button).isEnabled)
        val sent = fleet.server.calls("socket.routes.getList").last()
        assertTrue(sent.str("dateTo")!! < fleet.server.calls("socket.routes.getList")[1].str("dateFrom")!!)
    }

    /** An alert entry parcelled (as a Bundle keeps it) comes back with its id. */
    @Test
    fun alertEntryKeepsItsIdThroughAParcel() {
        val parcel = Parcel.obtain()
        Alert().apply { id = "a1"; typename = "Speeding" }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val alert = Alert.CREATOR.createFromParcel(parcel)
        assertEquals("a1", alert.id)
        assertEquals("Speeding", alert.typename)
    }
}
