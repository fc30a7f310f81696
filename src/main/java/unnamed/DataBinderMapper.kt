package unnamed

/**
 * The generated mappers' base: androidx.databinding.DataBinderMapper with the two lookups the mappers here
 * leave out. A root's tag "layout[-qualifiers]/<name>_0" names its layout; no binding uses BR ids.
 */
abstract class DataBinderMapper : androidx.databinding.DataBinderMapper() {
    override fun getLayoutId(tag: String?): Int {
        if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0")) return 0
        val name = tag.substring(tag.indexOf('/') + 1, tag.length - 2)
        return runCatching { R.layout::class.java.getField(name).getInt(null) }.getOrDefault(0)
    }

    override fun convertBrIdToString(localId: Int): String? = null
}
