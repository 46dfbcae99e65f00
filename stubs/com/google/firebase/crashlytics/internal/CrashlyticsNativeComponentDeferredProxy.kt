// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics).
package com.google.firebase.crashlytics.internal

import com.google.firebase.inject.Deferred
import java.util.concurrent.atomic.AtomicReference

/** Answers for the native component once it is available, and as "no native data" before. */
class CrashlyticsNativeComponentDeferredProxy(deferred: Deferred<CrashlyticsNativeComponent>?) : CrashlyticsNativeComponent {
    @JvmField
    val availableNativeComponent = AtomicReference<CrashlyticsNativeComponent?>(null)

    init {
        deferred?.whenAvailable { provider -> availableNativeComponent.set(provider.get()) }
    }

    override fun hasCrashDataForSession(sessionId: String): Boolean =
        availableNativeComponent.get()?.hasCrashDataForSession(sessionId) ?: false
}
