package unnamed

/** Whole numbers read from text. */
object NumberParser {
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()

    /** Throws NumberFormatException for text that is no number. */
    fun parseDouble(text: String): Double = text.trim().replace(',', '.').toDouble()
}

/** Lists the model classes fill while reading a parcel, so they must stay mutable. */
object ArrayUtilsKt {
    fun <T> emptyList(): MutableList<T> = ArrayList()
}
