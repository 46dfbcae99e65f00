// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): its internal logger.
package com.google.firebase.crashlytics.internal

import android.util.Log

/** Writes Crashlytics' own messages to the Android log under one tag. */
class Logger(private val tag: String) {
    fun d(text: String) {
        Log.d(tag, text)
    }

    fun w(text: String) {
        Log.w(tag, text)
    }

    fun w(text: String, throwable: Throwable?) {
        Log.w(tag, text, throwable)
    }

    fun e(text: String, throwable: Throwable?) {
        Log.e(tag, text, throwable)
    }

    companion object {
        private val DEFAULT_LOGGER = Logger("FirebaseCrashlytics")

        @JvmStatic
        fun getLogger(): Logger = DEFAULT_LOGGER
    }
}
