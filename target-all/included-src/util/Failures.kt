package util

/** Makes the exceptions that lookups throw. */
object Failures {
    /** A lookup that found nothing, told by [message]. */
    @JvmStatic
    fun create(message: String): NoSuchElementException = NoSuchElementException(message)
}
