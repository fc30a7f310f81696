/*
 * Wraps the platform BackEvent constructor and its four getters as plain functions; each one
 * forwards touch position, progress and swipe edge unchanged.
 */
package unnamed

import android.window.BackEvent

object BackEventHelper {
    fun createBackEvent(
        touchX: Float,
        touchY: Float,
        progress: Float,
        swipeEdge: Int
    ): BackEvent {
        return BackEvent(touchX, touchY, progress, swipeEdge)
    }
    
    fun getTouchX(backEvent: BackEvent): Float = backEvent.touchX
    fun getTouchY(backEvent: BackEvent): Float = backEvent.touchY
    fun getProgress(backEvent: BackEvent): Float = backEvent.progress
    fun getSwipeEdge(backEvent: BackEvent): Int = backEvent.swipeEdge
}
