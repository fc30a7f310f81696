/*
 * Exercises BaseTwoFaActivity through a minimal subclass that counts timer-end callbacks. Each
 * test builds the screen, fills every text slot with bindTexts and registers the screen as its own
 * timer listener. It then drives the screen with showCodeSent, typed codes, showError and
 * showContactInfo, reading the results from the binding. The countdown runs on the main looper, so
 * idleFor on Robolectric's clock moves it on second by second.
 */
package com.lanmenia.ui.login

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.sipli.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A two-factor screen as an app builds it on the library's base. */
class TwoFaScreen : BaseTwoFaActivity(), BaseTwoFaActivity.OnTimerEndListener {
    /**
     * Counts how often onTimerEnd ran; one countdown must end exactly once.
     */
    var timerEnded = 0

    override fun onTimerEnd() {
        timerEnded++
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseTwoFaActivityTest {
    /**
     * Sets every text slot and the timer listener before any test step calls the screen.
     */
    private fun open(): TwoFaScreen = Robolectric.buildActivity(TwoFaScreen::class.java).setup().get().apply {
        bindTexts(R.drawable.ic_attachment, "Fleet", "Two-step check", "We sent you a code", "Read more", "Enter the 6-digit code",
            "Code expires in", "Continue", "Switch account", "No code?", "Send e-mail", "Send SMS", "Code", "Support", "Help", "Write to us")
        setTimerEndListener(this)
    }

    /**
     * Sets the code input's text, which the screen reacts to as if it were typed.
     */
    private fun TwoFaScreen.type(code: String) = binding.codeLayout.codeEdit.binding.input.setText(code)

    /** A code enables Continue while the countdown runs; at its end the resend options show and Continue stays off. */
    @Test
    fun codeEntryCountdownAndResend() {
        val screen = open()
        val code = screen.binding.codeLayout
        // A 3-second countdown starts by showing "3", with the resend options hidden.
        screen.showCodeSent("d***@example.com", 3)
        assertEquals("3", code.timerValue.text.toString())
        assertEquals(View.GONE, screen.binding.resendLayout.root.visibility)
        screen.type("123456")
        assertTrue(code.bContinue.isEnabled)

        // One second later the counter reads 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2", code.timerValue.text.toString())
        // Three more seconds pass the end: the listener has run once and the counter stops at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, screen.timerEnded)
        assertEquals("0", code.timerValue.text.toString())
        assertEquals(View.VISIBLE, screen.binding.resendLayout.root.visibility)
        assertEquals(View.GONE, code.timerLayout.visibility)
        assertFalse(code.bContinue.isEnabled)
        // After expiry even a full six-digit code leaves Continue off.
        screen.type("654321")
        assertFalse(code.bContinue.isEnabled)

        // A new code restarts the countdown and hides resend, so a typed code enables Continue
        // again.
        screen.showCodeSent("+371 2*** **12", 30)
        assertEquals(View.GONE, screen.binding.resendLayout.root.visibility)
        screen.type("111222")
        assertTrue(code.bContinue.isEnabled)
    }

    /** Clearing the code turns Continue off; a wrong code's error shows under the field. */
    @Test
    fun clearedCodeAndError() {
        val screen = open()
        screen.showCodeSent("d***@example.com", 30)
        screen.type("123456")
        // Whitespace alone counts as an empty code.
        screen.type("  ")
        assertFalse(screen.binding.codeLayout.bContinue.isEnabled)
        screen.showError("Wrong code")
        assertEquals("Wrong code", screen.binding.codeLayout.codeEdit.binding.error.text.toString())
        assertTrue(screen.binding.codeLayout.codeEdit.binding.error.isShown)
        // Typing again hides the error.
        screen.type("1")
        assertFalse(screen.binding.codeLayout.codeEdit.binding.error.isShown)
    }

    /** Only the contacts given show; tapping one copies it. */
    @Test
    fun contactInfo() {
        val screen = open()
        val support = screen.binding.supportLayout
        // The empty phone value hides the phone row, and the e-mail title gets a colon appended.
        screen.showContactInfo("E-mail", "help@example.com", "Phone", "")
        assertEquals("E-mail:", support.emailTitle.text.toString())
        assertEquals(View.VISIBLE, support.emailLayout.visibility)
        assertEquals(View.VISIBLE, support.supportDescription.visibility)
        assertEquals(View.GONE, support.phoneLayout.visibility)
        support.emailValue.performClick()
        // Clicking the value put it on the system clipboard as the first clip item.
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("help@example.com", clip.getItemAt(0).text.toString())
    }
}
