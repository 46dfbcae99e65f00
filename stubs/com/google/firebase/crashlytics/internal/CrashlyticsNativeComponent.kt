// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the NDK part's entry.
package com.google.firebase.crashlytics.internal

/** Native crash capture; here there is none, so no session has native crash files. */
interface CrashlyticsNativeComponent {
    fun hasCrashDataForSession(sessionId: String): Boolean
}
