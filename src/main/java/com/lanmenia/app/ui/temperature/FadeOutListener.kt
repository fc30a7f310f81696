/*
 * Hides the fragment's percentage label once its fade-out animation ends; start, cancel and repeat
 * events are ignored.
 */
package com.lanmenia.app.ui.temperature

import android.animation.Animator
import android.view.View

class FadeOutListener(val fragment: TemperatureFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Skips view access once the fragment is no longer attached.
        if (!fragment.isAdded) return
        fragment.binding.percentageText.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
