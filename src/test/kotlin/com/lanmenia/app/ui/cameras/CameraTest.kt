package com.lanmenia.app.ui.cameras

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.CameraMapped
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    @get:Rule val fleet = FleetServerRule()

    /** Opens the camera's stream as the car detail does: a full-screen fragment on the back stack. */
    private fun open(camera: CameraMapped): AppCompatActivity {
        signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().addToBackStack(null)
            .add(android.R.id.content, CameraFragment.newInstance(camera), "camera").commit()
        return activity
    }

    private fun stream(n: Int) = fleet.server.calls("cameras.getLiveStream")[n].params

    /** J28: the stream URL comes from the server; the quality button asks for the other quality; the screen closes after the stream's length. */
    @Test
    fun liveStreamQualityAndEnd() {
        val activity = open(CameraMapped(11, "Front camera", 30, true))
        waitUntil { fleet.server.calls("cameras.getLiveStream").size == 1 }
        assertEquals("sd", stream(0).getString("qualityBackend"))
        val quality = activity.findViewById<TextView>(R.id.qualityButton)
        waitUntil { quality.text == "SD" }
        assertEquals("Front camera", activity.findViewById<TextView>(R.id.titleView).text.toString())

        quality.performClick()
        waitUntil { quality.text == "HD" }
        assertEquals("hd", stream(1).getString("qualityBackend"))
        val stopped = fleet.server.calls("cameras.stopLiveStream").single().params
        assertEquals(stream(0).optString("cameraId"), stopped.optString("cameraId"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitUntil { activity.supportFragmentManager.findFragmentByTag("camera") == null }
        assertTrue(ShadowToast.showedToast("The live stream has ended"))
    }

    /** J28: a camera the server doesn't know: two retries a second apart, then the error shows. */
    @Test
    fun unknownCameraRetriesThenShowsTheError() {
        val activity = open(CameraMapped(99, "Rear camera", null, false))
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            fleet.server.calls("cameras.getLiveStream").size == 3 && activity.findViewById<android.view.View>(R.id.errorView).isShown
        }
        assertTrue(ShadowToast.showedToast("no such camera"))
        assertFalse(activity.findViewById<android.view.View>(R.id.qualityButton).isShown)
        assertNull(fleet.server.calls("cameras.stopLiveStream").firstOrNull())
    }
}
