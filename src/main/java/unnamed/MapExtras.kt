package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** Marker icons: a dot in a colour, with a white ring. */
class MarkerIconFactory(private val context: Context) {
    fun iconForColor(colorRes: Int): BitmapDescriptor {
        val size = (24 * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        Canvas(bitmap).apply {
            paint.color = Color.WHITE
            drawCircle(size / 2f, size / 2f, size / 2f, paint)
            paint.color = ColorResolver.getColor(context, colorRes)
            drawCircle(size / 2f, size / 2f, size / 2.8f, paint)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun defaultIcon(): BitmapDescriptor = BitmapDescriptorFactory.defaultMarker()
}

/** Notes that a screen became visible (analytics of the screen's name). */
fun onFragmentResumed(fragment: Fragment) {
    com.lanmenia.app.app.App.getInstance().logEvent("Screen", fragment.javaClass.simpleName)
}
