/*
 * Open RelativeLayout holding a default and an alternate version of both a positive and a negative
 * choice. Each text setter writes the same label to both versions of its side, so the wording
 * stays the same whichever version is shown.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import unnamed.ChooserBinding

open class Chooser @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ChooserBinding


    init {
        binding = ChooserBinding.inflate(LayoutInflater.from(context), this, true)

        // The alternate pair starts with positive highlighted and negative not, which fixes which
        // side looks selected before any text is set.
        binding.positiveAlternate.setHighlighted(true)
        binding.negativeAlternate.setHighlighted(false)
    }


    fun setNegativeText(text: String) {
        binding.negativeDefault.label.text = (text)
        binding.negativeAlternate.label.text = (text)
    }

    fun setPositiveText(text: String) {
        binding.positiveDefault.label.text = (text)
        binding.positiveAlternate.label.text = (text)
    }
}
