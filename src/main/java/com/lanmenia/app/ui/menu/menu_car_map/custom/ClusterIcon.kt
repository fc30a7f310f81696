/*
 * Draws a pie of colored wedges in a square of half-side iconSize centered in the view. setData
 * replaces the slices, picks the gap and requests a redraw, and onSizeChanged recenters the square
 * once the view has real dimensions. onDraw walks the slices in list order, turning each fraction
 * into a sweep that begins where the previous one ended.
 */
package com.lanmenia.app.ui.menu.menu_car_map.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.sipli.R
import androidx.core.content.ContextCompat

class ClusterIcon : View
{
	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
	{
		// Width and height are still zero here, so the square sits around the origin until
		// onSizeChanged replaces it.
		bounds = RectF(((width / 2).toFloat() - iconSize), ((height / 2).toFloat() - iconSize), ((width / 2).toFloat() + iconSize), ((height / 2).toFloat() + iconSize))
		paint.style = Paint.Style.FILL
		paint.isAntiAlias = true
	}
	
	private val iconSize: Int = context.resources.getDimensionPixelSize(R.dimen.dp_21)
	private val paint: Paint = Paint()
	private var bounds: RectF = RectF()
	
	private val items = mutableListOf<ClusterSlice>()
	private var gapAngle = 0f
	
	// A single slice fills the whole circle, so it gets no gap
	private fun updateGapAngle()
	{
		gapAngle = if (items.size < 2) 0f else 7.2f
	}
	
	override fun onDraw(canvas: Canvas)
	{
		super.onDraw(canvas)
		
		canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent))
		
		var startAngle = 0f
		
		items.forEach { item ->
			val arcAngle = 360 * item.fraction
			
			paint.color = item.color
			
			// With two slices of 0.5 the gap is 7.2, so the wedges span 3.6 to 180 and 183.6 to
			// 360 degrees, leaving 3.6 degrees open before each one.
			canvas.drawArc(
				bounds,
				startAngle + gapAngle / 2,
				arcAngle - gapAngle / 2,
				true,
				paint
			)
			
			startAngle += arcAngle
		}
	}
	
	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
	{
		super.onSizeChanged(w, h, oldw, oldh)
		
		bounds = RectF(((width / 2).toFloat() - iconSize), ((height / 2).toFloat() - iconSize), ((width / 2).toFloat() + iconSize), ((height / 2).toFloat() + iconSize))
		
		invalidate()
	}
	
	fun setData(data: List<ClusterSlice>)
	{
		items.clear()
		items.addAll(data)
		updateGapAngle()
		invalidate()
	}
	
	class ClusterSlice(val fraction: Float, val color: Int)
}
