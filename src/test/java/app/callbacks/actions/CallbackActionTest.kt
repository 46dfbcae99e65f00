/*
 * Runs CallbackAction over several kinds and reads Robolectric's captured log under the tag
 * CallbackAction. Every listed kind calls the function exactly once, and only kind 6 writes a log
 * line.
 */
package app.callbacks.actions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CallbackActionTest {
    private fun logged() = ShadowLog.getLogsForTag("CallbackAction").map { it.msg }

    @Test
    fun everyKindRunsTheFunctionOnce() {
        for (kind in listOf(0, 1, 2, 3, 4, 5, 7, 9)) {
            var runs = 0
            CallbackAction({ runs++ }, kind).runThrows()
            assertEquals("kind $kind", 1, runs)
        }
        assertTrue(logged().isEmpty())
    }

    @Test
    fun kind6LogsThePrivateChatUpdateAfterRunning() {
        var runs = 0
        CallbackAction({ runs++ }, 6).runThrows()

        assertEquals(1, runs)
        assertEquals(listOf("Successfully updated user Private Chat settings."), logged())
    }

    @Test
    fun kind6LogsNothingWhenTheFunctionFails() {
        // error() throws IllegalStateException, which leaves runThrows before kind 6 logs
        // anything, so the log stays empty.
        assertThrows(IllegalStateException::class.java) { CallbackAction({ error("failed") }, 6).runThrows() }
        assertTrue(logged().isEmpty())
    }
}
