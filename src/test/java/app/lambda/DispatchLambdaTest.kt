/*
 * Tests DispatchLambda, a function object holding a captured value and a kind, which applies the
 * captured value to its single input in a way the kind chooses.
 */
package app.lambda

import androidx.collection.mutableObjectListOf
import androidx.compose.foundation.ScrollState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class DispatchLambdaTest {
    private fun run(kind: Int, captured: Any?, input: Any?) = DispatchLambda(captured, kind)(input)

    @Test
    fun ownBranchesNameAListInItselfAndRenameAFile() {
        val list = mutableObjectListOf<Any?>()
        // Kind 4 turns an element into the text used when the list describes itself, writing
        // (this) when the element is the list itself.
        assertEquals("(this)", run(4, list, list))
        assertEquals("1", run(4, list, 1))
        val from = File.createTempFile("from", null)
        val to = File("$from.b")
        // Kind 23 renames the input file to the captured one and returns true when the rename
        // succeeds.
        assertEquals(true, run(23, to, from))
        assertTrue(to.exists())
    }

    @Test
    fun aScrollStateCarriesItsRoundingLeftover() {
        val state = ScrollState(10)
        // Kind 21 scrolls by the given amount and returns it whole, but the state moves by rounded
        // pixels and keeps the rest: 2.4 moves it by 2 and leaves 0.4, then 0.3 plus 0.4 rounds to
        // 1, so 10 becomes 13.
        assertEquals(2.4f, run(21, state, 2.4f))
        assertEquals(0.3f, run(21, state, 0.3f))
        assertEquals(13, state.value)
    }
}
