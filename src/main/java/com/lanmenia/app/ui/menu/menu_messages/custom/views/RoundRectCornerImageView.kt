/*
 * Clips the drawn image to a rectangle with rounded corners of 8 dp.
 */
package com.lanmenia.app.ui.menu.menu_messages.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image with rounded corners (a message's thumbnail). */
class RoundRectCornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /**
     * Converted from dp to pixels: on a density 2.0 screen the radius is 16 px.
     */
    private val radius = 8 * resources.displayMetrics.density
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // Rebuilt on each draw, since the view's size can change between draws.
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        // Clipping before super.onDraw makes the image itself draw only inside the rounded shape.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
