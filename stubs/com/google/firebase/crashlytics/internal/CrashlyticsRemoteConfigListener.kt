// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics).
package com.google.firebase.crashlytics.internal

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

/** Keeps the rollout assignments that Remote Config reports, to attach them to crash reports. */
class CrashlyticsRemoteConfigListener : RolloutsStateSubscriber {
    @Volatile
    var rolloutAssignments: Set<String> = emptySet()
        private set

    override fun onRolloutsStateChanged(rolloutAssignments: Set<String>) {
        this.rolloutAssignments = rolloutAssignments.toSet()
    }
}
