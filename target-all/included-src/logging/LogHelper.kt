package logging

import timber.log.Timber

/** Logs under a given tag. */
object LogHelper {
    /** Warns with [message] followed by [value], under [tag]. */
    @JvmStatic
    fun warnWithValue(value: Any?, message: String, tag: String) {
        Timber.w("%s: %s%s", tag, message, value)
    }
}
