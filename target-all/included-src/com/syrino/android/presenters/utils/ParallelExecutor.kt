package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/**
 * Runs several tasks at once and reports once all of them have finished: success, or the first
 * error of a required task. A task that is not required may fail without failing the whole.
 */
class ParallelExecutor
{
    class ParallelTask(val name: String, val isRequired: Boolean, private val body: MNConsumer<ParallelTask>)
    {
        internal var executor: ParallelExecutor? = null
        var isFinished = false
            private set

        fun complete() = finish(null)

        fun fail(error: CommandError) = finish(error)

        private fun finish(error: CommandError?)
        {
            val owner = synchronized(this) {
                if (isFinished) return
                isFinished = true
                executor
            }
            owner?.onTaskFinished(this, error)
        }

        internal fun start() = body.accept(this)
    }

    private val tasks = mutableListOf<ParallelTask>()
    private var remaining = 0
    private var done = false
    private var onSuccess: MNAction? = null
    private var onError: MNConsumer<CommandError>? = null

    fun addTask(task: ParallelTask)
    {
        task.executor = this
        tasks.add(task)
    }

    // With no tasks, success is reported at once.
    fun execute(onSuccess: MNAction, onError: MNConsumer<CommandError>)
    {
        this.onSuccess = onSuccess
        this.onError = onError
        synchronized(this) { remaining = tasks.size }
        if (tasks.isEmpty())
        {
            finishAll(null)
            return
        }
        tasks.toList().forEach { it.start() }
    }

    private fun onTaskFinished(task: ParallelTask, error: CommandError?)
    {
        if (error != null)
        {
            Timber.w("Parallel task failed: ${task.name}: ${error.message}")
            if (task.isRequired)
            {
                finishAll(error)
                return
            }
        }
        val last = synchronized(this) { --remaining == 0 }
        if (last) finishAll(null)
    }

    private fun finishAll(error: CommandError?)
    {
        synchronized(this) {
            if (done) return
            done = true
        }
        if (error == null) MNCallback.safeInvoke(onSuccess) else MNCallback.safeInvoke(onError, error)
    }
}
