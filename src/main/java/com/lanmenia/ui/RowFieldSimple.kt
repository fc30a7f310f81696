/*
 * A text row like RowField but without a delete icon: setValue shows the value, or placeholderText
 * when the value is null or empty, and can skip restyling for disabled rows.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.RowFieldTextBinding
import unnamed.R
import androidx.core.widget.TextViewCompat

class RowFieldSimple @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var binding: RowFieldTextBinding
    private var isPlaceholder = true
    private var placeholderText = ""

    init {
        binding = RowFieldTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateClearVisibility() {
        binding.label.visibility = if (isPlaceholder) GONE else VISIBLE
    }

    fun onValueChanged() {
    }

    fun setValue(textValue: String? = null, isDisabled: Boolean? = false) {
        isPlaceholder = textValue == null || textValue.isEmpty()
        binding.text.text = if (isPlaceholder) placeholderText else textValue
        // A disabled row keeps the style, label text and label visibility from its previous call;
        // only the text changes. Passing null for isDisabled throws NullPointerException.
        if (isDisabled!!) return
        TextViewCompat.setTextAppearance(
            binding.text,
            if (isPlaceholder) R.style.Text_Field_Row_Placeholder else R.style.Text_Field_Row
        )
        binding.label.text = placeholderText
        updateClearVisibility()
        onValueChanged()
    }
}
