package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.RowFieldEditBinding

/** A row showing a labelled value, with an icon; the whole row is its click area. */
class RowFieldEdit @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding: RowFieldEditBinding = RowFieldEditBinding.inflate(LayoutInflater.from(context), this, true)

    fun setup(label: String) {
        binding.label.text = label
    }

    fun setValue(value: String) {
        binding.value.text = value
    }
}
