package unnamed

/** Whole numbers read from text. */
object NumberParser {
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()

    /** Throws NumberFormatException for text that is no number. */
    fun parseDouble(text: String): Double = text.trim().replace(',', '.').toDouble()
}
