package com.syrino.android.presenters.utils

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs tasks one after another: each starts when the one before reports done. The first error stops
 * the chain and goes to the error consumer.
 */
class ChainedExecutor
{
    fun interface ChainedTask
    {
        fun run(onDone: MNAction, onError: MNConsumer<Any?>)
    }

    val tasks: MutableList<ChainedTask> = mutableListOf()

    // How many tasks have finished.
    val taskIndex = AtomicInteger(0)

    fun addTask(task: ChainedTask) = tasks.add(task)

    // Starts the task at taskIndex; once every task has finished, the list is cleared and
    // onComplete runs.
    fun execute(onComplete: MNAction, onError: MNConsumer<Any?>)
    {
        val index = taskIndex.get()
        if (index >= tasks.size)
        {
            Timber.d("All Tasks Executed!")
            tasks.clear()
            MNCallback.safeInvoke(onComplete)
            return
        }
        tasks[index].run(MNAction {
            taskIndex.incrementAndGet()
            execute(onComplete, onError)
        }, onError)
    }
}
