/*
 * Feeds values to ResultCallbackConsumer under different cases and records what reaches the
 * callback. Cases 0, 1, 2, 3, 5 and 9 pass a CommandError through unchanged. Case 4 wraps it in an
 * AppSessionResult, and cases 6 and 7 pass a DeepLinkResult on. An argument of the wrong type
 * fails with ClassCastException before the callback runs.
 */
package app.callbacks.actions

import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.navigation.deeplink.DeepLinkResult
import com.syrino.android.app.network.CommandError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultCallbackConsumerTest {
    private val received = mutableListOf<Any?>()
    private val error = CommandError("boom", status = 500)

    private fun consumer(case: Int) = ResultCallbackConsumer({ received += it }, case)

    @Test
    fun errorCasesForwardTheErrorAsIs() {
        for (case in listOf(0, 1, 2, 3, 5, 9)) {
            consumer(case).acceptThrows(error)
        }
        // Six cases each got the one error instance, so the list holds that same error six times.
        assertEquals(List(6) { error }, received)
    }

    @Test
    fun aMuatFailureIsWrappedInASessionResult() {
        consumer(4).acceptThrows(error)

        val result = received.single() as AppSessionResult
        assertSame(error, result.originalError)
    }

    @Test
    fun deepLinkCasesForwardTheResult() {
        consumer(6).acceptThrows(DeepLinkResult.success())
        consumer(7).acceptThrows(DeepLinkResult.unresolved())

        assertEquals(listOf(DeepLinkResult.success(), DeepLinkResult.unresolved()), received)
    }

    @Test
    fun aWrongArgumentThrowsBeforeTheCallback() {
        val failed = runCatching { consumer(6).acceptThrows(error) }.exceptionOrNull()

        assertTrue(failed is ClassCastException)
        assertTrue(received.isEmpty())
    }
}
