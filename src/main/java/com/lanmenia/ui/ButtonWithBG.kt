/*
 * CardView that inflates its ButtonWithBgBinding layout as its own child and exposes that binding
 * so callers can reach the inner views.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import unnamed.ButtonWithBgBinding

class ButtonWithBG @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,

    ) : CardView(context, attrs, defStyleAttr) {

    lateinit var binding: ButtonWithBgBinding


    init {
        binding = ButtonWithBgBinding.inflate(LayoutInflater.from(context), this, true)

    }

}
