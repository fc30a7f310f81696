/*
 * Open LinearLayout that inflates its DistanceTypeRadioBinding layout into itself. Its attrs
 * parameter is non-null, so it must be created with an AttributeSet, as when it is inflated from
 * XML.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.DistanceTypeRadioBinding

open class DistanceRadioButton @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0,

    ) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var binding: DistanceTypeRadioBinding


    init {
        binding = DistanceTypeRadioBinding.inflate(LayoutInflater.from(context), this, true)


    }


}
