/*
 * LinearLayout that pairs a title with a row of page dots and forwards the page count and the
 * selected page to the dots view.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.LayoutInflater
import unnamed.PageIndicatorBinding

class PageIndicator @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: PageIndicatorBinding

    init {
        binding = PageIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    }

    fun selectPage(index: Int) {
        binding.pageDots.selectDot(index)
    }

    /**
     * Each count change also sets the fading dot count to 4, so callers do not need to set it
     * themselves.
     */
    fun setTotalScreenCount(maxScreenCount: Int) {
        binding.pageDots.setDotCount(maxScreenCount)
        binding.pageDots.setFadingDotCount(4)
    }

    fun setTitle(text: String) {
        binding.title.text = text
    }
}
