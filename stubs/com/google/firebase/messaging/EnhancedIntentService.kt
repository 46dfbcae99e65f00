// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the service that
// handles each start intent as a task and stops itself when the last one is done.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

abstract class EnhancedIntentService : Service() {
    private val lock = Any()
    private var runningTasks = 0
    private var lastStartId = 0

    abstract fun handleIntent(intent: Intent)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        synchronized(lock) {
            lastStartId = startId
            runningTasks++
        }
        if (intent == null) {
            a(null)
            return START_NOT_STICKY
        }
        processIntent(intent).addOnCompleteListener { a(intent) }
        return START_REDELIVER_INTENT
    }

    private fun processIntent(intent: Intent): Task<Void?> =
        try {
            handleIntent(intent)
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** Finishes the task of one intent; the service stops once no task is left. */
    fun a(intent: Intent?) {
        if (intent != null) u_2.a(intent)
        synchronized(lock) {
            runningTasks--
            if (runningTasks == 0) stopSelfResult(lastStartId)
        }
    }
}
