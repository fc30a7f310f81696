/*
 * Small button view that inflates its binding into a FrameLayout and, when built from XML
 * attributes, starts with an inactive look and an inner button whose click logs a debug message.
 * setText stores the text in a field and shows it on the inner button. setTextOneLineEllipsize
 * switches that button between one line with end ellipsis and normal wrapping.
 */
package com.lanmenia.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import unnamed.ButtonSmallBinding
import unnamed.R
import androidx.core.widget.TextViewCompat

class ButtonSmall @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: ButtonSmallBinding


    private var text = "";


    init {
        binding = ButtonSmallBinding.inflate(LayoutInflater.from(context), this, true)

        // The inactive background, disabled text style and logging click handler are applied only
        // when attributes are passed, so code-only construction keeps the layout's defaults.
        if (attrs != null) {

            binding.card.setCardBackgroundColor(context.resources.getColor(R.color.inactive_bg, null))


            TextViewCompat.setTextAppearance(binding.cbButton, R.style.Button_Disabled)
            binding.cbButton.setOnClickListener(this::logUnsetListener)
        }
    }


    // The listener is currently ignored.
    fun setOnClickListener(listener:ClickListener) {
    }

    fun setText(text: String) {
        this.text = text
        binding.cbButton.text = text
    }

    fun setTextOneLineEllipsize(setOneLine: Boolean) {
        with(binding.cbButton) {
            setSingleLine(setOneLine)
            // Passing false clears the ellipsize mode, so wrapped text is not cut off at the end.
            this.ellipsize = if (setOneLine) TextUtils.TruncateAt.END else null
        }

    }


    private fun logUnsetListener(view: View) {
        Log.d("Button", "Set button listener first")
    }

    interface ClickListener {

    }

}
