/*
 * On each layout, shrinks a single-line text's size until it fits its width, never going below
 * half the size it started with.
 */
package com.lanmenia.app.ui.search.search_container.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A one-line text view whose text shrinks (to half its size at most) until it fits its width. */
class AutoResizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * The pixel size at construction: each layout starts again from it, so the text grows back
     * when it gets shorter.
     */
    private val maxSize = textSize

    init {
        maxLines = 1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left - compoundPaddingLeft - compoundPaddingRight
        var size = maxSize
        paint.textSize = size
        // Steps down 1 px at a time, so from 40 px it stops at 20 px at the latest. A width of 0
        // or less leaves the size at maxSize.
        while (width > 0 && size > maxSize / 2 && paint.measureText(text.toString()) > width) paint.textSize = --size
        if (size != textSize) setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
