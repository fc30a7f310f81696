/*
 * Starts the app under Robolectric with App as its application class and checks that onCreate ran
 * to its end, that App.getInstance returns the same object, and that every injected field is
 * filled. It also checks that appUpdater is the same object the base component hands out.
 */
package com.lanmenia.app.app

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppTest {

    @Test
    fun onCreateBuildsTheObjectGraphAndInjectsTheApp() {
        val app = RuntimeEnvironment.getApplication() as App
        // Set last in onCreate: onCreate ran to its end.
        assertNotNull(app.reviewController)
        assertSame(app, App.getInstance())
        assertNotNull(app.retrofit)
        assertNotNull(app.loginManager)
        assertNotNull(app.localisationManager)
        assertNotNull(app.notificationHelper)
        assertNotNull(app.dispatchingAndroidInjector)
        assertSame(app.appUpdater, app.baseComponent.getAppUpdater())
    }
}
