/*
 * Checks that PressCancelLambda cancels a press gesture, so that waiting for its release reports
 * false. The suppression lets the test reach the internal PressGestureScopeImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambda

import androidx.compose.foundation.gestures.PressGestureScopeImpl
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test

class PressCancelLambdaTest {
    @Test
    fun cancelsThePressSoItNeverCountsAsReleased() = runBlocking {
        val press = PressGestureScopeImpl(Density(1f))
        press.reset()
        PressCancelLambda(press).invoke(this)
        assertFalse(press.tryAwaitRelease())
    }
}
