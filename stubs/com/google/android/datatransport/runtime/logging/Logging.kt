// Stand-in for Google's datatransport (com.google.android.datatransport:transport-runtime): its
// debug log, written to the Android log with a "TRuntime." tag prefix.
package com.google.android.datatransport.runtime.logging

import android.util.Log

object Logging {
    @JvmStatic
    fun d(tag: String, message: String, arg: Any?) {
        Log.d("TRuntime.$tag", String.format(message, arg))
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d("TRuntime.$tag", message)
    }
}
