// Stand-in for Media3 (androidx.media3:media3-common): argument and state checks that throw on failure.
package androidx.media3.common.util

/**
 * Always checks; Media3 checks only while its assertions flag is on, which it is by default.
 */
object Assertions {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessage: Any) {
        if (!expression) throw IllegalArgumentException(errorMessage.toString())
    }

    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun checkState(expression: Boolean, errorMessage: Any) {
        if (!expression) throw IllegalStateException(errorMessage.toString())
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) throw NullPointerException()
        return reference
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: Any): T {
        if (reference == null) throw NullPointerException(errorMessage.toString())
        return reference
    }
}
