/*
 * Checks SignUpEditConsumer by case. Cases 0 to 2 enable the action button whatever value they are
 * given. Other cases call onInputChanged only when the new text differs from previousText.
 */
package app.belrovo

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalSignUpFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpEditConsumerTest {
    private val model = ExternalSignUpFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Test
    fun casesZeroToTwoEnableTheActionButton() {
        (0..2).forEach {
            // The button is disabled before each case, so each pass shows that this case alone
            // enabled it.
            model.actionButton.markEnabled(false)
            SignUpEditConsumer(model, it).accept(model.emailEdit, false)
            assertTrue(model.actionButton.isEnabled)
        }
    }

    @Test
    fun otherCasesReportOnlyAChangedText() {
        var changes = 0
        model.onInputChanged = MNAction { changes++ }
        model.previousText = "ann"
        // "ann" equals previousText, so this call counts no change. The next call's "anne" differs
        // and gives the one counted change.
        SignUpEditConsumer(model, 3).accept(model.emailEdit, "ann")
        SignUpEditConsumer(model, 3).accept(model.emailEdit, "anne")
        assertEquals(1, changes)
    }
}
