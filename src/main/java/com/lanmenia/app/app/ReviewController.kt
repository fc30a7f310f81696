/*
 * Asks Play for an in-app review once the next-review time stored in the login manager has passed,
 * then pushes that time two weeks ahead.
 */
package com.lanmenia.app.app

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import java.util.Date

class ReviewController(application: App) {
    private val reviewManager = ReviewManagerFactory.create(application)
    private val loginManager = application.loginManager

    /**
     * False while the stored value is -1 or the current time has not yet passed it.
     */
    fun isReviewDue(): Boolean =
            loginManager.getNextReviewTime() != -1L && Date().time > loginManager.getNextReviewTime()


    fun requestReview(activity: Activity) {
      if (!loginManager.isLoggedIn()) return
      if(isReviewDue())
        reviewManager.requestReviewFlow().addOnCompleteListener { onRequestComplete(activity, it) }
    }

    private fun onRequestComplete(activity: Activity, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val info: ReviewInfo = task.result
            reviewManager.launchReviewFlow(activity, info).addOnCompleteListener { onReviewFlowComplete(it) }
        }
    }

    private fun onReviewFlowComplete(task: Task<Void>) {
        // Postpones whether or not the flow succeeded; a failed request never reaches here, so the
        // review stays due.
        App.getInstance().reviewController.postponeReview()
    }

    /** The first review is due two weeks after the main screen was first shown. */
    fun initReviewTimestamp() = postponeReview()

    // Ask again in two weeks.
    fun postponeReview() {
        // 1000*60*60*24*14 is 1,209,600,000 milliseconds; the 14L makes the product a Long.
        loginManager.setNextReviewTime(Date().time + 1000 * 60 * 60 * 24 * 14L)
    }


}
