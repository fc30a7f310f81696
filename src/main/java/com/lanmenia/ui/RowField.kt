/*
 * Shows one text row that holds either a value or, when empty, its placeholder; with a value, the
 * placeholder text moves to a label and an optional delete icon appears. setPlaceholder only
 * stores the settings and setValue applies them, so setPlaceholder must come first.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.RowFieldTextBinding
import unnamed.R
import androidx.core.widget.TextViewCompat

class RowField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var binding: RowFieldTextBinding
    private var isPlaceholder = true
    private var deleteVisible = true
    private var placeholderText = ""

    init {
        binding = RowFieldTextBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setPlaceholder(placeholderText: String, deleteVisible: Boolean = true) {
        this.deleteVisible = deleteVisible
        // The icon stays hidden until setValue sees a non-empty value; with deleteVisible false it
        // stays hidden from then on.
        binding.deleteIcon.visibility = GONE
        this.placeholderText = placeholderText
    }

    fun updateDeleteVisibility() {
        binding.deleteIcon.visibility = if (isPlaceholder) GONE else VISIBLE
    }

    fun onValueChanged() {
    }

    fun updateClearVisibility() {
        binding.label.visibility = if (isPlaceholder) GONE else VISIBLE
    }

    fun setValue(textValue: String? = null) {
        // Null and an empty string both count as no value: setValue("") shows the placeholder in
        // placeholder style and hides the label.
        isPlaceholder = textValue == null || textValue.isEmpty()
        binding.text.text = if (isPlaceholder) placeholderText else textValue
        TextViewCompat.setTextAppearance(
            binding.text,
            if (isPlaceholder) R.style.Text_Field_Row_Placeholder else R.style.Text_Field_Row_Selected
        )
        binding.label.text = placeholderText
        if (deleteVisible) {
            updateDeleteVisibility()
        }
        updateClearVisibility()
        onValueChanged()
    }
}
