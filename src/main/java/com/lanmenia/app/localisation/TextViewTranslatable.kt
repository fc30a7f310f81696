package com.lanmenia.app.localisation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.StringResources

/** A TextView whose text in the layout is a translation key: it shows that key's translation. */
class TextViewTranslatable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        if (!isInEditMode && text.isNotEmpty()) text = StringResources.translate(text.toString())
    }
}
