package com.syrino.android.app.callbacks

/**
 * Answers a value for the three it is given.
 */
fun interface MNTriResponder<A, B, C, R> {
    fun accept(first: A, second: B, third: C): R
}
