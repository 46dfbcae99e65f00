package com.syrino.android.app.callbacks

import timber.log.Timber
import java.util.function.Consumer

/**
 * A consumer whose work may throw: accept() logs what acceptThrows() throws instead of passing it on.
 */
fun interface MNConsumer<T> : Consumer<T> {
    @Throws(Exception::class)
    fun acceptThrows(value: T)

    override fun accept(value: T) {
        try {
            acceptThrows(value)
        } catch (e: Exception) {
            Timber.e(e, "Consumer failed")
        }
    }

    // Kotlin callers call a consumer as a function, a null value included.
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(value: T?) = accept(value as T)
}
