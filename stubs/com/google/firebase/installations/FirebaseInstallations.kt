// Stand-in for Firebase Installations (com.google.firebase:firebase-installations). No server is
// asked: the installation id and its auth token are made and kept on this device.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {
    private var fid: String? = null
    private var authToken: String? = null

    /** Registers this installation if it has no id yet, and makes a new token when it has none or one is forced. */
    @Synchronized
    fun a(forceRefresh: Boolean) {
        if (fid == null) fid = UUID.randomUUID().toString()
        if (authToken == null || forceRefresh) authToken = UUID.randomUUID().toString()
    }

    @Synchronized
    fun getId(): Task<String> {
        a(false)
        return Tasks.forResult(fid!!)
    }

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
