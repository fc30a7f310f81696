/*
 * Custom RelativeLayout that inflates the route stop item layout into itself when it is
 * constructed and exposes the generated binding within the module.
 */
package com.lanmenia.ui.route

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import kotlin.jvm.JvmOverloads
import unnamed.RouteStopItemBinding

class StopItem
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    // Attaching to this view makes the inflated layout its children.
    internal var binding =
        RouteStopItemBinding
            .inflate(LayoutInflater.from(context), this, true)
}
