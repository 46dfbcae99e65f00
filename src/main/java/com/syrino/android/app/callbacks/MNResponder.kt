package com.syrino.android.app.callbacks

/**
 * Answers a value for the one it is given.
 */
fun interface MNResponder<T, R> {
    fun accept(value: T): R

    /** The same answer, under the name that a class with another accept(T) gives it. */
    fun accept_2(value: T): R = accept(value)
}
