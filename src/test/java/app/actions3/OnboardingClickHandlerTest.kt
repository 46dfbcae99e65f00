/*
 * Checks the click handlers of ExternalAlertPendingApprovalFragmentModel's first two buttons. Each
 * test starts with NETWORK_SIGN_UP on the navigator and PRIVATE_QUESTIONS_AND_APPROVAL on top of
 * it. Setup clears BelroVo first because its navigator persists between tests.
 */
package app.actions3

import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.user.questions.ExternalAlertPendingApprovalFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class OnboardingClickHandlerTest {
    /**
     * A SubscriptionHandler with a null view context is enough to build the model.
     */
    private val model = ExternalAlertPendingApprovalFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Before
    fun waitForApprovalWithinSignUp() {
        BelroVo.clear()
        BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
        BelroVo.navigator.beginStrategy(BelroVoStrategy.PRIVATE_QUESTIONS_AND_APPROVAL)
    }

    @Test
    fun typeZeroGoesForward() {
        // The first button ends the approval strategy, leaving only NETWORK_SIGN_UP.
        with(model.buttons[0]) { onClick!!(this) }
        assertEquals(listOf(BelroVoStrategy.NETWORK_SIGN_UP), BelroVo.navigator.strategies.map { it.type })
    }

    @Test
    fun otherTypesStartAccountManagement() {
        // The second button pushes ACCOUNT_MANAGEMENT on top of the two strategies already there,
        // making three.
        with(model.buttons[1]) { onClick!!(this) }
        assertEquals(BelroVoStrategy.ACCOUNT_MANAGEMENT, BelroVo.navigator.currentStrategy.type)
        assertEquals(3, BelroVo.navigator.strategies.size)
    }
}
