package app.util

/** Builds log messages from their parts, joined as string concatenation joins them. */
object MessageFormatter {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")
}
