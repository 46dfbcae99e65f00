package util

/**
 * Makes small read-only lists.
 */
object ListFactory {
    /** A read-only list that holds just [element]. */
    @JvmStatic
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
}
