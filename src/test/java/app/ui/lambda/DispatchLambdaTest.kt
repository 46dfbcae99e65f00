/*
 * Calls DispatchLambda with a kind that picks a branch, a target it acts on and one argument. It
 * then checks the result or the target's state after each call.
 */
package app.ui.lambda

import android.os.CancellationSignal
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import app.lazylayout.ItemContentEntry
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatchLambdaTest {
    private fun run(kind: Int, target: Any?, arg: Any?) = DispatchLambda(target, kind)(arg)

    @Test
    fun ownBranchesTestReadCancelAndDrop() {
        // Kind 3 applies the predicate to the offset: x is 2, which is above 1, so the result is
        // true.
        assertEquals(true, run(3, OffsetPredicateOwner { it.x > 1 }, Offset(2f, 0f)))
        // Kind 19 looks up the member "a" and returns its id as the string "7".
        assertEquals("7", run(19, JsonParser.parseString("{a:{id:7}}").asJsonObject, "a"))
        val signal = CancellationSignal()
        // Kind 20 cancels the signal; the exception argument is what it receives.
        run(20, signal, Exception())
        assertTrue(signal.isCanceled)
        val entry = ItemContentEntry {}
        (run(11, entry, DisposableEffectScope()) as DisposableEffectResult).dispose()
        assertNull(entry.content)
    }

    @Test
    fun aPagerTakesAScrollBeforeItsFirstLayout() = assertEquals(5f, run(17, PagerState(0) { 3 }, 5f))
}
