/*
 * Checks what OnboardingNavigationAction does to a network sign-up flow for each kind number.
 * Setup clears BelroVo, stacks a network sign-up flow on a sign-in flow and shows the plan
 * selection screen, so the history is two screens deep. Kinds 0, 2 and 3 cut the history down to
 * that screen and keep the sign-up flow. Kind 1 clears the footer's busy next button and ends the
 * sign-up flow, which leaves the sign-in flow beneath it on the navigator.
 */
package app.belrovo

import com.syrino.android.features.onboarding.external.models.BelroVo
import com.syrino.android.features.onboarding.external.models.constants.BelroVoScreen
import com.syrino.android.features.onboarding.external.models.constants.BelroVoStrategy
import com.syrino.android.features.onboarding.external.screens.authentication.signup.ExternalNetworkJoinSignUpFragmentModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test

class OnboardingNavigationActionTest {
    /**
     * The model gets a handler whose view context is null, so no view is attached to it.
     */
    private val model = ExternalNetworkJoinSignUpFragmentModel(object : SubscriptionHandler {
        override val viewContext = null
    })

    @Before
    fun startSignUpTwoScreensDeep() {
        // BelroVo is shared, so it is cleared first; otherwise flows begun by an earlier run would
        // stay on the navigator's stack.
        BelroVo.clear()
        BelroVo.navigator.beginStrategy(BelroVoStrategy.SIGN_IN)
        BelroVo.navigator.beginStrategy(BelroVoStrategy.NETWORK_SIGN_UP)
        // Showing this screen adds it to the strategy's history on top of the flow's first screen.
        model.strategy.showScreen(BelroVoScreen.PLAN_SELECTION)
    }

    @Test
    fun kindsZeroTwoAndOthersOnlyClearTheHistory() {
        // Setup runs again on each pass because every action changes the shared navigator. Kind 3
        // stands for any kind other than 0, 1 and 2.
        for (kind in listOf(0, 2, 3)) {
            startSignUpTwoScreensDeep()
            OnboardingNavigationAction(model, kind).runThrows()
            assertEquals(listOf(BelroVoScreen.PLAN_SELECTION), model.strategy.history.toList())
            assertEquals(BelroVoStrategy.NETWORK_SIGN_UP, model.strategy.type)
        }
    }

    @Test
    fun kindOneIdlesTheFooterAndGoesForward() {
        // The button is marked busy first, so the false check afterwards shows that kind 1 cleared
        // it.
        model.footerModel!!.markNextButtonBusy()
        OnboardingNavigationAction(model, 1).runThrows()
        assertFalse(model.footerModel!!.isNextButtonBusy)
        // The sign-up flow is done, and the sign-in flow under it runs again.
        assertEquals(listOf(BelroVoStrategy.SIGN_IN), BelroVo.navigator.strategies.map { it.type })
    }
}
