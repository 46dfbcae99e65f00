// Stand-in for Firebase Remote Config interop (com.google.firebase:firebase-config-interop).
package com.google.firebase.remoteconfig.interop

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber

/** Lets other Firebase parts follow Remote Config's rollouts, per namespace. */
class FirebaseRemoteConfigInterop {
    private val subscribers = HashMap<String, MutableList<RolloutsStateSubscriber>>()
    private val states = HashMap<String, Set<String>>()

    /** The subscriber is told the namespace's current assignments at once, and each change after. */
    @Synchronized
    fun registerRolloutsStateSubscriber(namespace: String, subscriber: RolloutsStateSubscriber) {
        subscribers.getOrPut(namespace) { ArrayList() }.add(subscriber)
        subscriber.onRolloutsStateChanged(states[namespace] ?: emptySet())
    }

}
