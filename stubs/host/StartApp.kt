/*
 * Stand-in for the phone (Robolectric is the app's host here): starts the stand-in fleet server, lets Android
 * create App and the launcher activity as a phone does, follows the activities it starts, then leaves a PNG of
 * the screen shown and its visible text. Run by the README's start command; not one of the tests.
 */
package host

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import fleetserver.FleetServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        FleetServer().start().use {
            val context = RuntimeEnvironment.getApplication()
            // A phone creates the manifest's startup provider as the process starts: it starts the process lifecycle.
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.sipli.androidx-startup")
            var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            var activity: android.app.Activity? = null
            while (intent != null) {
                activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                intent = shadowOf(activity).nextStartedActivity
            }
            val root = activity!!.window.decorView
            val out = File(System.getProperty("start.out", "target/start"))
            out.mkdirs()
            val text = StringBuilder()
            collectText(root, text)
            File(out, "screen.txt").writeText(text.toString())
            println("Shown: ${activity.javaClass.name}\n$text")
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, WIDTH, HEIGHT)
            try {
                val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen: ${File(out, "screen.png").absolutePath}")
            } catch (e: Throwable) {
                // Robolectric's native graphics exist for x86 only: elsewhere there is the text alone.
                println("No PNG on this machine: $e")
            }
        }
    }

    private fun collectText(view: View, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out.append(view.text).append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) collectText(view.getChildAt(i), out)
    }

    private companion object {
        const val WIDTH = 1080
        const val HEIGHT = 1920
    }
}
