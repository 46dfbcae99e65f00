/*
 * Checks that NamedThreadFactory gives each thread the exact name it was built with and its daemon
 * flag, and that the thread runs the given task.
 */
package threads

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NamedThreadFactoryTest {
    @Test
    fun everyThreadTakesTheNameAndTheDaemonFlag() {
        var ran = false
        val daemon = NamedThreadFactory("io-pool", true).newThread { ran = true }
        val other = NamedThreadFactory("io-pool", false).newThread {}
        assertEquals("io-pool", daemon.name)
        assertEquals("io-pool", other.name)
        assertTrue(daemon.isDaemon)
        assertFalse(other.isDaemon)
        daemon.start()
        // join() waits for the task and makes its write to ran visible to this thread.
        daemon.join()
        assertTrue(ran)
    }
}
