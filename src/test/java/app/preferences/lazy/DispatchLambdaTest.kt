/*
 * Checks a DispatchLambda that holds a block and a case number and, when invoked, runs the block
 * and transforms its result in the way the case selects. The run helper builds a new lambda per
 * call, so each assertion sees only its own block.
 */
package app.preferences.lazy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class DispatchLambdaTest {
    private fun run(case: Int, value: () -> Any?) = DispatchLambda(value, case)()

    @Test
    fun case0UnwrapsAScopeAdapter() {
        val worker = MemberScope.Empty.INSTANCE
        val adapter = object : AbstractScopeAdapter() {
            override fun getWorkerScope(): MemberScope = worker
        }
        assertSame(worker, run(0) { adapter })
        // A scope that is not an adapter is returned unchanged.
        assertSame(worker, run(0) { worker })
    }

    @Test
    fun case1CollectsIntoASet() {
        // Duplicates collapse, so [1, 2, 1] gives {1, 2}.
        assertEquals(setOf(1, 2), run(1) { listOf(1, 2, 1) })
    }

    @Test
    fun case2AcceptsOnlyAPreferencesFile() {
        val file = File("settings.preferences_pb")
        assertSame(file, run(2) { file })
        val refused = runCatching { run(2) { File("settings.json") } }.exceptionOrNull()
        // Any other file name throws IllegalStateException.
        assertTrue(refused is IllegalStateException)
    }

    @Test
    fun cases3To9RunTheBlockAndGiveTrue() {
        var runs = 0
        for (case in 3..9) assertEquals(true, run(case) { runs++ })
        // runs ends at 7 over the seven cases, so the block is invoked in each of them and its Int
        // result is replaced by true.
        assertEquals(7, runs)
    }

    @Test
    fun cases10And11ClampToTheUnitRange() {
        // A Double goes in and a Float comes out: 1.7 clamps to 1.0, -0.2 to 0.0, and 0.5 passes
        // as it is.
        assertEquals(1.0f, run(10) { 1.7 })
        assertEquals(0.0f, run(11) { -0.2 })
        assertEquals(0.5f, run(10) { 0.5 })
    }

    @Test
    fun case12GivesFullOrDimmed() {
        assertEquals(1.0f, run(12) { 1 })
        // Only exactly 1 gives 1.0f; 0.99 already gives 0.3f.
        assertEquals(0.3f, run(12) { 0.99 })
    }

    @Test
    fun otherCasesGiveTheListOrEmptyOnAnUnverifiedPeer() {
        assertEquals(listOf("a"), run(13) { listOf("a") })
        // Case -1, like 13, falls outside the handled numbers, and an unverified-peer exception
        // from the block turns into an empty list.
        assertEquals(emptyList<Any>(), run(-1) { throw SSLPeerUnverifiedException("no peer") })
    }
}
