// Stand-in for Firebase Remote Config interop (com.google.firebase:firebase-config-interop).
package com.google.firebase.remoteconfig.interop.rollouts

/** Told the current rollout assignments whenever they change. */
fun interface RolloutsStateSubscriber {
    fun onRolloutsStateChanged(rolloutAssignments: Set<String>)
}
