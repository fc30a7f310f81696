/*
 * Custom view that draws one vertical bar for a grade: the bar rises from the bottom in proportion
 * to a value on a 0–100 scale, and the grade text is drawn centered just above it. setData stores
 * the grade and value, recolors the fill through GradeColors and invalidates. onDraw works out its
 * sizes from the current height on every pass, so they follow the view's size.
 */
package com.lanmenia.app.ui.behavior.behavior_detail.domain.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.sipli.R

import unnamed.GradeColors
import androidx.core.content.ContextCompat

class BehaviorProgress : View {
    private var percent: Double = 0.0
    private val fillPaint: Paint = Paint()
    private val inactivePaint: Paint = Paint()
    private val textPadding: Float = resources.getDimension(R.dimen.dp_8)
    private val typeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/roboto_medium.ttf")
    var grade: String

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        fillPaint.apply {
            color = ContextCompat.getColor(this@BehaviorProgress.context, R.color.behavior_A)
            style = Paint.Style.FILL
            isAntiAlias = true
            textSize = context.resources.getDimension(R.dimen.dp_22)
            textAlign = Paint.Align.CENTER
            typeface = this@BehaviorProgress.typeface
        }
        inactivePaint.apply {
            color = ContextCompat.getColor(this@BehaviorProgress.context, R.color.main_gray_inactive)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        grade = ""
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.apply {
            drawColor(Color.WHITE)
            drawRect(
                0f,
                height - topProgress,
                1f * width,
                height * 1f,
                if (percent > 0) fillPaint else inactivePaint
            )
            if (percent > 0)
                drawText(
                    grade,
                    width / 2f,
                    height - topProgress - textPadding,
                    fillPaint
                )
        }
    }

    // Without a value the bar still takes a fifth of the available height
    private val topProgress: Float
        get() = if (percent > 0) (progressMaxHeight * (percent / 100).toFloat()) else 0.2f * progressMaxHeight
    /**
     * Height left for the bar after reserving the text size plus padding for the label. For
     * example, height 300, padding 16 and text size 44 give 240, so value 50 draws a bar 120 tall
     * from y 180.
     */
    private val progressMaxHeight: Int
        get() = height - textPadding.toInt() - fillPaint.textSize.toInt()

    fun setData(grade: String, value: Double) {
        this.grade = grade
        percent = value
        // Keeps the previous fill color when GradeColors has no entry for the grade. The label
        // uses the same paint, so text and bar share that color.
        GradeColors.colorResOf(grade)?.let { fillPaint.color = ContextCompat.getColor(context, it.toInt()) }
        invalidate()
    }

}
