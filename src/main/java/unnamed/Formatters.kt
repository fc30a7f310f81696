package unnamed

import java.util.Locale

/** A file size for people: "512 B", "1.5 KB", "2.3 MB". */
object FileSizeFormatter {
    fun formatBytes(bytes: Int): String {
        if (bytes < 1024) return "$bytes B"
        val units = listOf("KB", "MB", "GB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.lastIndex) {
            value /= 1024
            unit++
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
    }
}

object StringBuilderUtil {
    fun appendAll(builder: StringBuilder, vararg parts: String): StringBuilder {
        parts.forEach { builder.append(it) }
        return builder
    }
}

/** The given numbers as a list, a missing one as 0. */
fun toIntList(vararg values: Int?): List<Int> = values.map { it ?: 0 }
