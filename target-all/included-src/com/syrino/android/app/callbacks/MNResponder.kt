package com.syrino.android.app.callbacks

/**
 * Answers a value for the one it is given.
 */
fun interface MNResponder<T, R> {
    fun accept(value: T): R
}
