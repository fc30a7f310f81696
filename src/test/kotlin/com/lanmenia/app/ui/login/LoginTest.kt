/*
 * The launcher MainActivity starts the login when no one is signed in. The test fills the seed
 * user's credentials, waits for the menu screen to be started, then builds that screen from the
 * started intent. It waits until the car data holds three vehicles and each one has a marker near
 * it on the nested map.
 */
package com.lanmenia.app.ui.login

import android.content.Intent
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.drawnMarkers
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.MainActivity
import com.lanmenia.app.app.App
import com.lanmenia.app.ui.menu.menu_container.MenuFragmentActivity
import com.lanmenia.app.waitUntil
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val fleet = FleetServerRule()

    /** The launcher shows the login; the seed user's credentials lead to the main screen. */
    @Test
    fun logInWithTheSeedUserOpensTheMainScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The launcher only records the start; the login screen is built from that intent.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        assertFalse(login.binding.forgotPasswordButton.isShown)
        login.binding.username.binding.input.setText("demo")
        login.binding.password.binding.input.setText("demo123")
        login.binding.loginButton.performClick()
        var next: Intent? = null
        // Login answers asynchronously, so the wait polls until any activity has been started.
        waitUntil { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(MenuFragmentActivity::class.java.name, next!!.component!!.className)
        assertTrue(App.getInstance().loginManager.isLoggedIn())
        val menu = Robolectric.buildActivity(MenuFragmentActivity::class.java, next).setup().get()
        waitUntil { menu.carData().value?.dataList?.size == 3 }
        // The map sits two fragment levels below the menu screen's fragments.
        val map = menu.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.single { it is SupportMapFragment }
        // The seed user's three vehicles are on the map: each by its own marker or its cluster's (within a few km).
        val cars = listOf(56.9496 to 24.1052, 56.9302 to 24.1580, 56.9680 to 23.7704)
        waitUntil {
            // A cluster marker can stand in for a car, so 0.05° is allowed. That is about 5.6 km
            // of latitude and about 3 km of longitude at 57° N.
            cars.all { (lat, lng) -> drawnMarkers(map).any { abs(it.position.latitude - lat) < 0.05 && abs(it.position.longitude - lng) < 0.05 } }
        }
    }
}
