package text

/**
 * Joins the text of its parts, as string concatenation does ("null" for a null part).
 */
object StringConcat {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
