// Stand-in for AndroidX WorkManager (androidx.work:work-runtime): a ListenableFuture for a coroutine Job's
// result, held in b; the job's end completes, cancels or fails it.
package androidx.work

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class JobListenableFuture<R>(
    job: Job,
    @JvmField val b: SettableFuture<R> = SettableFuture.create(),
) : ListenableFuture<R> by b {

    init {
        job.invokeOnCompletion { error ->
            when (error) {
                null -> require(b.isDone)
                is CancellationException -> b.cancel(true)
                else -> b.setException(error.cause ?: error)
            }
        }
    }

    fun complete(result: R) {
        b.set(result)
    }
}
