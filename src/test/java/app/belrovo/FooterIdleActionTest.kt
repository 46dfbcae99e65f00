/*
 * Checks that FooterIdleAction returns the footer's next button from busy to idle for kinds 0, 1
 * and 2, and that running it with a null footer throws NullPointerException.
 */
package app.belrovo

import com.syrino.android.features.onboarding.external.component.BelroVoFooterModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test

class FooterIdleActionTest {
    @Test
    fun everyKindMakesTheNextButtonIdle() {
        for (kind in listOf(0, 1, 2)) {
            val footer = BelroVoFooterModel().apply { markNextButtonBusy() }
            FooterIdleAction(footer, kind).runThrows()
            assertFalse(footer.isNextButtonBusy)
        }
    }

    @Test
    fun aMissingFooterThrows() {
        assertThrows(NullPointerException::class.java) { FooterIdleAction(null, 1).runThrows() }
    }
}
