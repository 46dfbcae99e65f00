/*
 * Checks that whileSelect keeps selecting while its clause returns true, stops after the first
 * false, and leaves later elements in the channel.
 */
package kotlinx.coroutines.selects

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class WhileSelectTest {
    @Test
    fun selectsAgainUntilAClauseAnswersFalse() = runBlocking {
        // Unlimited capacity lets all five sends finish before any receive.
        val numbers = Channel<Int>(Channel.UNLIMITED)
        listOf(1, 2, 3, 0, 4).forEach { numbers.send(it) }
        val seen = mutableListOf<Int>()
        whileSelect {
            numbers.onReceive { seen += it; it != 0 }
        }
        assertEquals(listOf(1, 2, 3, 0), seen)
        assertEquals(4, numbers.receive())
    }
}
