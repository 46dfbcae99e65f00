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
}
