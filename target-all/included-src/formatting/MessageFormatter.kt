package formatting

/** Builds log messages from their parts, written as string concatenation writes them. */
object MessageFormatter {
    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")
}
