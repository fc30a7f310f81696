package unnamed

import java.text.Normalizer
import java.util.Locale

/** Search phrases and searched texts, compared without case or accents. */
object SearchText {
    private val marks = "\\p{Mn}+".toRegex()

    fun normalize(text: String): String =
        marks.replace(Normalizer.normalize(text, Normalizer.Form.NFD), "").lowercase(Locale.ROOT)

    fun matches(searchStrings: String, phrase: String): Boolean = searchStrings.contains(normalize(phrase))
}
