/*
 * Writes to Android's Log under the single tag "Fleet"; warn and error also attach the throwable's
 * stack trace.
 */
package unnamed

import android.util.Log

/** Debug log of the app. */
object Logger {
    private const val TAG = "Fleet"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(e: Throwable, message: String) {
        Log.w(TAG, message, e)
    }

    fun error(e: Throwable?, message: String) {
        Log.e(TAG, message, e)
    }
}
