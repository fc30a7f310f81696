package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.sipli.R

/**
 * Marker icons: a dot in a colour, with a white ring; a car as a badge in its state's colour with its number; a stop
 * as a numbered badge.
 */
class MarkerIconFactory(private val context: Context) {
    fun iconForColor(colorRes: Int): BitmapDescriptor {
        val size = (24 * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        Canvas(bitmap).apply {
            paint.color = Color.WHITE
            drawCircle(size / 2f, size / 2f, size / 2f, paint)
            paint.color = ContextCompat.getColor(context, colorRes)
            drawCircle(size / 2f, size / 2f, size / 2.8f, paint)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun defaultIcon(): BitmapDescriptor = BitmapDescriptorFactory.defaultMarker()

    fun createIcon(detail: Detail): BitmapDescriptor =
        carIcon(detail.label, detail.nr, detail.state, detail.direction, detail.isPrivate(), null)

    /** [direction] (degrees) sets the pointer on the badge; [subtitle] is a second line, when given. */
    fun carIcon(label: String, number: String, state: String, direction: String, isPrivate: Boolean, subtitle: String?): BitmapDescriptor {
        val color = ContextCompat.getColor(context, if (isPrivate) R.color.car_state_private else ListUtils.getStatusColor(state))
        val lines = listOfNotNull(number.ifEmpty { label }, subtitle)
        return icon(color, lines, direction.toFloatOrNull())
    }

    fun numberIcon(number: Int): BitmapDescriptor = icon(ContextCompat.getColor(context, R.color.polyline_blue), listOf("$number"), null)

    private fun icon(color: Int, lines: List<String>, direction: Float?): BitmapDescriptor {
        val density = context.resources.displayMetrics.density
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density; this.color = 0xFFFFFFFF.toInt() }
        val width = (lines.maxOf { text.measureText(it) } + 16 * density).toInt()
        val height = ((lines.size * 14 + 10) * density).toInt()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), 6 * density, 6 * density, fill)
        lines.forEachIndexed { i, line -> canvas.drawText(line, 8 * density, (i * 14 + 16) * density, text) }
        direction?.let {
            // A short pointer from the middle towards the heading
            canvas.rotate(it, width / 2f, height / 2f)
            canvas.drawLine(width / 2f, height / 2f, width / 2f, 0f, text)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}

/** Notes that a screen became visible (analytics of the screen's name). */
fun onFragmentResumed(fragment: Fragment) {
    com.lanmenia.app.app.App.getInstance().logEvent("Screen", fragment.javaClass.simpleName)
}
