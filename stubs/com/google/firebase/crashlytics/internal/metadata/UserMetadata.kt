// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): user data kept
// with a session's crash reports. Field names follow the served build's obfuscated ones.
package com.google.firebase.crashlytics.internal.metadata

import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * The user id and custom keys of session [c]. A new user id is marked in [g] until a background
 * job writes it into the store [a] and clears the mark.
 */
class UserMetadata(@JvmField val c: String, @JvmField val a: MetaDataStore = MetaDataStore()) {
    @JvmField
    val g = AtomicMarkableReference<String?>(null, false)

    val userId: String?
        get() = g.reference

    fun setUserId(id: String?) {
        synchronized(g) {
            if (id == g.reference) return
            g.set(id, true)
        }
    }

    /** Keeps what was written for each session: its user id and its custom keys. */
    class MetaDataStore {
        private val userIds = HashMap<String, String?>()
        private val keys = HashMap<String, Map<*, *>>()

        /** Writes the user id of a session. */
        @Synchronized
        fun i(sessionId: String, userId: String?) {
            userIds[sessionId] = userId
        }

        /** Writes the custom keys of a session; internal keys go to their own set. */
        @Synchronized
        fun g(keyData: Map<*, *>?, sessionId: String, isInternal: Boolean) {
            keys[if (isInternal) "$sessionId/internal" else sessionId] = keyData ?: emptyMap<Any, Any>()
        }


    }
}
