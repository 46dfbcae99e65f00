/*
 * Checks that running TaskRunnable ends the semaphore's current period. Two acquires are made
 * under a limit of 5. After the run, the acquire count is back at 0, the last period's count is 2,
 * and the average over that one period is 2.0.
 */
package app.callbacks3

import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.concurrent.TimedSemaphore
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskRunnableTest {
    @Test
    fun endOfPeriodMovesTheCountsOn() {
        // The one-hour period keeps the semaphore's own timer from ending the period during the
        // test, so only TaskRunnable can do it.
        val semaphore = TimedSemaphore(1, TimeUnit.HOURS, 5)
        repeat(2) { semaphore.tryAcquire() }
        TaskRunnable(semaphore, 5).run()
        // Stops the semaphore's timer before the counters are read.
        semaphore.shutdown()
        assertEquals(listOf(0, 2, 2.0), listOf(semaphore.acquireCount, semaphore.lastAcquiresPerPeriod, semaphore.averageCallsPerPeriod))
    }
}
