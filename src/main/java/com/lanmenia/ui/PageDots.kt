/*
 * Lays out one 8dp round dot per page and styles them from two settings: the selected index and
 * how many dots either side of it stay visible. Every setter reapplies both through update, so
 * calls may come in any order.
 */
package com.lanmenia.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import kotlin.math.abs
import unnamed.R

/** A row of page dots: the selected one solid, the others faded; only the fading count either side of it shows. */
class PageDots @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var selected = 0
    /**
     * Int.MAX_VALUE keeps every dot visible, since no distance exceeds it.
     */
    private var fadingCount = Int.MAX_VALUE

    fun setDotCount(count: Int) {
        removeAllViews()
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(ContextCompat.getColor(context, R.color.ui_button_active))
                }
            }, LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 })
        }
        update()
    }

    fun selectDot(index: Int) {
        selected = index
        update()
    }

    fun setFadingDotCount(count: Int) {
        fadingCount = count
        update()
    }

    private fun update() = children.forEachIndexed { i, dot ->
        dot.alpha = if (i == selected) 1f else 0.35f
        // With 7 dots, selected 3 and a fading count of 1, dots 2 to 4 show and the rest are gone;
        // an index outside the range leaves every dot faded.
        dot.visibility = if (abs(i - selected) > fadingCount) GONE else VISIBLE
    }
}
