/*
 * Inflates its bound layout into this RelativeLayout and exposes the binding, so callers set the
 * child views directly; the class keeps no state or logic of its own.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import unnamed.DateTimeOverviewBinding

class RowFieldDateTimeOverview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var binding: DateTimeOverviewBinding

    init {
        binding = DateTimeOverviewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
