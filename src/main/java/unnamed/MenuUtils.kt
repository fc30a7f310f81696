package unnamed

/** Whole numbers read from text. */
object NumberParser {
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()
}

/** Lists the model classes fill while reading a parcel, so they must stay mutable. */
object ArrayUtilsKt {
    fun <T> emptyList(): MutableList<T> = ArrayList()
}
