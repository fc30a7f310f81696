package com.lanmenia.app.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonObject
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.waitUntil
import com.sipli.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import unnamed.StringResources

/**
 * The process lifecycle as the system drives it: without androidx.startup's provider in the host's manifest,
 * nothing moves ProcessLifecycleOwner under Robolectric, so the test moves it as the phone would.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundTest {
    @get:Rule val fleet = FleetServerRule()

    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    private fun translations(): JsonObject = fleet.server.data.getAsJsonObject("translations").getAsJsonObject(App.getInstance().loginManager.getLanguage())

    /** Back in the background: later tests' apps start there, as before this class ran. */
    @After
    fun toBackground() {
        process.currentState = Lifecycle.State.CREATED
    }

    /** The app is shown (its launch), then sent to the background and brought back. */
    private fun launchThenBackgroundAndBack() {
        process.currentState = Lifecycle.State.RESUMED
        waitUntil { true }
        process.currentState = Lifecycle.State.CREATED
        process.currentState = Lifecycle.State.RESUMED
    }

    /** J4: back in the foreground, the server's translations replace the texts StringResources gives. */
    @Test
    fun returningToTheForegroundRefreshesTranslations() {
        signIn()
        assertEquals("Log out", StringResources.getString(R.string.logout))
        translations().addProperty("logout", "Sign off")
        launchThenBackgroundAndBack()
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
        launchThenBackgroundAndBack()
        waitUntil { ShadowLog.getLogs().any { it.msg == "translations not refreshed" } }
        assertEquals("Sign off", StringResources.getString(R.string.logout))
    }
}
