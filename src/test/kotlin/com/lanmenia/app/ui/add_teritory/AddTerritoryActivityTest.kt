/*
 * Tests creating and editing territories: the path goes through More, then Settings, then Objects,
 * then AddTerritoryActivity's map step and save step, against the fake fleet server. open keeps
 * both activity controllers in fields, so a test can later resume the objects list or recreate the
 * add screen. The map is read and driven through helpers imported from the maps package: tap
 * places a point, and drawnOf returns the markers, polygons or lines drawn. The corner type places
 * a square from one tap, while the area type turns a finger stroke on a touch layer into a closed
 * outline. save fills in the name and group, saves, and returns the single save call the server
 * recorded.
 */
package com.lanmenia.app.ui.add_teritory

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.drawnOf
import com.google.android.gms.maps.mapOf
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.tap
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.clickRow
import com.lanmenia.app.openFromMore
import com.lanmenia.app.rows
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.settings.settings_territories.TerritoriesActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AddTerritoryActivityTest {
    @get:Rule val fleet = FleetServerRule()

    /**
     * lateinit fields that open sets, so they may be used only after open has run. added is kept
     * so a test can recreate the add screen.
     */
    private lateinit var objects: ActivityController<TerritoriesActivity>
    private lateinit var added: ActivityController<AddTerritoryActivity>

    private fun objectNames() = rows(objects.get().findViewById(R.id.recycler_view)).map { it.first() }

    /** More > Settings > Objects, then its add button, or a tap on the object named [territory]. */
    private fun open(territory: String? = null): AddTerritoryActivity {
        signIn()
        val settings = openFromMore("Settings")
        waitUntil { rows(settings.findViewById(R.id.recycler_view)).isNotEmpty() }
        clickRow(settings.findViewById(R.id.recycler_view), "Objects")
        // The activity that Settings started is built from its recorded intent; the add screen is
        // built the same way below.
        objects = Robolectric.buildActivity(TerritoriesActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        waitUntil { objectNames().isNotEmpty() }
        if (territory == null) objects.get().findViewById<View>(R.id.add_button).performClick() else clickRow(objects.get().findViewById(R.id.recycler_view), territory)
        added = Robolectric.buildActivity(AddTerritoryActivity::class.java, shadowOf(objects.get()).nextStartedActivity).setup()
        return added.get()
    }

    /**
     * The map fragment is a child of the fragment in step_container, and mapOf wraps it for the
     * map helpers.
     */
    private fun AddTerritoryActivity.map() = mapOf(supportFragmentManager.findFragmentById(R.id.step_container)!!.childFragmentManager.findFragmentById(R.id.map)!!)

    private fun AddTerritoryActivity.message() = findViewById<TextView>(R.id.message).text.toString()

    /** Names the territory on the save step, picks the "Clients" group and saves; the saved call. */
    private fun AddTerritoryActivity.save(name: String): fleetserver.Call {
        // Waits for both group choices to load. Position 1 is then picked, which the save call
        // sends as group_id 2.
        waitUntil { findViewById<Spinner>(R.id.group_spinner)?.adapter?.count == 2 }
        findViewById<EditText>(R.id.name_input).setText(name)
        findViewById<Spinner>(R.id.group_spinner).setSelection(1)
        waitUntil { true }
        findViewById<View>(R.id.action).performClick()
        // Saving finishes the activity, so isFinishing shows that the call is done.
        waitUntil { isFinishing }
        return fleet.server.calls("api/app/objects/save.json").single()
    }

    /** Corner type: a tap on the map puts a square of corners there; "next", a name and a group save it. */
    @Test
    fun cornerSquareIsSavedWithNameAndGroup() {
        val screen = open()
        screen.findViewById<View>(R.id.type_two_button).performClick()
        waitUntil { screen.findViewById<TextView>(R.id.message)?.text?.isNotEmpty() == true }
        assertFalse(screen.findViewById<View>(R.id.action).isEnabled)
        val map = screen.map()
        map.tap(LatLng(10.0, 20.0))
        assertEquals(screen.getString(R.string.object_map_help2), screen.message())
        // One tap gives eight markers and a single polygon with four corners.
        assertEquals(8, map.drawnOf(Marker::class.java).size)
        val corners = map.drawnOf(Polygon::class.java).single().points
        assertEquals(4, corners.size)
        // Every corner lies within 15 degrees of the tapped point on each axis.
        assertTrue(corners.all { Math.abs(it.latitude - 10.0) < 15 && Math.abs(it.longitude - 20.0) < 15 })

        assertTrue(screen.findViewById<View>(R.id.action).isEnabled)
        screen.findViewById<View>(R.id.action).performClick()
        val call = screen.save("North gate")
        assertEquals("North gate", call.str("name"))
        assertEquals("2", call.str("group_id"))
        // A new territory is saved with an empty id.
        assertEquals("", call.str("id"))
        // Points are sent as latitude,longitude pairs joined by a vertical bar, in the polygon's
        // corner order.
        assertEquals(corners.joinToString("|") { "${it.latitude},${it.longitude}" }, call.str("points"))
        assertTrue(fleet.server.data.getAsJsonArray("territories").any { it.asJsonObject.get("name").asString == "North gate" })
        // Pausing and resuming the objects list reloads it, and the new name then appears between
        // the existing ones.
        objects.pause().resume()
        waitUntil { objectNames() == listOf("Jurmala parking", "North gate", "Riga depot") }
    }

    /** Area type: draws a stroke round a square a fifth of the map's size; the square's corners. */
    private fun drawSquare(screen: AddTerritoryActivity): List<LatLng> {
        screen.findViewById<View>(R.id.type_one_button).performClick()
        waitUntil { screen.findViewById<View>(R.id.draw_button)?.visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.draw_button).performClick()
        screen.map().moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(56.95, 24.1), 12f))
        val layer = screen.findViewById<View>(R.id.touch_layer)
        // A stroke round a square a fifth of the map's size, past one of its edges' middle and through its inside.
        val (w, h) = layer.width / 5 to layer.height / 5
        // For example, on a 500 by 1000 layer, w is 100 and h is 200. The stroke then runs through
        // (100,200), (200,200), (300,200), (300,600), (200,400) and (100,600). (200,200) is the
        // middle of the top edge and (200,400) lies inside, so the outline is just the four
        // corners.
        val stroke = listOf(w to h, 2 * w to h, 3 * w to h, 3 * w to 3 * h, 2 * w to 2 * h, w to 3 * h)
        val projection = screen.map().projection
        // Screen corners are turned into map positions before the stroke, while the camera still
        // stands where it was moved.
        val corners = listOf(w to h, 3 * w to h, 3 * w to 3 * h, w to 3 * h).map { (x, y) -> projection.fromScreenLocation(android.graphics.Point(x, y)) }
        val time = SystemClock.uptimeMillis()
        // All events share one down time, with event times one millisecond apart; the first is
        // ACTION_DOWN and the rest are ACTION_MOVE.
        stroke.forEachIndexed { i, (x, y) ->
            layer.dispatchTouchEvent(MotionEvent.obtain(time, time + i, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x.toFloat(), y.toFloat(), 0))
        }
        // The up event at (w, 3h) ends the stroke on the bottom-left corner.
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time + 9, MotionEvent.ACTION_UP, w.toFloat(), 3f * h, 0))
        return corners
    }

    /** Area type: a drawn stroke becomes its convex outline, closed, and that outline is saved. */
    @Test
    fun drawnAreaIsSavedAsItsClosedHull() {
        val screen = open()
        val corners = drawSquare(screen)
        assertTrue(screen.findViewById<View>(R.id.action).isEnabled)

        screen.findViewById<View>(R.id.action).performClick()
        val points = screen.save("Yard").str("points")!!.split("|").map { p -> p.split(",").let { LatLng(it[0].toDouble(), it[1].toDouble()) } }
        // Five points: the four outline corners plus the first one repeated to close it.
        assertEquals(5, points.size)
        assertEquals(points.first(), points.last())
        // The stroke's middle points are gone, and only the square's corners remain.
        assertEquals(corners.toSet(), points.toSet())
    }

    /** A drawn area is drawn again when the screen is made anew (e.g. turned). */
    @Test
    fun drawnAreaIsShownAgainAfterTheScreenIsRecreated() {
        val corners = drawSquare(open())
        // recreate rebuilds the activity as a configuration change would, and the restored outline
        // is drawn as a polyline.
        val screen = added.recreate().get()
        waitUntil { screen.findViewById<View>(R.id.action).isEnabled }
        assertEquals(corners.toSet(), screen.map().drawnOf(Polyline::class.java).single().points.toSet())
    }

    /** Corner type: clear after a square was placed, and a tap places a new square. */
    @Test
    fun clearedCornersLetANewSquareBePlaced() {
        val screen = open()
        screen.findViewById<View>(R.id.type_two_button).performClick()
        waitUntil { screen.findViewById<TextView>(R.id.message)?.text?.isNotEmpty() == true }
        screen.map().tap(LatLng(10.0, 20.0))
        screen.findViewById<View>(R.id.clear_button).performClick()
        assertTrue(screen.map().drawnOf(Marker::class.java).isEmpty())
        screen.map().tap(LatLng(30.0, 40.0))
        assertEquals(8, screen.map().drawnOf(Marker::class.java).size)
        // The new square sits around latitude 30, so the first square was removed by the clear.
        assertTrue(screen.map().drawnOf(Polygon::class.java).single().points.all { Math.abs(it.latitude - 30.0) < 15 })
    }

    /** Tapping an object starts on the map with its corners and saves it under its own id. */
    @Test
    fun editedTerritoryKeepsItsId() {
        val screen = open("Riga depot")
        waitUntil { screen.findViewById<TextView>(R.id.message)?.text?.isNotEmpty() == true }
        assertEquals(4, screen.map().drawnOf(Polygon::class.java).single().points.size)
        assertTrue(screen.findViewById<View>(R.id.action).isEnabled)
        screen.findViewById<View>(R.id.action).performClick()
        waitUntil { screen.findViewById<EditText>(R.id.name_input)?.text?.toString() == "Riga depot" }
        val call = screen.save("Riga depot 2")
        // Riga depot keeps its server id 31 under a new name, and its four stored corners are
        // sent.
        assertEquals("31", call.str("id"))
        assertEquals("56.931,24.156|56.931,24.162|56.928,24.162|56.928,24.156", call.str("points"))
    }

    /** A territory without a name isn't sent: the field asks for one. */
    @Test
    fun emptyNameIsNotSaved() {
        val screen = open("Jurmala parking")
        waitUntil { screen.findViewById<TextView>(R.id.message)?.text?.isNotEmpty() == true }
        screen.findViewById<View>(R.id.action).performClick()
        waitUntil { screen.findViewById<Spinner>(R.id.group_spinner)?.adapter?.count == 2 }
        // The save step fills the name field, so it is emptied here to trigger the check.
        screen.findViewById<EditText>(R.id.name_input).setText("")
        screen.findViewById<View>(R.id.action).performClick()
        waitUntil { true }
        val layout = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.name_input_layout)
        assertEquals(screen.getString(R.string.enter_territory_name), layout.error.toString())
        assertTrue(fleet.server.calls("api/app/objects/save.json").isEmpty())
        // With no save call and the activity still open, the empty name stopped the save.
        assertFalse(screen.isFinishing)
    }
}
