// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the obfuscated
// request of the served build that hands an intent to the bound messaging service; [b] completes
// when the service has handled it.
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class x_2(@JvmField val a: Intent) {
    @JvmField
    val b = TaskCompletionSource<Void?>()
}
