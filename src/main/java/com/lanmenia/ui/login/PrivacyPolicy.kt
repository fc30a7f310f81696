/*
 * A LinearLayout that, once setContent is called, shows a title followed by a highlighted phrase,
 * where only the highlighted phrase is a tappable link to the privacy URL. setContent must come
 * first, because applyLinkSpan uses the lateinit textView that it assigns.
 */
package com.lanmenia.ui.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.JvmOverloads
import unnamed.R

class PrivacyPolicy
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var textView: TextView
    private var title = ""
    private var highlighted = ""
    private var privacyUrl = ""

    fun setContent(title: String, highlighted: String, privacyUrl: String) {
        LayoutInflater.from(context).inflate(R.layout.c_privacy_policy, this, true)

        textView = findViewById(R.id.text)

        this.title = title
        this.highlighted = highlighted
        this.privacyUrl = privacyUrl

        applyLinkSpan()
    }

    fun applyLinkSpan() {
        val checkBoxText = "$title $highlighted"
        val linkStartIndex = title.length + 1 // after the space
        val linkEndIndex = checkBoxText.length

        val spannable =
            SpannableString(checkBoxText).apply {
                setSpan(
                    URLSpan(privacyUrl),
                    linkStartIndex,
                    linkEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        textView.text = spannable
        // Without LinkMovementMethod, taps on the URLSpan would not open the link.
        textView.movementMethod =
            LinkMovementMethod.getInstance()
    }
}
