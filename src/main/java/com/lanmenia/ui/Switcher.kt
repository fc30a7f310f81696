/*
 * Two-option radio control: tapping the first option row checks its radio, and tapping the second
 * checks the other radio and locks the second option until setSecondOptionClickable(true) is
 * called. setData sets either radio directly and leaves a radio unchanged when its argument is
 * null.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import unnamed.SwitcherBinding

open class Switcher @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    interface OnSwitchListener

    var binding: SwitcherBinding

    init {
        binding = SwitcherBinding.inflate(LayoutInflater.from(context), this, true)
        binding.passedOption.setOnClickListener { v: View? -> onFirstOptionClicked(v) }
        binding.failedOption.setOnClickListener { v: View? -> onSecondOptionClicked(v) }
    }

    private fun onFirstOptionClicked(v: View?) {
        // Once the second radio is checked, this click does nothing, so that choice cannot be
        // undone from the first option.
        if (!binding.failedRadio.isChecked) {
            binding.passedRadio.isChecked = true
            binding.failedRadio.isChecked = false
        }
    }

    private fun onSecondOptionClicked(v: View?) {
        if (binding.failedOption.isClickable) {
            binding.failedRadio.isChecked = true
            binding.passedRadio.isChecked = false
            // Locking here turns any repeat click into a no-op through the isClickable check
            // above.
            setSecondOptionClickable(false)
        }
    }

    fun setSecondOptionClickable(isClickable: Boolean) {
        binding.failedOption.isClickable = isClickable
    }


    fun setData(listener: OnSwitchListener, failed: Boolean? = null, passed: Boolean? = null) {
        if (failed != null) binding.failedRadio.isChecked = failed
        if (passed != null) binding.passedRadio.isChecked = passed
    }
}
