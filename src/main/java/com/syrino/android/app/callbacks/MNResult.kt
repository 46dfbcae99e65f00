package com.syrino.android.app.callbacks

/**
 * Answers a result when run.
 */
fun interface MNResult<T> {
    fun run(): T
}
