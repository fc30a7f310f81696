/*
 * Drives a card-shaped pager footer: prev and next arrows step the page index in currentIndex, the
 * page indicator shows it, and on the last page a submit button replaces the next arrow and the
 * indicator. Arrow clicks report the index as it was before the step to the OnItemClickListener,
 * then selectPage redraws from the new index and totalScreenCount. Submit clicks report press with
 * the current index. The listener is lateinit, so setOnItemClickListener must run before any
 * click.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import unnamed.R
import unnamed.PagesBottomNavigationBinding

class PagesBottomNavigation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    /**
     * Page count used until setTotalNavigationScreens is called; with it, index 1 is the last
     * page.
     */
    private val DEFAULT_SCREEN_COUNT = 2

    interface OnItemClickListener {
        fun next(currentIndex: Int)

        fun prev(currentIndex: Int)

        fun press(currentIndex: Int)
    }

    var binding: PagesBottomNavigationBinding
    private lateinit var mListener: OnItemClickListener

    private var currentIndex = 0
    private var totalScreenCount = DEFAULT_SCREEN_COUNT

    init {
        binding = PagesBottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)

        binding.submitButton.activate()
        setNavButtonEnabled(binding.prev, false)
        binding.prev.setOnClickListener { v: View? -> onPrevClicked(v) }
        binding.next.setOnClickListener { v: View? -> onNextClicked(v) }
        binding.submitButton.setOnClickListener(object : Button.ClickListener {
            public override fun onClick() {
                mListener.press(currentIndex)
                binding.submitButton.refresh()
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    private fun onPrevClicked(v: View?) {
        // The listener gets the index before the step, and the check below stops at 0, so a click
        // on page 0 still calls prev(0) and just redraws page 0.
        mListener.prev(currentIndex)
        if ((currentIndex - 1 >= 0)) {
            currentIndex -= 1
        }
        selectPage(currentIndex)
    }

    private fun onNextClicked(v: View?) {
        mListener.next(currentIndex)
        // Stops at totalScreenCount - 1: with 3 screens, a click on page 1 reports next(1), moves
        // to 2, and selectPage(2) then disables next and shows submit.
        if ((currentIndex + 1 <= totalScreenCount - 1)) {
            currentIndex += 1
        }
        selectPage(currentIndex)
    }

    fun setTitle(title: String) {
        binding.pageIndicator.setTitle(title)
    }

    /**
     * The last-page branch is checked first, so it wins when one index is both first and last. Any
     * non-null enableNext then enables or disables the next arrow as it says.
     */
    fun selectPage(index: Int, enableNext: Boolean? = null) {
        currentIndex = index
        binding.pageIndicator.selectPage(index)
        if (index == totalScreenCount - 1) {
            setNavButtonEnabled(binding.next, false)
            setNavButtonEnabled(binding.prev, true)
            updateButtons(true)
        } else if (index == 0) {
            setNavButtonEnabled(binding.prev, false)
            setNavButtonEnabled(binding.next, true)
            updateButtons(false)
        } else {
            setNavButtonEnabled(binding.next, true)
            setNavButtonEnabled(binding.prev, true)
            updateButtons(false)
        }
        if (enableNext != null) {
            setNavButtonEnabled(binding.next, enableNext)
        }
    }


    fun setTotalNavigationScreens(totalScreens: Int) {
        // Resets to page 0 whenever the count changes, so the index never points past a shorter
        // list.
        totalScreenCount = totalScreens
        binding.pageIndicator.setTotalScreenCount(totalScreens)
        selectPage(0)
    }

    fun setNavButtonEnabled(navButton: AppCompatImageView, enable: Boolean) {
        // Only next and prev get icon swaps; any other view passed in just has its clickable and
        // enabled state changed.
        if (navButton == binding.next) {
            binding.next.setImageResource(if (enable) R.drawable.ic_nav_right_active else R.drawable.ic_nav_right_inactive)
        } else if (navButton == binding.prev) {
            binding.prev.setImageResource(if (enable) R.drawable.ic_nav_left_active else R.drawable.ic_nav_left_inactive)
        }
        navButton.isClickable = enable
        navButton.isEnabled = enable
    }

    fun updateButtons(show: Boolean) {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the footer layout does not
        // shift between pages.
        binding.submitButton.visibility = if (show) VISIBLE else INVISIBLE
        binding.next.visibility = if (show) INVISIBLE else VISIBLE
        binding.pageIndicator.visibility = if (show) INVISIBLE else VISIBLE
        binding.submitButton.refresh()
    }
}
