package com.syrino.android.app.callbacks

import timber.log.Timber

/**
 * An action whose work may throw: run() logs what runThrows() throws instead of passing it on.
 */
fun interface MNAction : Runnable {
    @Throws(Exception::class)
    fun runThrows()

    override fun run() {
        try {
            runThrows()
        } catch (e: Exception) {
            Timber.e(e, "Action failed")
        }
    }
}
