/*
 * Checks which arguments make an InvokeCallbackLambda run its callback at each index: 0 and 1 only
 * for true, 2 only for a CommandError, and any other index for any argument.
 */
package app.callbacks

import com.syrino.android.app.network.CommandError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InvokeCallbackLambdaTest {
    private var calls = 0
    private fun lambda(index: Int) = InvokeCallbackLambda({ calls++ }, index)

    @Test
    fun cases0And1RunTheCallbackOnlyOnTrue() {
        for (index in 0..1) {
            lambda(index)(false)
            lambda(index)(true)
        }
        assertEquals(2, calls)
    }

    @Test
    fun case2RunsItForAnErrorOnly() {
        assertEquals(Unit, lambda(2)(CommandError("failed")))
        // A non-error argument at index 2 throws ClassCastException and leaves calls at 1, so the
        // callback never ran.
        assertTrue(runCatching { lambda(2)("not an error") }.exceptionOrNull() is ClassCastException)
        assertEquals(1, calls)
    }

    @Test
    fun otherCasesRunItForAnyArgument() {
        lambda(3)("x")
        lambda(7)(42)
        assertEquals(2, calls)
    }
}
