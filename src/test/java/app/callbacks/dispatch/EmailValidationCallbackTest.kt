package app.callbacks.dispatch

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.utils.MoreMenuResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailValidationCallbackTest {
    // What the consumer of a callback of the given kind gets.
    private fun handed(kind: Int): Any? {
        var handed: Any? = "nothing"
        EmailValidationCallback(kind, MNConsumer<Any?> { handed = it }).run()
        return handed
    }

    @Test
    fun eachKindTellsItsResult() {
        assertEquals(true, handed(0))
        assertEquals("nothing", handed(11))
        assertEquals(MoreMenuResult(0), handed(15))
        assertEquals(MoreMenuResult(8), handed(16))
        assertEquals(MoreMenuResult(7), handed(17))
    }
}
