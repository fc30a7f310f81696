package com.lanmenia.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import unnamed.R

/**
 * The library's button: a centred label on a rounded background whose colours follow its state (inactive
 * by default, active, remove type, disabled), or the style given by [setStyle] until [resetState].
 */
class Button @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface ClickListener {
        fun onClick()
    }

    interface Listener {
        fun onButtonClick()
    }

    interface OnClickListener {
        fun onClick(button: Button) {}
    }

    private var active = false
    private var removeType = false
    @DrawableRes private var styleBackground = 0
    @ColorRes private var styleTextColor = 0

    init {
        gravity = Gravity.CENTER
        val dp = resources.displayMetrics.density
        minHeight = (44 * dp).toInt()
        setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
        refresh()
    }

    fun setOnClickListener(listener: ClickListener) = setOnClickListener { listener.onClick() }

    fun setOnClickListener(listener: Listener) = setOnClickListener { listener.onButtonClick() }

    fun setOnClickListener(listener: OnClickListener) = setOnClickListener { listener.onClick(this) }

    fun activate() {
        active = true
        refresh()
    }

    fun enable() {
        isEnabled = true
        refresh()
    }

    fun disable() {
        isEnabled = false
        refresh()
    }

    fun setRemoveType() {
        removeType = true
        refresh()
    }

    fun setRegularType() {
        removeType = false
        refresh()
    }

    /** Back to an enabled, inactive, regular button without a style or icon. */
    fun resetState() {
        active = false
        removeType = false
        styleBackground = 0
        styleTextColor = 0
        isEnabled = true
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        refresh()
    }

    /** A background and text colour of its own in place of the state's; [bold] sets the label's weight. */
    fun setStyle(@DrawableRes background: Int, bold: Boolean, @ColorRes textColor: Int) {
        styleBackground = background
        styleTextColor = textColor
        setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
        refresh()
    }

    /** Shows [icon] before the label, or after it when [atEnd]; [visible] false removes it. */
    fun setIcon(@DrawableRes icon: Int, atEnd: Boolean, visible: Boolean) {
        val start = if (visible && !atEnd) icon else 0
        val end = if (visible && atEnd) icon else 0
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, 0, end, 0)
        compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
    }

    /** Applies the colours of the current state. */
    fun refresh() {
        if (styleBackground != 0) {
            setBackgroundResource(styleBackground)
            setTextColor(ContextCompat.getColor(context, styleTextColor))
            return
        }
        val colored = isEnabled && (active || removeType)
        background = GradientDrawable().apply {
            cornerRadius = 8 * resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, when {
                !colored -> R.color.inactive_bg
                removeType -> R.color.ui_button_remove
                else -> R.color.ui_button_active
            }))
        }
        setTextColor(ContextCompat.getColor(context, when {
            !isEnabled -> R.color.ui_text_grey
            colored -> android.R.color.white
            else -> R.color.text_generic
        }))
    }
}
