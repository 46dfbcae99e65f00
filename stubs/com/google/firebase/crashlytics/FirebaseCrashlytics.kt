// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). Nothing is sent:
// it keeps what it is given for the current session.
package com.google.firebase.crashlytics

import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.util.UUID

class FirebaseCrashlytics private constructor() {
    val userMetadata = UserMetadata(UUID.randomUUID().toString())

    /** The id is kept with the session and marked for writing, as the real SDK does. */
    fun setUserId(identifier: String) {
        userMetadata.setUserId(identifier)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
