package unnamed

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/* The UI library's resource classes under the names its files use (its R is unnamed.R). */
typealias Colors = R.color
typealias Dimens = R.dimen
typealias Drawables = R.drawable
typealias Layouts = R.layout
typealias Styleables = R.styleable
typealias Styles = R.style

object TextStyles {
    /** Gives [view] the text appearance [style]. */
    fun setStyle(view: TextView, @StyleRes style: Int) = TextViewCompat.setTextAppearance(view, style)
}
