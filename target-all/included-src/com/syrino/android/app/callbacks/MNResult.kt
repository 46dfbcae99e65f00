package com.syrino.android.app.callbacks

/**
 * Answers a result for the value it is given.
 */
fun interface MNResult<T> {
    fun apply(value: T): Any?
}
