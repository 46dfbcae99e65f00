// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): hands the activity results
// of Facebook screens to the callbacks registered for their request codes.
package com.facebook

import android.content.Intent

interface CallbackManager {
    /** Returns whether a registered callback took the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /** The three parts of one activity result. */
    class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

class CallbackManagerImpl : CallbackManager {
    private val callbacks = HashMap<Int, (Int, Intent?) -> Boolean>()

    fun registerCallback(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Boolean) {
        callbacks[requestCode] = callback
    }

    fun unregisterCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbacks[requestCode]?.invoke(resultCode, data) ?: false
}
