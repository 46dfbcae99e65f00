package com.syrino.android.app.callbacks

/**
 * Takes two values.
 */
fun interface MNBiConsumer<A, B> {
    fun accept(first: A, second: B)
}
