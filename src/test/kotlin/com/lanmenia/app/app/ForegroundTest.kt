package com.lanmenia.app.app

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonObject
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.waitUntil
import com.sipli.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import unnamed.StringResources

/** The process lifecycle as the app's activities drive it: the main screen shown, then left and returned to. */
@RunWith(RobolectricTestRunner::class)
class ForegroundTest {
    @get:Rule val fleet = FleetServerRule()

    private fun translations(): JsonObject = fleet.server.data.getAsJsonObject("translations").getAsJsonObject(App.getInstance().loginManager.getLanguage())

    /** The main screen is shown (the process in the foreground), then the user leaves it and comes back. */
    private fun showLeaveAndReturn() {
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java).setup()
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        menu.pause().stop()
        // The process lifecycle reports the background once its 700 ms grace period after the last pause is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        menu.restart().start().resume()
    }

    /** Back in the foreground, the server's translations replace the texts StringResources gives. */
    @Test
    fun returningToTheForegroundRefreshesTranslations() {
        signIn()
        assertEquals("Log out", StringResources.getString(R.string.logout))
        translations().addProperty("logout", "Sign off")
        showLeaveAndReturn()
        val key = App.getInstance().loginManager.getApiKey()
        waitUntil { StringResources.getString(R.string.logout) == "Sign off" && fleet.server.calls("api/app/translations.json").any { it.str("key") == key } }
        assertEquals("Sign off", StringResources.translate("logout"))
    }

    /** The server can't be reached on return: the texts in use stay. */
    @Test
    fun unreachableServerKeepsTheTexts() {
        signIn()
        App.getInstance().localisationManager.update(mapOf("logout" to "Sign off"))
        fleet.server.close()
        showLeaveAndReturn()
        waitUntil { ShadowLog.getLogs().any { it.msg == "translations not refreshed" } }
        assertEquals("Sign off", StringResources.getString(R.string.logout))
    }
}
