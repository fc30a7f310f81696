package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import unnamed.EdittextBinding

/**
 * The library's text field: an input with a hint and an error line under it. Its listener hears after each
 * change whether the text is valid (not blank). Takes android:inputType from its layout.
 */
class EditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnChangeListener {
        fun onValidChanged(valid: Boolean) {}
    }

    val binding: EdittextBinding = EdittextBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnChangeListener? = null
    private var valid = false

    val text: String get() = binding.input.text.toString()

    init {
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.inputType), defStyleAttr, 0)
        if (typedArray.hasValue(0)) binding.input.inputType = typedArray.getInt(0, 0)
        typedArray.recycle()
        binding.input.doAfterTextChanged {
            binding.error.visibility = GONE
            refresh()
        }
    }

    fun setHintText(hint: String) {
        binding.input.hint = hint
    }

    fun setOnChangeListener(listener: OnChangeListener) {
        this.listener = listener
    }

    fun showError(message: String) {
        binding.error.text = message
        binding.error.visibility = VISIBLE
    }

    /** Tells the listener whether the current text is valid. */
    fun refresh() {
        valid = text.isNotBlank()
        listener?.onValidChanged(valid)
    }
}
