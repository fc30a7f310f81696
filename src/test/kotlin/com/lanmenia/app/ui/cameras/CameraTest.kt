package com.lanmenia.app.ui.cameras

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.openCarDetail
import com.lanmenia.app.tapDetailLine
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    @get:Rule val fleet = FleetServerRule()

    /** Opens the camera listed as [name] from car 101's detail, as a user taps it: a full-screen fragment on the back stack. */
    private fun open(name: String): Pair<AppCompatActivity, android.view.View> {
        val activity = openCarDetail()
        tapDetailLine(activity, name)
        waitUntil { camera(activity)?.view != null }
        return activity to camera(activity)!!.requireView()
    }

    private fun camera(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.firstOrNull { it is CameraFragment }

    private fun stream(n: Int) = fleet.server.calls("cameras.getLiveStream")[n].params

    /** The stream URL comes from the server; the quality button asks for the other quality; the screen closes after the shown stream's length. */
    @Test
    fun liveStreamQualityAndEnd() {
        val (activity, view) = open("Front camera")
        waitUntil { fleet.server.calls("cameras.getLiveStream").size == 1 }
        assertEquals("sd", stream(0).getString("qualityBackend"))
        val quality = view.findViewById<TextView>(R.id.qualityButton)
        waitUntil { quality.text == "SD" }
        assertEquals("Front camera", view.findViewById<TextView>(R.id.titleView).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        quality.performClick()
        waitUntil { quality.text == "HD" }
        assertEquals("hd", stream(1).getString("qualityBackend"))
        val stopped = fleet.server.calls("cameras.stopLiveStream").single().params
        assertEquals(stream(0).optString("cameraId"), stopped.optString("cameraId"))

        // The other quality's stream has its own length: past the first stream's end it still plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitUntil { true }
        assertTrue(camera(activity) != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        waitUntil { camera(activity) == null }
        assertTrue(ShadowToast.showedToast("The live stream has ended"))
    }

    /** A camera the server doesn't know: two retries a second apart, then the error shows. */
    @Test
    fun unknownCameraRetriesThenShowsTheError() {
        val cameras = fleet.server.data.getAsJsonObject("carDetails").getAsJsonObject("101").getAsJsonArray("cameras")
        cameras.add(com.google.gson.JsonParser.parseString("""{"id": 99, "name": "Rear camera", "changeQuality": false}"""))
        val (_, view) = open("Rear camera")
        val later = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        waitUntil(30_000) { later(); view.findViewById<android.view.View>(R.id.errorView).isShown }
        assertEquals(3, fleet.server.calls("cameras.getLiveStream").size)
        assertTrue(ShadowToast.showedToast("no such camera"))
        assertFalse(view.findViewById<android.view.View>(R.id.qualityButton).isShown)
        assertNull(fleet.server.calls("cameras.stopLiveStream").firstOrNull())
    }
}
