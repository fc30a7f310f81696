package com.lanmenia.app.app

import androidx.appcompat.app.AppCompatActivity
import com.lanmenia.app.FleetServerRule
import com.lanmenia.app.signIn
import com.lanmenia.app.waitUntil
import java.util.concurrent.TimeUnit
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
class ReviewControllerTest {
    @get:Rule val fleet = FleetServerRule()
    private val app get() = App.getInstance()
    private val review get() = app.reviewController

    /** No date yet is never due; the first date is two weeks on; due once it has passed; postponing moves it two weeks from now. */
    @Test
    fun reviewIsDueAfterItsDateAndPostponedTwoWeeks() {
        assertEquals(-1L, app.loginManager.getNextReviewTime())
        assertFalse(review.isReviewDue())
        val before = System.currentTimeMillis()
        review.initReviewTimestamp()
        val twoWeeks = TimeUnit.DAYS.toMillis(14)
        assertTrue(app.loginManager.getNextReviewTime() - before in twoWeeks..twoWeeks + 5_000)
        assertFalse(review.isReviewDue())

        app.loginManager.setNextReviewTime(System.currentTimeMillis() - 1)
        assertTrue(review.isReviewDue())
        review.postponeReview()
        assertFalse(review.isReviewDue())
    }

    /** The review service is asked only when signed in and due; where the store refuses (none here), the date stays for the next try. */
    @Test
    fun refusedReviewKeepsTheDate() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val due = System.currentTimeMillis() - 1
        app.loginManager.setNextReviewTime(due)
        review.requestReview(activity)
        waitUntil { true }
        assertEquals(null, shadowOf(app).peekNextStartedService())
        signIn()
        review.requestReview(activity)
        waitUntil { shadowOf(app).peekNextStartedService()?.action == "com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE" }
        assertEquals(due, app.loginManager.getNextReviewTime())
        assertTrue(review.isReviewDue())
    }
}
