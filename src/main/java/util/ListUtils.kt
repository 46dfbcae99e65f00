package util

/** List helpers. */
object ListUtils {
    /** Removes the items that [predicate] picks; whether any went. */
    fun <T> removeAll(list: MutableList<T>, predicate: (T) -> Boolean) = list.removeAll(predicate)
}
