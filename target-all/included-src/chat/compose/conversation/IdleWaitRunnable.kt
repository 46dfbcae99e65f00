package chat.compose.conversation

import android.os.Handler
import android.os.Looper
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.ui.components.todo.base.BaseComponent

/**
 * The body of a parallel task that waits for [component]; [index] picks what it waits for.
 * Index 4 finishes the task once the component's model is no longer busy, looking again every
 * [POLL_MILLIS] on the main thread.
 */
class IdleWaitRunnable(val component: BaseComponent<*, *>, val index: Int) : MNConsumer<ParallelExecutor.ParallelTask> {
    override fun acceptThrows(value: ParallelExecutor.ParallelTask) {
        when (index) {
            4 -> waitForIdle(value)
        }
    }

    private fun waitForIdle(task: ParallelExecutor.ParallelTask) {
        if (!component.model.isBusy) {
            task.complete()
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({ waitForIdle(task) }, POLL_MILLIS)
    }

    companion object {
        const val POLL_MILLIS = 100L
    }
}
