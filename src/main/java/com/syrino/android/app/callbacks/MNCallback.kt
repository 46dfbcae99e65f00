package com.syrino.android.app.callbacks

/**
 * Runs a callback that may be missing: a null one is skipped, and what it throws is logged by its own run/accept.
 */
object MNCallback {
    @JvmStatic
    fun safeInvoke(action: MNAction?) {
        action?.run()
    }

    @JvmStatic
    fun <T> safeInvoke(consumer: MNConsumer<T>?, value: T) {
        consumer?.accept(value)
    }

    @JvmStatic
    fun <A, B> safeInvoke(consumer: MNBiConsumer<A, B>?, first: A, second: B) {
        consumer?.accept(first, second)
    }

    // A missing result answers [value].
    @JvmStatic
    fun <T> safeInvoke(result: MNResult<T>?, value: T): T = if (result == null) value else result.run()
}
