/*
 * Opens TestActivity, checks that each Button variant is shown, and checks that a click produces a
 * toast naming the button.
 */
package com.lanmenia.ui

import android.os.Looper
import com.sipli.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    /** The test screen shows the Button variants; a click toasts the button's name. */
    @Test
    fun showsTheButtonsAndAClickToastsItsName() {
        // setup() takes the activity to resumed, so isShown reflects real visibility.
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        val ids = listOf(R.id.active_button, R.id.active_play_button, R.id.active_small_button,
            R.id.active_small_play_button, R.id.inactive_button, R.id.inactive_play_button)
        // Button is not imported, so it resolves to this package's Button, not
        // android.widget.Button.
        ids.forEach { assertTrue(activity.findViewById<Button>(it).isShown) }

        activity.findViewById<Button>(R.id.active_small_button).performClick()
        // Idling the main looper runs anything the click posted before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Active small clicked", ShadowToast.getTextOfLatestToast())
    }
}
