// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the obfuscated
// wake lock holder of the served build, which keeps the device awake for a wakeful intent.
package com.google.firebase.messaging

import android.content.Intent

object u_2 {
    private const val EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent"

    /** Marks the intent as holding the wake lock while it is handled. */
    @JvmStatic
    fun b(intent: Intent) {
        intent.putExtra(EXTRA_WAKEFUL_INTENT, true)
    }

    /** Releases the wake lock of a wakeful intent once it is handled; other intents are left as they are. */
    @JvmStatic
    fun a(intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_WAKEFUL_INTENT, false)) intent.removeExtra(EXTRA_WAKEFUL_INTENT)
    }
}
