package com.lanmenia.app.ui.temperature.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanmenia.app.ui.temperature.TemperatureGraphData
import com.sipli.R
import java.util.Calendar
import java.util.TimeZone

/** A day's temperature lines, one per sensor, over 24 hours; touch reports the time. */
class Temperature2Graph @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface DataListener {
        fun showPercentage(percentage: Float)
    }

    private val colors = intArrayOf(Color.rgb(0, 150, 136), Color.rgb(255, 152, 0), Color.rgb(63, 81, 181), Color.rgb(233, 30, 99))
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f; style = Paint.Style.STROKE }
    private var listener: DataListener? = null
    private var data: List<TemperatureGraphData> = emptyList()
    private var timeZone: TimeZone = TimeZone.getDefault()
    private var lines = 0

    fun setDataListener(listener: DataListener) {
        this.listener = listener
    }

    fun setData(data: List<TemperatureGraphData>, today: Boolean, useFahrenheit: Boolean, showBoth: Boolean, tz: TimeZone, toggling: Boolean) {
        this.data = data.map { sample -> TemperatureGraphData(sample.time, DoubleArray(sample.values.size) { i -> sample.values[i].let { if (useFahrenheit && it != NO_DATA) it * 9 / 5 + 32 else it } }) }
        timeZone = tz
        lines = data.maxOfOrNull { it.values.size } ?: 0
        invalidate()
    }

    fun hasTankIcon(tank: String): Boolean = tank in TANKS

    fun tankIconFor(tank: String): Int = if (tank == "freezer") R.drawable.ic_tank_freezer else R.drawable.ic_tank_cooler

    fun defaultTankIcon(index: Int): Int = if (index % 2 == 0) R.drawable.ic_tank_cooler else R.drawable.ic_tank_freezer

    private fun dayFraction(seconds: Long): Float {
        val calendar = Calendar.getInstance(timeZone).apply { timeInMillis = seconds * 1000 }
        return (calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)) / 86400f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = data.flatMap { sample -> sample.values.take(lines).filter { it != NO_DATA } }
        if (values.isEmpty()) return
        val min = values.min() - 1
        val max = values.max() + 1
        for (line in 0 until lines) {
            paint.color = colors[line % colors.size]
            var last: Pair<Float, Float>? = null
            data.forEach { sample ->
                val value = sample.values.getOrNull(line)?.takeIf { it != NO_DATA } ?: return@forEach run { last = null }
                val point = dayFraction(sample.time) * width to (height - (value - min) / (max - min) * height).toFloat()
                last?.let { canvas.drawLine(it.first, it.second, point.first, point.second, paint) }
                last = point
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width > 0) listener?.showPercentage((event.x / width).coerceIn(0f, 1f))
        return true
    }

    companion object {
        const val NO_DATA = -1000.0
        private val TANKS = setOf("cooler", "freezer")
    }
}
